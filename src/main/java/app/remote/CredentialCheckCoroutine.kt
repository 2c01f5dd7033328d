package app.remote

suspend fun runCredentialCheck(): Boolean {
    // Any exception during the check gives false; a normal return is taken as unexpired
    // credentials.
    val result = try {
        val credentials = UcoreProvider.ucore.ssoClient.checkCredentials()
        val observer = s7.b(1)
        credentials.h(observer)
        observer.c()
        Ib.d.a.a("checkCredentials(): ssoClient.checkCredentials() doesn't return error. Assume the credential isn't expired and return true.")
        true
    } catch (e: Exception) {
        val msg = "checkCredentials(): e = ${e.javaClass.simpleName}, e.message = ${e.message}, return false"
        Ib.d.a.c(msg)
        false
    }
    return result
}
