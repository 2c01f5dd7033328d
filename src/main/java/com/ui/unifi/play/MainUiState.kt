package com.ui.unifi.play

/**
 * The app shell's state: whether onboarding is done (null until the store answers) and the
 * console waiting to be opened.
 */
data class MainUiState(
    val isOnboardingCompleted: Boolean?,
    val pendingConsole: Any?,
)
