package app.remote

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

    constructor()

    constructor(manager: Any?, accountType: Any?, payload: Any?) {
        this.manager = manager
        this.accountType = accountType
        this.payload = payload
    }
}
