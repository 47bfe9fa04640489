package com.ixvovo.baseresource.store;

import com.ixvovo.baseresource.provider.BaseBrandInfoProvider;

import h.a.a.a.b.d.f_2;
import h.a.a.a.c.a_2;

public class StandardStyleStoreDetailActivity$$ARouter$$Autowired implements h.a.a.a.b.e.e {
    private f_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.b().a(f_2.class);
        StandardStyleStoreDetailActivity substitute = (StandardStyleStoreDetailActivity)target;
        substitute.brandInfoProvider = (BaseBrandInfoProvider) a_2.b().a("/baseresource/BrandInfoProvider").t();
    }
}
