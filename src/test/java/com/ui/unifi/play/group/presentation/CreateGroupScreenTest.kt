package com.ui.unifi.play.group.presentation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.devicesetup.WAIT_MILLIS
import app.devicesetup.waitWithClock
import app.group.HallFromMain
import app.group.clickWhenShown
import app.group.emptyEmojiTable
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.utility.MqttManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.discovery.DiscoveryResponder
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/** Job E2 from the program's start: home -> Groups tab -> add group; the name typed and the speaker picked, create sends the new group to it. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun namedGroupWithTheSpeakerIsCreated() {
        HallFromMain(members = null).use { app ->
            app.openGroupsTab(compose)
            compose.clickWhenShown(app.activity.getString(R.string.btn_add_group))

            compose.clickWhenShown("Lobby")
            compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
            compose.onNodeWithText(app.activity.getString(2131887032)).performClick()

            val sent = awaitMain("the group on the speaker") { app.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Hall", sent.getString("name"))
        }
    }

    /** Two speakers the app found on the LAN by itself, grouped: the Groups tab shows the group and its slider reaches both. */
    @Test
    @Config(qualifiers = "h640dp") // a screen tall enough to list both speakers
    fun aGroupOfSpeakersFoundOnTheLanShowsOnTheGroupsTab() {
        FakeAndroidKeyStore.install()
        // The responder's lobby-amp (0c:ea:14:00:00:01) is a standalone speaker: the app takes it on by itself.
        DiscoveryResponder().start().use { lan ->
            SpeakerStandIn("0CEA14000001").start().use { lobby ->
                val activity = StartMain.launchOnWifi()
                val mqtt = ((activity.application as PlayApplication).generatedComponent() as ApplicationComponent).mqttManagerProvider.get() as MqttManager
                waitWithClock("the app connected to Lobby") { lobby.requests.any { it.startsWith("info") } }
                // Each stand-in is its own broker: the second speaker answers once the first is connected.
                SpeakerStandIn("0CEA14000002").start().also { it.info.put("deviceName", "Patio") }.use { patio ->
                    try {
                        lan.devices.add(DiscoveryResponder.Device(byteArrayOf(0x0c, 0xea.toByte(), 0x14, 0, 0, 2), "patio-amp", "UPL-AMP-W", "1.0.0", true))
                        waitWithClock("the app connected to Patio") { patio.requests.any { it.startsWith("info") } }
                        emptyEmojiTable()
                        compose.clickWhenShown(activity.getString(R.string.groups))
                        compose.clickWhenShown(activity.getString(R.string.btn_add_group))
                        compose.clickWhenShown("Lobby")
                        compose.clickWhenShown("Patio")
                        compose.onNode(hasSetTextAction()).performTextReplacement("Terrace")
                        compose.onNodeWithText(activity.getString(2131887032)).performClick()

                        // Back on the Groups tab, the group's card and its slider (the devices page's lie off screen).
                        val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and SemanticsMatcher("on screen") { it.boundsInRoot.width > 0f }
                        compose.waitUntil("the group Terrace and its slider shown", WAIT_MILLIS) { compose.onAllNodes(hasText("Terrace")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
                        compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }
                        awaitMain("both speakers at 60") { listOf(lobby, patio).takeIf { speakers -> speakers.all { it.info.optInt("volume") == 60 } } }
                    } finally {
                        // The app's MQTT connections go before the brokers they talk to.
                        mqtt.release()
                    }
                }
            }
        }
    }
}
