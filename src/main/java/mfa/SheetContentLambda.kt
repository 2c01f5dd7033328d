/*
 * Single composable that picks one of two screens by an integer kind when it runs. It casts its
 * five untyped constructor arguments to whatever that screen expects.
 */
package mfa

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.flow.Flow
import register.CardDefaults
import register.PasswordRules

class SheetContentLambda(
    private val contextArg: Any?,   // activity or modifier
    private val titleArg: Any?,     // title String or PasswordRules
    private val navArg: Any?,       // nav controller or list
    private val stateArg: Any?,     // sheet state or back nav
    private val contentArg: Any?,   // viewModel or flow
    private val kind: Int
) : @androidx.compose.runtime.Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kind 0 selects mfaScreens, and every other value, including negatives, falls to
        // CardDefaults.content.
        when (kind) {
            // Casts run only when this is invoked, so an argument of the wrong type fails here
            // with ClassCastException rather than at construction.
            0 -> mfaScreens(contextArg as FragmentActivity, titleArg as String, navArg as NavHostController, stateArg as ModalBottomSheetState, contentArg as MfaViewModel)
            else -> CardDefaults.content(contextArg as Modifier, titleArg as PasswordRules, navArg as List<@JvmSuppressWildcards Any?>, stateArg as () -> Unit, contentArg as Flow<@JvmSuppressWildcards Any?>)
        }
    }
}
