/*
 * Dispatches a single result value according to a fixed kind. Kind 0 accepts a string and does
 * nothing with it, while kinds 1 to 3 and any other kind take a throwable and read
 * SsoConfigHolder.config. The companion holds one shared instance for each kind from 0 through 4.
 */
package register

import app.sso.SsoConfigHolder

internal class SsoResultHandler(private val kind: Int) : (Any?) -> Unit {
    private fun invoke0(value: String) {}

    // Each error branch reads the shared SSO configuration without using it.
    private fun invoke1(error: Throwable) {
        SsoConfigHolder.config
    }

    private fun invoke2(error: Throwable) {
        SsoConfigHolder.config
    }

    private fun invoke3(error: Throwable) {
        SsoConfigHolder.config
    }

    private fun invokeDefault(error: Throwable) {
        SsoConfigHolder.config
    }

    /**
     * The cast follows the kind, so passing a value of the other type throws ClassCastException.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> invoke0(param as String)
            1 -> invoke1(param as Throwable)
            2 -> invoke2(param as Throwable)
            3 -> invoke3(param as Throwable)
            else -> invokeDefault(param as Throwable)
        }
    }

    companion object {
        val stringIgnorer = SsoResultHandler(0)
        val errorIgnorer = SsoResultHandler(1)
        val errorHandler = SsoResultHandler(2)
        val errorHandlerAlt = SsoResultHandler(3)
        val errorHandlerDefault = SsoResultHandler(4)
    }
}
