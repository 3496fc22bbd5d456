/*
 * Runs an OkHttp call as a suspending operation and turns its response into a caller-chosen
 * result. execute converts the RequestSpec to an OkHttp request, enqueues it, suspends until the
 * callback resumes the coroutine, then passes the converted response to the handler. Equality and
 * hashing depend only on the call factory.
 */
package app.network

import app.network.http.toRequest
import app.network.http.toServerResponse
import app.network.request.RequestSpec
import app.network.request.ResponseHandler
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallFactoryNetworkClient(private val callFactory: Call.Factory) {

    suspend fun <T> execute(request: RequestSpec, responseHandler: ResponseHandler<T>): T {
        val okhttpRequest = request.toRequest()
        val call = callFactory.newCall(okhttpRequest)
        // use closes the response once the handler returns or throws, so the handler must read the
        // body before returning.
        return suspendCancellableCoroutine<Response> { continuation ->
            // 콜 요청
            call.enqueue(
                object : Callback {
                    override fun onFailure(call: Call, exception: IOException) {
                        continuation.resumeWithException(exception)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // If the coroutine is already cancelled when the response arrives, this
                        // handler closes the response so it is not leaked.
                        continuation.resume(response) {
                            response.close()
                        }
                    }
                }
            )
            // 연속함수가 취소될 때 호출될 작업 등록
            continuation.invokeOnCancellation {
                // The in-flight request is stopped; its later onFailure resume is ignored by the
                // already cancelled continuation.
                call.cancel()
            }
        }.use { okhttpResponse ->
            responseHandler(okhttpResponse.toServerResponse())
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is CallFactoryNetworkClient &&
                this.callFactory == other.callFactory
    }

    override fun hashCode(): Int {
        return callFactory.hashCode()
    }

    override fun toString() = "CallFactoryNetworkClient(callFactory=$callFactory)"
}
