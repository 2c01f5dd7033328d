package connection

import com.ui.unifi.play.ucore.data.AccessType

/**
 * Told how a console connection attempt, or its notification channel, ended.
 */
interface ConnectionListener {
    fun onError(deviceId: String, accessType: AccessType, throwable: Throwable)

    fun onSuccess(deviceId: String, accessType: AccessType)
}
