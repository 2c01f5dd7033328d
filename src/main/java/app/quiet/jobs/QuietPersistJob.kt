/*
 * Streams everything the view model's persistor observes for one device id into the caller's
 * collector. emitAll suspends until that observed flow completes. The two overloads differ only in
 * whether the id is passed directly or read from a Quiet.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.Quiet

class QuietPersistJob(
    private val viewModel: QuietViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, deviceId: String?) = collector.emitAll(
        viewModel.quietPersistor.observe(deviceId ?: "")
    )

    suspend operator fun invoke(collector: FlowCollector<Any?>, quiet: Quiet) = collector.emitAll(
        viewModel.quietPersistor.observe(quiet.deviceId)
    )
}
