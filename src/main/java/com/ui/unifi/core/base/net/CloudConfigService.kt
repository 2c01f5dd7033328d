package com.ui.unifi.core.base.net

import Hb.f
import com.ui.unifi.core.base.net.models.CloudConfig
import k7.z_2

interface CloudConfigService {
    /**
     * The only endpoint. It returns the full CloudConfig, which CloudConfigClient narrows to the
     * cloud access section.
     */
    @f("/cloudAccessConfig.json")
    fun getCloudAccessConfig(): z_2<CloudConfig>
}
