package com.ui.unifi.core.base.net

import com.ui.unifi.core.base.Environment
import com.ui.unifi.core.http.RetrofitBuilder
import k7.z_2
import com.ui.unifi.core.base.net.models.UnifiCloudAccess

class CloudConfigClient(environment: Environment) {
    /**
     * Built once per client, with the environment's cloudConfigUrl as the base.
     */
    private val service: CloudConfigService =
            RetrofitBuilder(
                    environment.cloudConfigUrl,
            )
                    .build()
                    .b(CloudConfigService::class.java)

    /**
     * Fetches the whole cloud config and yields only its unifiCloudAccess part.
     */
    internal fun getCloudAccessConfig(): z_2<UnifiCloudAccess> =
            service.getCloudAccessConfig()
                    .k { it.unifiCloudAccess }
}
