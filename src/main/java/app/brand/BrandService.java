package app.brand;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import io.reactivex.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandService {

    @POST("brand/brand_information")
    l_2<BrandInformationResponse> getBrandInformation(@Body GeneralSignBody body);

    @POST("brand/search_brand")
    l_2<SearchBrandResponse> searchBrand(@Body GeneralSignBody body);
}
