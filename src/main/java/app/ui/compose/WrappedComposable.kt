/*
 * Stores the arguments of one of three composables so they can be recomposed later through a
 * single Function2<Composer, Int, Unit>: kind 0 is WifiItemRow, kind 1 is DeviceHeader, and kind 2
 * is SettingsItemsSections.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.ui.unifi.play.viewmodel.data.WifiItemData
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import app.audio4.ItemList
import app.ui.device.DeviceHeaders

/** Restart lambda shared by several composables; [kind] selects the one that is recomposed. */
class WrappedComposable private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val callback: Function<*>?,
    val value: Int,
    val extra: Int
) : Function2<Composer, Int, Unit> {

    constructor(modifier: Modifier, item: WifiItemData, onClick: (() -> Unit)?, changed: Int, defaults: Int) :
        this(0, modifier, item, onClick, changed, defaults)

    /**
     * Here value holds the list index and extra holds the changed mask, unlike in the other
     * constructors.
     */
    constructor(modifier: Modifier, notifications: ItemList, index: Int, onItemClick: (Any) -> Unit, changed: Int) :
        this(2, modifier, notifications, onItemClick, index, changed)

    /**
     * actions is stored in second and onBack in callback, and invoke reads them back from those
     * swapped positions.
     */
    constructor(
        headerInfo: DeviceHeaderInfoData,
        onBack: () -> Unit,
        actions: @Composable () -> Unit,
        changed: Int,
        defaults: Int
    ) : this(1, headerInfo, actions, onBack, changed, defaults)

    /**
     * The flags argument is not used; the stored changed mask gets its lowest bit set and passes
     * through updateChangedFlags before the call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Any kind other than 0 or 1 falls through to the SettingsItemsSections branch, which
        // takes no defaults mask.
        when (kind) {
            0 -> WifiItemRows.WifiItemRow(
                first as Modifier, second as WifiItemData, callback as (() -> Unit)?,
                composer, RecomposeScopeImplKt.updateChangedFlags(value or 1), extra
            )
            1 -> DeviceHeaders.DeviceHeader(
                first as DeviceHeaderInfoData, callback as () -> Unit, second as @Composable () -> Unit,
                composer, RecomposeScopeImplKt.updateChangedFlags(value or 1), extra
            )
            else -> SettingsItemsSections.SettingsItemsSections(
                first as Modifier, second as ItemList, value, callback as (Any) -> Unit,
                composer, RecomposeScopeImplKt.updateChangedFlags(extra or 1)
            )
        }
    }
}
