/*
 * Fetches the console list of the signed-in account from the cloud API. A private OkHttp client
 * adds the stored session cookie to each outgoing request. Kotlinx JSON turns each reply into a
 * list of Device, and the RxJava call adapter runs every call on the io scheduler. The cookie is
 * read from storage again for each request, so a sign-in after this client is built takes effect
 * without rebuilding it.
 */
package com.ui.unifi.core.base.net.cloud

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ui.unifi.core.base.Environment
import com.ui.unifi.core.base.net.models.devices.Device
import com.ui.unifi.core.base.utils.Serialization
import com.ui.unifi.core.storage.UcoreStorageImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET

/**
 * The cloud's list of the consoles of the signed-in account; the account's session cookie goes
 * with every request.
 */
class CloudClient(
    environment: Environment,
    private val storage: UcoreStorageImpl,
) {
    internal interface Service {
        @GET("api/devices")
        fun getDevices(): Single<List<Device>>
    }

    /**
     * Built once, at construction. Retrofit needs environment.cloudUrl to end with a slash, or
     * build throws.
     */
    private val service: Service = Retrofit.Builder()
        .baseUrl(environment.cloudUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // While no session is stored, no Cookie header is added and the request goes
                    // out without a session.
                    storage.sessionCookie?.let { request.header("Cookie", "UBIC_AUTH=$it") }
                    chain.proceed(request.build())
                }
                .build()
        )
        .addConverterFactory(Serialization.json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(Service::class.java)

    /** A fresh request on each subscription. */
    val devices: Single<List<Device>>
        get() = service.getDevices()
}
