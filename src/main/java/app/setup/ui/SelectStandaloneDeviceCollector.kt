/*
 * Sends a single SheetShow event through the given model's mutableEvents.
 */
package app.setup.ui

import com.ui.unifi.play.setup.SelectSetupStandaloneDeviceViewModel

internal suspend fun SelectStandaloneDeviceCollector(model: SelectSetupStandaloneDeviceViewModel)
    { model.mutableEvents.emit(
        SheetShow
    )
}
