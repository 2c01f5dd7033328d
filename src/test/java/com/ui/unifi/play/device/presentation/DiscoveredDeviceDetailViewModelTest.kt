/*
 * Builds the view model straight from a SavedStateHandle of navigation arguments, with a plain
 * Application and no app component, and checks the state it derives and that it refuses arguments
 * lacking a mac.
 */
package com.ui.unifi.play.device.presentation

import androidx.lifecycle.SavedStateHandle
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A discovered speaker's detail page is built from its navigation arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveredDeviceDetailViewModelTest {
    @Test
    fun argumentsMakeTheStateAndTheNameFallsBack() {
        val vm = DiscoveredDeviceDetailViewModel(
            SavedStateHandle(mapOf("type" to "new", "model" to DeviceModel.UPL_AMP_W.name, "mac" to "aa:bb:cc"))
        )
        val state = vm.state.value
        // The type argument "new" gives isNewDevice true.
        assertEquals(true, state.isNewDevice)
        // No name argument is given, so the model's display name is used instead.
        assertEquals("PowerAmp", state.name)
        // No version argument, so none is shown.
        assertEquals(null, state.version)
    }

    @Test
    fun aMissingMacIsRefused() {
        // The missing mac fails in the constructor, before any state exists.
        assertThrows(IllegalStateException::class.java) {
            DiscoveredDeviceDetailViewModel(SavedStateHandle(mapOf("type" to "old", "model" to DeviceModel.UPL_AMP_W.name)))
        }
    }
}
