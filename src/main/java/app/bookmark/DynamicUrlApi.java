/*
 * Posts a status request to a full URL chosen per call, sends the caller's Authorization header
 * value, and decodes the reply as MesStatusResponse.
 */
package app.bookmark;

import app.model2.MesStatusRequest;
import app.model2.MesStatusResponse;

public interface DynamicUrlApi {
    @retrofit2.http.POST
    Object postToUrl(
            @retrofit2.http.Header("Authorization") String auth,
            @retrofit2.http.Body MesStatusRequest request,
            @retrofit2.http.Url String url,
            kotlin.coroutines.Continuation<? super MesStatusResponse> continuation
    );
}
