package app.group

import alarm.addSpeaker
import android.graphics.Typeface
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.devicesetup.WAIT_MILLIS
import app.navigation.GroupDevice
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.MqttManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn

/**
 * Test wiring, not a test: the program's start (MainActivity on Wi-Fi, the in-memory keystore in place), then the speaker "Lobby"
 * (0CEA14000001, keyed by its MAC as discovery keys it, [addSpeaker]) in the app's store, with group "Hall" (id g1) holding [members] when given; [playing]: it plays from Spotify.
 */
class HallFromMain(members: List<GroupDevice>? = listOf(LOBBY), playing: Boolean = false) : AutoCloseable {
    init {
        FakeAndroidKeyStore.install()
    }

    val activity: MainActivity = StartMain.launchOnWifi()
    val speaker = SpeakerStandIn(LOBBY.deviceId).start().also { if (playing) it.info.put("service", "spotify").put("stream_playing", true) }
    val repository = addSpeaker(activity.application as PlayApplication, LOBBY.deviceId)
    private val component = (activity.application as PlayApplication).generatedComponent() as ApplicationComponent
    val local = ApplicationComponent.getConsoleDataSource(component)
    val mqtt = component.mqttManagerProvider.get() as MqttManager

    init {
        emptyEmojiTable()
        if (members != null) runBlocking {
            local.insertGroups(arrayOf(Group("g1", "Hall", devices = members, type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
        }
    }

    /** Home's Groups tab, once home shows it. */
    fun openGroupsTab(compose: ComposeTestRule) = compose.clickWhenShown(activity.getString(R.string.groups))

    /** Goes to [route] by the app's own navigation controller. */
    fun open(route: String) {
        activity.navController.navigate(route)
        ShadowLooper.idleMainLooper()
    }

    override fun close() {
        // The app's MQTT connections go before the broker they talk to.
        mqtt.release()
        speaker.close()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    companion object {
        val LOBBY = GroupDevice("0CEA14000001", "UPL-AMP-W", "0CEA14000001", "Lobby", "127.0.0.1", true)
    }
}

/**
 * The name fields check for emoji through EmojiCompat, which the app's startup provider sets up on
 * a device; here it gets an empty emoji table.
 */
fun emptyEmojiTable() {
    EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
}

/** Waits for [text] on screen, then clicks it. */
fun ComposeTestRule.clickWhenShown(text: String) {
    waitUntil("$text shown", WAIT_MILLIS) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(text).performClick()
}
