package app.bookmark;

import kotlinx.serialization.KSerializer;

import app.model2.ApiErrorResponse;

import retrofit2.Response;

import x2.f0_2;

public final class ApiException2 extends RuntimeException {
    public final ErrorKind kind;
    public final Response response;

    public ApiException2(String msg, Response response, ErrorKind kind, Exception cause) {
        super(msg, cause);
        this.response = response;
        this.kind = kind;
    }

    /**
     * Returns null when there is no response or its body c is null. Decoding errors are not caught
     * here and propagate to the caller.
     */
    public final ApiErrorResponse parseErrorBody() {
        Response resp = this.response;
        if (resp != null) {
            okhttp3.ResponseBody body = resp.errorBody();
            if (body != null) {
                return (ApiErrorResponse) xp.q_2.F(new f0_2(12)).b(body.j(), (KSerializer) ApiErrorResponse.Companion.serializer());
            }
        }
        return null;
    }
}
