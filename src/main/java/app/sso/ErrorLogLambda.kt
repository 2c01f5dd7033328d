/*
 * Function object taking a Throwable; reads the shared SsoConfigHolder.config.
 */
package app.sso

import com.ui.unifi.core.sso.SsoConfig

internal object ErrorLogLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        val config: SsoConfig = SsoConfigHolder.config
    }
}
