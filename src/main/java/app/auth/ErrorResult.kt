package app.auth

/** A failed result carrying the [error] that caused it. */
class ErrorResult(val error: Throwable) : AuthResult()
