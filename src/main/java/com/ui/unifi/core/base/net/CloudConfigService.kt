/*
 * Retrofit endpoint that GETs cloudAccessConfig.json from the base URL as a CloudConfig.
 */
package com.ui.unifi.core.base.net

import retrofit2.http.GET
import com.ui.unifi.core.base.net.models.CloudConfig
import io.reactivex.rxjava3.core.Single

interface CloudConfigService {
    @GET("/cloudAccessConfig.json")
    fun getCloudAccessConfig(): Single<CloudConfig>
}
