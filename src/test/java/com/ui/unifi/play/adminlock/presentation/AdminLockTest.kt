package com.ui.unifi.play.adminlock.presentation

import admin.ApplyDeviceLockChanges
import admin.LockZoneDevices
import androidx.lifecycle.viewModelScope
import app.group.SpeakerSpace
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job I1: locking one speaker of an unlocked two-speaker zone asks to lock the whole zone; once
 * confirmed, the lock (a new PIN) reaches the speaker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class AdminLockTest {
    @Test
    fun lockingOneSpeakerOfAZoneAsksForTheZoneThenLocksTheSpeaker() = runBlocking {
        SpeakerSpace().use { space ->
            space.local.insertAllDevice(listOf(DeviceEntity(id = "AMP-2", model = DeviceModel.UPL_AMP_W, name = "Desk", mac = "0c:ea:14:00:00:02", state = DeviceState.ADOPTED, ip = "127.0.0.1")))
            space.mqtt.connect(space.local.getDeviceById("AMP-2")!!)
            val members = listOf("AMP-1", "AMP-2").map { GroupDevice(it, "UPL-AMP-W", it, it, "127.0.0.1", it == "AMP-1") }
            space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = members, type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            val model = AdminLockViewModel(space.devices, space.groupActions, space.pins, space.pins)
            val events = CopyOnWriteArrayList<Any>()
            model.viewModelScope.launch { model.eventFlow.collect { events.add(it) } }

            model.viewModelScope.launch(block = ApplyDeviceLockChanges(model, setOf("AMP-1"), false))
            val ask = awaitMain { events.filterIsInstance<LockZoneDevices>().firstOrNull() }
            assertEquals(LockZoneDevices(setOf("AMP-1")), ask)

            model.viewModelScope.launch(block = ApplyDeviceLockChanges(model, setOf("AMP-1"), true))
            awaitMain { space.speaker.adminPin }
            assertEquals(setOf("AMP-1", "AMP-2"), model.selectionState.value)
        }
    }
}
