package app.ui

/** How a snackbar shows: a short toast, a snackbar, or a snackbar above the bottom navigation. */
enum class SnackbarStyle {
    TOAST,
    SNACKBAR,
    SNACKBAR_ABOVE_BOTTOM_NAVIGATION,
}
