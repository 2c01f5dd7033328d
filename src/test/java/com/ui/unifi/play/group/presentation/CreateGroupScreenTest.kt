package com.ui.unifi.play.group.presentation

import android.graphics.Typeface
import androidx.compose.ui.test.hasSetTextAction
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import app.control.GroupDeviceUpdater
import app.device.StandaloneDeviceController
import app.group.SpeakerSpace
import app.group.ops.GroupConfirmationResolver
import app.group.ui.CreateGroupContent
import app.navigation.NavigateUpAction
import com.google.android.gms.internal.measurement.DeviceFlowSource
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.domain.group.GroupCreator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job E2 on the create-group screen: a name typed and the speaker picked, create sends the new group to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class CreateGroupScreenTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun namedGroupWithTheSpeakerIsCreated() {
        SpeakerSpace().use { space ->
            val controller = StandaloneDeviceController(space.repository, 0)
            val updater = GroupDeviceUpdater(space.local, space.groupActions, space.groupActions, controller, controller, controller)
            val model = CreateGroupViewModel(
                DeviceFlowSource(space.devices, space.groupActions),
                GroupCreator(space.provider, space.devices, updater, space.pins, controller),
                GroupConfirmationResolver(space.devices),
            )
            // The name field checks for emoji through EmojiCompat, which the app's startup provider
            // sets up on a device; here it gets an empty emoji table.
            EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
            compose.setContent { UiTheme(darkTheme = false) { CreateGroupContent(model, NavigateUpAction(NavController(space.app))) } }

            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Lobby")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Lobby").performClick()
            compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
            compose.onNodeWithText(space.app.getString(2131887032)).performClick()

            val sent = awaitMain { space.speaker.groups.optJSONArray("groups")?.optJSONObject(0) }
            assertEquals("Hall", sent.getString("name"))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
