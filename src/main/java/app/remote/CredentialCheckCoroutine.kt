/*
 * Reports whether the SSO credentials pass a check: true if checkCredentials completes, false if
 * any Exception is thrown, which is logged.
 */
package app.remote

suspend fun runCredentialCheck(): Boolean {
    val result = try {
        val credentials = UcoreProvider.ucore.ssoClient.checkCredentials()
        // blockingAwait blocks this thread until the check finishes and rethrows a failure into
        // the catch below.
        credentials.blockingAwait()
        timber.log.Timber.d("checkCredentials(): ssoClient.checkCredentials() doesn't return error. Assume the credential isn't expired and return true.")
        true
    } catch (e: Exception) {
        val msg = "checkCredentials(): e = ${e.javaClass.simpleName}, e.message = ${e.message}, return false"
        timber.log.Timber.e(msg)
        false
    }
    return result
}
