package app.ui.components

/** Style of a themed button: DEFAULT, or ALERT for a destructive action. */
enum class UiButtonStyle {
    DEFAULT,
    ALERT,
}
