@file:JvmName("ApiErrorBody")

package app.bookmark

import app.di.ApiJson
import app.model2.ApiErrorResponse
import okhttp3.ResponseBody

/**
 * Decodes the error body of a backend response into [ApiErrorResponse], in the JSON format the
 * backend's services use ([ApiJson]). Read and decoding errors reach the caller.
 */
fun decodeApiErrorBody(body: ResponseBody): ApiErrorResponse =
    ApiJson.create().decodeFromString(ApiErrorResponse.serializer(), body.string())
