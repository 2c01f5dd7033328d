/*
 * Defers getting the control repository from DeviceRepositoryProvider until findQuiet first needs
 * it. The same repository is then reused for later calls on this instance.
 */
package app.devices

import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository

class QuietRepositoryAccess(val deviceRepositoryProvider: DeviceRepositoryProvider, variant: Int) {

    // Each variant resolves the control repository lazily on first use
    val repository: Lazy<IControlRepository> = when (variant) {
        1 -> lazy {
            deviceRepositoryProvider.get()
        }
        else -> lazy {
            deviceRepositoryProvider.get()
        }
    }

    /**
     * The first call runs provider.get() through the lazy holder. Later calls reuse that
     * repository.
     */
    fun findQuiet(quietId: String) = repository.value.getQuiet(quietId)

}
