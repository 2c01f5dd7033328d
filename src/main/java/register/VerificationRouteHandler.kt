/*
 * Provides the "verification" route and also handles throwables: accept reads the SSO config, and
 * apply ignores the throwable and returns k7.z_2.j(false). The class holds no state, so the three
 * companion instances behave the same.
 */
package register

import app.routes.RouteProvider
import app.sso.SsoConfigHolder
import com.ui.unifi.core.sso.SsoConfig

class VerificationRouteHandler : RouteProvider, o7.d<Throwable>, o7.e<Throwable, k7.z_2<Boolean>> {
    override fun accept(it: Throwable) {
        // The config is read but not used.
        val config: SsoConfig = SsoConfigHolder.config
    }
    override fun apply(it: Throwable): k7.z_2<Boolean> = k7.z_2.j(false)

    override fun getRoute(): String = "verification"

    companion object {
        val INSTANCE = VerificationRouteHandler()
        val IGNORE_ERROR_HANDLER = VerificationRouteHandler()
        val ERROR_RESULT_HANDLER = VerificationRouteHandler()
    }
    
}
