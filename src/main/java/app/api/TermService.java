/*
 * Retrofit interface that declares a single POST to term/read_term, sending a signed body and
 * returning an RxJava observable of an empty-result response.
 */
package app.api;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TermService {

    @POST("term/read_term")
    Observable<EmptyResultResponse> readTerm(@Body GeneralSignBody body);

}
