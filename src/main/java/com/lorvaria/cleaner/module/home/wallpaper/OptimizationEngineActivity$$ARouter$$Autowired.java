/*
 * Fills OptimizationEngineActivity's source field from the launching intent's extras, keeping the
 * current value when there are no extras or the key is absent. The activity triggers it through
 * RouterFacade.inject in onCreate.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterFacade;
import unnamed.StringDecoder;

public class OptimizationEngineActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterFacade.getInstance().getService(SerializationService.class);
        OptimizationEngineActivity substitute = (OptimizationEngineActivity)target;
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode("QltERFRW"), substitute.source);
    }
}
