/*
 * Fills the activity's brandInfoProvider field as an ARouter ISyringe: inject resolves a provider
 * by route path and assigns it to the target instance.
 */
package com.ixvovo.baseresource.store;

import com.ixvovo.baseresource.provider.BaseBrandInfoProvider;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SimpleStyleStoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SimpleStyleStoreDetailActivity substitute = (SimpleStyleStoreDetailActivity)target;
    // The target must be a SimpleStyleStoreDetailActivity or the cast throws; the provider is
    // found through its route path.
    substitute.brandInfoProvider = (BaseBrandInfoProvider)ARouter.getInstance().build("/baseresource/BrandInfoProvider").navigation();
  }
}
