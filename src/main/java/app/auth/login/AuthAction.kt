package app.auth.login

/**
 * What the login screen asks its host to do next.
 */
sealed class AuthAction {
    object OpenRegister : AuthAction()

    object OpenResetPassword : AuthAction()

    object Close : AuthAction()
}
