package com.ui.unifi.play.viewmodel.landing

/**
 * One-off events of the console selection screen (SelectConsoleViewModel.events).
 */
sealed interface ConsoleSelectionEvent
