/*
 * Injects dependencies into a StandardStyleStoreDetailActivity. inject first looks up ARouter's
 * SerializationService. It then resolves the provider registered at the
 * "/baseresource/BrandInfoProvider" route and assigns it to the activity's brandInfoProvider
 * field.
 */
package com.ixvovo.baseresource.store;

import com.ixvovo.baseresource.provider.BaseBrandInfoProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public class StandardStyleStoreDetailActivity$$ARouter$$Autowired implements com.alibaba.android.arouter.facade.template.ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is any other type.
        StandardStyleStoreDetailActivity substitute = (StandardStyleStoreDetailActivity)target;
        substitute.brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build("/baseresource/BrandInfoProvider").navigation();
    }
}
