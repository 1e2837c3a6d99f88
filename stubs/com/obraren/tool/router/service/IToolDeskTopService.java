// Stand-in for the maker's tool SDK IToolDeskTopService: the desktop module, an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IToolDeskTopService extends IProvider {
}
