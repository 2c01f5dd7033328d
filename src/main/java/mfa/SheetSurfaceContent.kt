/*
 * Wraps the SSO content in a full-width Surface painted with the theme background. It hands that
 * content the view models, the destination, the fragment and the navigation controller received on
 * each invocation.
 */
package mfa

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import app.sso.SsoContentLambda
import app.sso.SsoViewModel
import com.bumptech.glide.c_2

class SheetSurfaceContent(
    private val config: MfaViewModel,
    private val dataSource: SsoViewModel,
    private val destination: c_2,
    private val fragment: Fragment
) : @androidx.compose.runtime.Composable (NavHostController) -> Unit {
    @Composable
    override fun invoke(controller: NavHostController) {
        val modifier = Modifier.fillMaxWidth()
        val background = MaterialTheme.colors.background
        // A new SsoContentLambda is built on every recomposition, so it gets the controller passed
        // to this call.
        Surface(modifier = modifier, color = background, content = SsoContentLambda(config, dataSource, controller, destination, fragment))
    }
}
