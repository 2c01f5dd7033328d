package app.remote

import com.ui.unifi.play.model.repository.console.ConsoleRepository

/**
 * The three-value holder shape of the merged AccountConnectionHelper (app/remote/AccountConnectionHelper.kt,
 * an R8 class-merge blob that stays out of the build): what the values mean depends on who built
 * it. Callers that only pass the holder along (CheckForUpdatesViewModel) need no more than this.
 */
class AccountConnectionHelper {
    @JvmField
    var manager: Any? = null

    @JvmField
    var accountType: Any? = null

    @JvmField
    var payload: Any? = null

    // Where the holder was built with a console repository as its manager (SelectConsoleViewModel).
    val consoleRepository: ConsoleRepository
        get() = manager as ConsoleRepository

    constructor()

    constructor(manager: Any?, accountType: Any?, payload: Any?) {
        this.manager = manager
        this.accountType = accountType
        this.payload = payload
    }
}
