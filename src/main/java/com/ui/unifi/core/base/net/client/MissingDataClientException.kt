/*
 * Exception whose message names the controller type that has no data client.
 */
package com.ui.unifi.core.base.net.client

import com.ui.unifi.core.base.net.models.devices.ControllerType

class MissingDataClientException(type: ControllerType) : Exception("No data client for $type found")
