/*
 * Builds a Retrofit client for one base URL on a new OkHttpClient, which is assembled from the
 * optional TLS pieces, the cookie jar and the caller's interceptors and uses 30-second connect and
 * read timeouts. Bodies are converted by the scalars converter first and then by kotlinx JSON, and
 * Rx calls subscribe on the io scheduler. Each build() call makes a new client and a new Retrofit.
 */
package com.ui.unifi.core.http

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ui.unifi.core.http.interceptors.TimeoutHeaderInterceptor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.serialization.json.Json
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitBuilder(
  private val url: String,
  private val cookieJar: CookieJar = CookieJar.NO_COOKIES,
  private val interceptors: List<Interceptor> = listOf(),
  private val socketFactory: SSLSocketFactory? = null,
  private val trustManager: X509TrustManager? = null,
  private val hostnameVerifier: HostnameVerifier? = null,
  private val json: Json = Json {
    encodeDefaults = true
    /**
     * Fields the models don't declare are skipped instead of making decoding fail.
     */
    ignoreUnknownKeys = true
    /**
     * Polymorphic payloads name their subtype in a "name" key instead of the default "type".
     */
    classDiscriminator = "name"
  },
  private val httpLogger: HttpLogger? = null,
  private val httpLogLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC
) {
  companion object {

    private val rxCallAdapterFactory = RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())
    private val scalarsConverterFactory = ScalarsConverterFactory.create()
  }

  private fun httpClient(): OkHttpClient =
    OkHttpClient.Builder().apply {
      // Custom TLS is applied only when both the socket factory and the trust manager are given;
      // either one alone is ignored.
      if (null != socketFactory && null != trustManager) {
        sslSocketFactory(socketFactory, trustManager)
      }

      if (null != hostnameVerifier) {
        hostnameVerifier(hostnameVerifier)
      }

      cookieJar(cookieJar)

      // Application interceptors run in the order they are added, so the caller's interceptors
      // come before logging and TimeoutHeaderInterceptor.
      interceptors.forEach { addInterceptor(it) }

      // Without an httpLogger, the formatted messages are dropped.
      val logInterceptor = HttpLoggingInterceptor { message -> httpLogger?.log(message) }.apply { level = httpLogLevel }
      addInterceptor(logInterceptor)

      addInterceptor(TimeoutHeaderInterceptor())

      connectTimeout(30L, TimeUnit.SECONDS)
      readTimeout(30L, TimeUnit.SECONDS)
    }.build()

  private fun retrofit() = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(scalarsConverterFactory)
    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    .addCallAdapterFactory(rxCallAdapterFactory)
    .client(httpClient())
    .build()

  fun build(): Retrofit = retrofit()
}
