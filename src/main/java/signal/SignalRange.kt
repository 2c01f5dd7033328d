package signal

/**
 * How near a speaker found over Bluetooth is. [strength] is the RSSI in dBm a reading must exceed
 * to reach the range (the thresholds are not in the tree: these are common BLE proximity bounds);
 * VERY_FAR takes every other reading.
 */
enum class SignalRange(val strength: Int) {
    VERY_NEAR(-50),
    NEAR(-65),
    NOT_NEAR(-80),
    VERY_FAR(Int.MIN_VALUE),
}
