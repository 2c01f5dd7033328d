package app.window

/** Window size class the layout margins follow. */
enum class AudioSourceSelectAction {
    COMPACT,
    MEDIUM,
    EXPANDED,
}
