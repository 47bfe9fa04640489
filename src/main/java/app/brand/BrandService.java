/*
 * Retrofit interface for the two brand POST endpoints; each method takes the GeneralSignBody
 * returned by BrandApi's encrypt and emits the matching response type as an RxJava Observable.
 */
package app.brand;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandService {

    @POST("brand/brand_information")
    Observable<BrandInformationResponse> getBrandInformation(@Body GeneralSignBody body);

    @POST("brand/search_brand")
    Observable<SearchBrandResponse> searchBrand(@Body GeneralSignBody body);
}
