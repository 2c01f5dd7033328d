package app.remote

/**
 * Clears the uCore storage when run.
 */
class UcoreStorageCleaner: io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // Requires UcoreProvider.ucore to be initialized, otherwise the lateinit access throws.
        val db = UcoreProvider.ucore.ucoreStorage
        db.clear()
    }
}
