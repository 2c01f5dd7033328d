package signal

/**
 * Wi-Fi signal levels of a speaker's link. [strength] is the lower bound in dBm that a reading must
 * exceed to reach the level (the thresholds of WifiItemData's levels); NONE is a missing reading.
 */
enum class SignalStrength(val strength: Int) {
    EXCELLENT(-55),
    GOOD(-75),
    POOR(-100),
    NONE(0),
}
