/*
 * Copies fromePage from HomePageFragment's arguments, keeping the current value when the arguments
 * are null or the key is absent.
 */
package com.lorvaria.home.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.cu
import unnamed.RouterFacade

class `HomePageFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = RouterFacade.getInstance().navigation(SerializationService::class.java)
    // The cast throws for any target that is not a HomePageFragment.
    val substitute = target as HomePageFragment
    substitute.fromePage = substitute.arguments?.getString(cu.OooO00o(""), substitute.fromePage) ?: substitute.fromePage

  }

}
