/*
 * Builds composable content for the SSO host through one of two public constructors, each of which
 * fixes disp. The first hosts login content under a view model resolved on the fragment's
 * activity; the second hosts a navigation graph for registration. Both paths receive the same
 * event handler, channel name, integration callback and flags. The vm field holds either the MFA
 * handler or the NavHostController and is cast back according to disp.
 */
package app.auth.login

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.sso.MfaEventHandler
import app.sso.SsoViewModel
import app.ui.host.ViewModelResolver
import register.RegisterNavGraph

/**
 * The constructor is private so that disp and the runtime type of vm always match; only the two
 * constructors below create instances.
 */
internal class SsoHostLambda private constructor(
    private val disp: Int,
    private val eventHandler: SsoViewModel,
    private val vm: Any?,
    private val fragment: Fragment,
    private val eventChannel: String,
    private val showIntegrationState: () -> Unit,
    private val sessionComposeEnabled: Boolean,
    private val onClearIntegrationEvents: Boolean,
) {

    // Login content hosted in the fragment's activity.
    constructor(
        eventHandler: SsoViewModel,
        vm: MfaEventHandler,
        fragment: Fragment,
        eventChannel: String,
        showIntegrationState: () -> Unit,
        sessionComposeEnabled: Boolean,
        onClearIntegrationEvents: Boolean,
    ) : this(0, eventHandler, vm, fragment, eventChannel, showIntegrationState, sessionComposeEnabled, onClearIntegrationEvents)

    // Registration navigation graph.
    constructor(
        eventHandler: SsoViewModel,
        fragment: Fragment,
        nav: NavHostController,
        eventChannel: String,
        showIntegrationState: () -> Unit,
        sessionComposeEnabled: Boolean,
        onClearIntegrationEvents: Boolean,
    ) : this(1, eventHandler, nav, fragment, eventChannel, showIntegrationState, sessionComposeEnabled, onClearIntegrationEvents)

    @Composable
    operator fun invoke() {
        if (disp == 0) {
            val activity = fragment.requireActivity()
            val mfaHandler = vm as MfaEventHandler
            // Passes EventChannelFactory and the "credentials" key to ViewModelResolver, then
            // composes the login surface inside its content block.
            ViewModelResolver.resolve(activity, EventChannelFactory, "credentials", null, null) {
                LoginSurfaceContent(eventHandler, mfaHandler, fragment, eventChannel, showIntegrationState, sessionComposeEnabled, onClearIntegrationEvents)()
            }
        } else {
            val nav = vm as NavHostController
            // Registration starts at the "registration" route, and RegisterNavGraph builds the
            // graph.
            NavHost(
                navController = nav,
                startDestination = "registration",
                builder = RegisterNavGraph(eventHandler, fragment, nav, eventChannel, showIntegrationState, sessionComposeEnabled, onClearIntegrationEvents)
            )
        }
    }
}
