/*
 * Wraps a failed API call as an unchecked exception that carries an ErrorKind and, when one
 * exists, the Retrofit response. parseErrorBody decodes that response's error body on demand.
 */
package app.bookmark;

import kotlinx.serialization.KSerializer;

import app.model2.ApiErrorResponse;

import retrofit2.Response;



public final class ApiException2 extends RuntimeException {
    public final ErrorKind kind;
    public final Response response;

    public ApiException2(String msg, Response response, ErrorKind kind, Exception cause) {
        super(msg, cause);
        this.response = response;
        this.kind = kind;
    }

    /**
     * Returns null when there is no response or the response has no error body.
     */
    public final ApiErrorResponse parseErrorBody() {
        Response resp = this.response;
        if (resp != null) {
            okhttp3.ResponseBody body = resp.errorBody();
            if (body != null) {
                return ApiErrorBody.decodeApiErrorBody(body);
            }
        }
        return null;
    }
}
