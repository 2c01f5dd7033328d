package app.ui.settings

/** Colour role of a settings button: DEFAULT and SECONDARY neutral, PRIMARY accent, DANGER red. */
enum class ButtonVariant {
    DEFAULT,
    SECONDARY,
    PRIMARY,
    DANGER,
}
