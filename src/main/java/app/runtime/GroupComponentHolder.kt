package app.runtime

import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import device.control.GroupDeviceSource
import kotlinx.coroutines.CoroutineScope
import listeners.ListenerPool
import providers.ScopeProvider

/**
 * The app's roles of the merged ComponentHolder (app/runtime/ComponentHolder.kt, an R8 class-merge
 * blob whose other kinds are library code; it stays out of the build). The view-model component
 * builds both: kind 2 holds what a group's member update needs (holder = DeviceRepositoryProvider,
 * first = GroupDeviceSource, second = the DevicePinRepository that locks, third = the
 * StandaloneDeviceController that unpairs); kind 7 a device source with its scope (holder =
 * CoroutineScope, first = DeviceRepositoryProvider, second = GroupDeviceSource).
 */
class ComponentHolder {

    // Selects which of the combined roles this instance plays; the four slots below hold that role's state.
    @JvmField
    var kind: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var holder: Any? = null

    constructor(holder: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        externalCoroutineScope: CoroutineScope,
        repositoryProvider: DeviceRepositoryProvider?,
        deviceStore: GroupDeviceSource?,
        adapter: ScopeProvider?,
        scopeOwner: ListenerPool?
    ) {
        this.kind = 7
        this.holder = externalCoroutineScope
        this.first = repositoryProvider
        this.second = deviceStore
        this.third = adapter
    }
}
