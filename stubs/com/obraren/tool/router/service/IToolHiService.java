// Stand-in for the maker's tool SDK IToolHiService: the HI routing module, an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IToolHiService extends IProvider {
}
