package com.ui.unifi.play.viewmodel.groups

import app.group.SpeakerSpace
import app.navigation.GroupDevice
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.alarm.presentation.awaitMain
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.GroupType
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import volume.VolumeController
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavHostController
import app.nav.graph.AppLocals
import app.progress.GroupsScreen
import app.torvetor.NavigationCallbacks
import com.ui.core.ui.theme.UiTheme
import kotlinx.collections.immutable.persistentListOf
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job E1 on the home screen's Groups tab: the group's card shows, and its volume slider sets the speaker's volume. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class GroupsTabTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun groupCardSliderSetsTheSpeakerVolume() {
        SpeakerSpace().use { space ->
            val member = GroupDevice("AMP-1", "UPL-AMP-W", "AMP-1", "Lobby", "127.0.0.1", true)
            runBlocking {
                space.local.insertGroups(arrayOf(Group("g1", "Hall", devices = listOf(member), type = GroupType.GROUP, broadcastingMode = StreamBroadcastingMode.DEFAULT)))
            }
            val model = AllGroupsViewModel(space.app, space.devices, space.groupActions, space.storage, UiStateUpdateBlocker(), VolumeController(space.provider, space.scope))
            val none = NavigationCallbacks(1, Unit, Any::class.java, "toString", "toString()Ljava/lang/String;", 0)
            compose.setContent {
                CompositionLocalProvider(AppLocals.LocalNavController provides NavHostController(space.app)) {
                    UiTheme(darkTheme = false) { GroupsScreen.GroupsScreenContent(model, false, persistentListOf(), false, none) }
                }
            }

            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Hall")).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(10_000) { model.groups.value.groups.firstOrNull()?.volumes?.group?.enabled == true }
            compose.onNode(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
                .performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }

            awaitMain { space.speaker.info.takeIf { it.optInt("volume") == 60 } }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
