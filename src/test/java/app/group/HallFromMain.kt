package app.group

import android.graphics.Typeface
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.navigation.GroupDevice
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/**
 * Test wiring, not a test: the program's start (MainActivity on Wi-Fi), then [SpeakerSpace]'s
 * speaker "Lobby" (AMP-1) in the app's store, with group "Hall" (id g1) holding [members] when given.
 */
class HallFromMain(members: List<GroupDevice>? = listOf(LOBBY)) : AutoCloseable {
    val activity: MainActivity = StartMain.launchOnWifi()
    val space = SpeakerSpace()

    init {
        // The name fields check for emoji through EmojiCompat, which the app's startup provider
        // sets up on a device; here it gets an empty emoji table.
        EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
        if (members != null) runBlocking {
            space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = members, type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
        }
    }

    /** Goes to [route] by the app's own navigation controller. */
    fun open(route: String) {
        activity.navController.navigate(route)
        ShadowLooper.idleMainLooper()
    }

    override fun close() {
        space.close()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    companion object {
        val LOBBY = GroupDevice("AMP-1", "UPL-AMP-W", "AMP-1", "Lobby", "127.0.0.1", true)
    }
}
