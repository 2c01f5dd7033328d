package com.ui.unifi.play.settings.compliance

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.database.AppDatabase
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel
import com.ui.unifi.play.ucore.data.DeviceState
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComplianceViewModelTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun device(id: String, model: DeviceModel, state: DeviceState) =
        DeviceEntity(id = id, model = model, name = id, mac = id, state = state)

    @Test
    fun oneTabPerOwnedModelOfControllableDevicesOnly() {
        runBlocking { db.deviceInfoDataDao().upsertAllDevice(
            listOf(
                device("a", DeviceModel.UPL_AMP_B, DeviceState.ADOPTED),
                device("b", DeviceModel.UPL_AMP_B, DeviceState.ADOPTED),
                device("c", DeviceModel.UPL_AMP_W, DeviceState.DISCOVERED),
            )
        ) }
        val viewModel = ComplianceViewModel(db.deviceInfoDataDao())

        var items: List<String?> = emptyList()
        viewModel.viewModelScope.launch { viewModel.state.collect { items = it.items } }
        // Room answers on its own executor and the view model on the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (items.isEmpty()) Thread.sleep(20)
        }

        // Two adopted speakers of one model give one tab; the discovered one is not owned yet.
        assertEquals(listOf(DeviceModel.UPL_AMP_B.primaryModelCode), items)
    }
}
