package device.sync

/**
 * Where a device stands in pairing with a Soundtrack Your Brand zone. UNKNOWN means the device
 * does not report it, that is, it has no Soundtrack support.
 */
enum class SoundtrackPairingStatus {
    UNKNOWN,
    UNPAIRED,
    PAIRING,
    PAIRED,
}
