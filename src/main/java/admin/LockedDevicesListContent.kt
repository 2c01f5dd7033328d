/*
 * Fills a column with a lazy list of admin lock devices. The list content is a remembered
 * ScreenCallbacks that captures the devices, the locked ids and the action callback.
 */
package admin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import app.audio4.DeviceList
import app.audio4.ItemList
import app.nav.graph.ScreenCallbacks

class LockedDevicesListContent(val adminLockDevices: ItemList, val lockedDeviceIds: DeviceList, val onAction: (Any?, Any?) -> Any?) :
    Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Masked change flags equal to 16 while the composer is skipping mean the list is left as
        // last drawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1727058699)
            // A change to any of the three captured values rebuilds the content lambda; otherwise
            // the remembered one is reused.
            val invalid = composer.changed(adminLockDevices) or composer.changed(lockedDeviceIds) or composer.changed(onAction)
            var content = composer.rememberedValue()
            if (invalid || content === Composer.Empty) {
                content = ScreenCallbacks(adminLockDevices, lockedDeviceIds, onAction, 15)
                composer.updateRememberedValue(content)
            }
            composer.endReplaceableGroup()
            LazyColumn(null, null, null, false, null, null, null, false, content as LazyListScope.() -> Unit, composer, 0, 255)
        }
    }
}
