package app.remote

/**
 * Clears the uCore storage when run.
 */
class UcoreStorageCleaner: o7.a_2 {
    override fun run() {
        // Requires UcoreProvider.ucore to be initialized, otherwise the lateinit access throws.
        val db = UcoreProvider.ucore.ucoreStorage
        db.clear()
    }
}
