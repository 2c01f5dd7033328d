package app.console.tasks

import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * Notification channel creation task.
 */
class ChannelCreationTask
    constructor(
        private val viewModel: MainActivityViewModel,
        private val consoleId: String,
        private val accessType: AccessType,
    ) {
        /**
         * Creates the notification channel for the console.
         */
        suspend fun run() {
            // Suspends until the repository call returns; any exception it throws propagates to
            // the caller of run.
            viewModel.consoleRepository.createNotificationChannel(consoleId, accessType)
        }
    }
