/*
 * Emits the given item, of any type, to the view model's uiEvents and suspends while the emit
 * does.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

class ListEmitter(
    private val viewModel: MainActivityViewModel,
    private val listItem: Any
) {

    suspend operator fun invoke() {
        viewModel.uiEvents.emit(listItem)
    }
}
