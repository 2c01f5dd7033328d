package com.ui.unifi.core.http.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a request set its own timeouts with the header [HEADER] (milliseconds); the header is
 * removed before the request is sent.
 */
class TimeoutHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.header(HEADER)?.toIntOrNull() ?: return chain.proceed(request)
        return chain
            .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
            .proceed(request.newBuilder().removeHeader(HEADER).build())
    }

    companion object {
        const val HEADER = "X-Timeout"
    }
}
