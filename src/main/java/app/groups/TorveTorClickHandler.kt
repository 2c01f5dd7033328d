/*
 * Click callback whose mode picks the effect. Mode 0 launches a coroutine in viewModelScope that
 * calls uiStateUpdateBlocker.blockFor(3000); any other mode posts a ClickEvent to refreshEvents.
 */
package app.groups

import androidx.lifecycle.viewModelScope
import app.events.ClickEvent
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import kotlinx.coroutines.launch

class TorveTorClickHandler(private val viewModel: TorveTorViewModel, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> viewModel.viewModelScope.launch {
                viewModel.uiStateUpdateBlocker.blockFor(3000)
            }
            else -> viewModel.refreshEvents.post(ClickEvent)
        }
    }
}
