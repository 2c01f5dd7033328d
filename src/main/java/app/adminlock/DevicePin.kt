package app.adminlock

/**
 * verified true means checked and passed. All three fields take part in equality.
 */
data class DevicePin(
    val deviceId: String,
    val pin: String,
    // If false, checked and failed
    // If null, not yet checked
    val verified: Boolean?
)
