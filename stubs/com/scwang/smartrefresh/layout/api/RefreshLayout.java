// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout a header or footer is made for.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
