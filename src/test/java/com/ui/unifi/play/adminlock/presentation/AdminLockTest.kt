package com.ui.unifi.play.adminlock.presentation

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.devicesetup.WAIT_MILLIS
import app.group.HallFromMain
import app.navigation.GroupDevice
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.navigation.Screen
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import kotlinx.coroutines.runBlocking
import model.DeviceModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job I1 from the program's start: on the admin lock screen, locking one speaker of an unlocked
 * two-speaker zone asks to lock the whole zone; once confirmed, the lock (a new PIN) reaches the speaker.
 */
@RunWith(RobolectricTestRunner::class)
class AdminLockTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun lockingOneSpeakerOfAZoneAsksForTheZoneThenLocksTheSpeaker() {
        HallFromMain(members = null).use { app ->
            runBlocking {
                app.local.insertAllDevice(listOf(DeviceEntity(id = "0CEA14000002", model = DeviceModel.UPL_AMP_W, name = "Desk", mac = "0CEA14000002", state = DeviceState.ADOPTED, ip = "127.0.0.1")))
                // The device is read back from the local store, so the manager connects with the
                // same record that was just inserted.
                app.mqtt.connect(app.local.getDeviceById("0CEA14000002")!!)
                // Both members use loopback and their ids as their other names. Only 0CEA14000001
                // gets true as its last argument.
                val members = listOf("0CEA14000001", "0CEA14000002").map { GroupDevice(it, "UPL-AMP-W", it, it, "127.0.0.1", it == "0CEA14000001") }
                app.local.insertGroups(arrayOf(Group("g1", "Hall", devices = members, type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            }
            app.open(Screen.AdminLock.route)
            // The screen is acted on only once Desk is listed, which shows the stored device has
            // loaded.
            compose.waitUntil("Desk listed", WAIT_MILLIS) { compose.onAllNodes(hasText("Desk")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lobby").performClick()
            val apply = app.activity.getString(2131886196)
            compose.onNodeWithText(apply).performClick()

            val ask = app.activity.getString(R.string.action_unlock_devices_lock)
            compose.waitUntil("the unlock ask shown", WAIT_MILLIS) { compose.onAllNodes(hasText(ask)).fetchSemanticsNodes().isNotEmpty() }
            // Once the ask is shown, the apply text appears on more than one node, and the last of
            // them is clicked to confirm.
            compose.onAllNodes(hasText(apply)).onLast().performClick()
            awaitMain("the speaker locked with a PIN") { app.speaker.adminPin }
        }
    }
}
