package app.config

import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource
import com.ui.unifi.play.model.repository.sso.ISsoRepository
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.model.repository.sso.SsoRepository

/**
 * The sign-in roles of the merged ComponentAdapter (kinds 16 and 17 of app/config/ComponentAdapter.kt,
 * an R8 class-merge blob that stays out of the build): kind 16 hands out the sign-in repository,
 * kind 17 signs out through it.
 */
class ComponentAdapter {

    // Selects which of the merged behaviours this instance provides.
    val kind: Int
    var delegate: Any

    constructor(ssoRepository: ISsoRepository) {
        this.kind = 16
        this.delegate = ssoRepository
    }

    constructor(ssoRepository: SsoRepository) {
        this.kind = 17
        this.delegate = ssoRepository
    }

    // The cloud console-list role SelectConsoleViewModel reads (listConsoles).
    constructor(consoleRemoteDataSource: IConsoleRemoteDataSource) {
        this.kind = 0
        this.delegate = consoleRemoteDataSource
    }

    val repository: ISsoRepository
        get() = delegate as ISsoRepository

    /**
     * The account's consoles fetched from the cloud; a failed fetch throws.
     */
    suspend fun listConsoles(): List<ConsoleEntity>? = (delegate as IConsoleRemoteDataSource).getConsoles().getOrThrow()

    suspend fun checkAppPackage(): Boolean =
        (delegate as SsoRepository).getAccountApiState().appPackage == "com.ui.unifi.play"

    /**
     * Account data is cleared only when asked and the account API belongs to this app.
     */
    suspend fun signOut(shouldClearData: Boolean) =
        (delegate as SsoRepository).signOut(if (shouldClearData) checkAppPackage() else false)
}
