/*
 * Fetches the cloud access config JSON from the environment's config URL through a Retrofit
 * service and returns only its cloud access section.
 */
package com.ui.unifi.core.base.net

import com.ui.unifi.core.base.Environment
import com.ui.unifi.core.http.RetrofitBuilder
import io.reactivex.rxjava3.core.Single
import com.ui.unifi.core.base.net.models.UnifiCloudAccess

class CloudConfigClient(environment: Environment) {
    private val service: CloudConfigService =
            RetrofitBuilder(
                    environment.cloudConfigUrl,
            )
                    .build()
                    .create(CloudConfigService::class.java)

    /**
     * Unwraps the decoded config and emits just its unifiCloudAccess field.
     */
    internal fun getCloudAccessConfig(): Single<UnifiCloudAccess> =
            service.getCloudAccessConfig()
                    .map { it.unifiCloudAccess }
}
