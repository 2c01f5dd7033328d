/*
 * Sheet body that renders the "methods" screen flow from mfaScreens inside the bottom sheet's
 * column.
 */
package mfa

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController

class ModalSheetColumnContent(
    private val fragment: Fragment,
    private val navController: NavHostController,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: MfaViewModel
) : @androidx.compose.runtime.Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Throws IllegalStateException if the fragment is not attached to an activity when this
        // composes.
        val activity = fragment.requireActivity()
        // The sheet state goes in as onBack and the view model as content, so mfaScreens can close
        // the sheet and read its state.
        mfaScreens(context = activity, title = "methods", navController = navController, onBack = sheetState, content = viewModel)
    }
}
