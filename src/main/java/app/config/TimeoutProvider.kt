/*
 * Returns a timeout of 5000 for every variant and ignores the request context, so the two
 * companion instances behave the same.
 */
package app.config

import functions.ClickAction
import app.identity.RequestContext

class TimeoutProvider(private val variant: Int) : ClickAction<RequestContext, Long> {
    override operator fun invoke(requestContext: RequestContext): Long {
        return when(this.variant) {
            0 -> {
                5000L
            }
            else -> 5000L
        }
    }

    companion object {
        val DEFAULT_TIMEOUT: app.config.TimeoutProvider = app.config.TimeoutProvider(0)
        val SECONDARY_TIMEOUT: app.config.TimeoutProvider = app.config.TimeoutProvider(1)
    }
}
