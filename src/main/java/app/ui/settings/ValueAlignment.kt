package app.ui.settings

/** Where a settings row places its value text. */
enum class ValueAlignment {
    START,
    END,
}
