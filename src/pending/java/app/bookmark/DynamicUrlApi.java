package app.bookmark;

import app.model2.MesStatusRequest;
import app.model2.MesStatusResponse;

public interface DynamicUrlApi {
    /**
     * Has no fixed path. The target comes from url on every call.
     */
    @rs.o_2
    Object postToUrl(
            @rs.i_2("Authorization") String auth,
            @rs.a_2 MesStatusRequest request,
            @rs.y_2 String url,
            kotlin.coroutines.Continuation<? super MesStatusResponse> continuation
    );
}
