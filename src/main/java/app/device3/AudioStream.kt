package app.device3

/** Haptic patterns the sign-in screens play (HapticPlayer.play). */
enum class AudioStream {
    TICK,
}
