package app.audio3

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.audio.DeviceRepositoryHolder
import app.device.SpeakerGraph
import app.nav.graph.AppLocals.LocalNavController
import app.nav.graph.NavEventHandler
import app.nav.graph.NavigationAction
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.data.mapper.DeviceInformationViewDataFactory
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.device.SettingOperationFactory
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** C3 + D2 through the route's screen: the detail page shows the speaker, and its source buttons switch the speaker's source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class DeviceDetailScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theDetailPageShowsTheSpeakerAndSwitchesItsSource() {
        SpeakerStandIn("amp-1").start().use { speaker ->
            SpeakerGraph("amp-1").use { graph ->
                runBlocking { graph.connect() }
                val holder = { k: Int -> DeviceRepositoryHolder(graph.scope, graph.provider, k) }
                val vm = DeviceDetailViewModel(
                    SavedStateHandle(mapOf("deviceId" to "amp-1")), graph.provider, UiStateUpdateBlocker(), UiStateUpdateBlocker(),
                    DeviceInformationViewDataFactory(), SettingOperationFactory(),
                    holder(0), holder(1), holder(2), holder(3), holder(4), holder(5),
                )
                compose.setContent {
                    val nav = rememberNavController()
                    CompositionLocalProvider(LocalNavController provides nav) {
                        UiTheme(darkTheme = false) {
                            NavHost(nav, startDestination = "device") {
                                composable("device") {
                                    DeviceDetailScreen(null, vm, {}, NavigationAction(nav, 24), NavEventHandler(nav, 3))
                                }
                                composable("create_preset") { }
                            }
                        }
                    }
                }
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Lobby").fetchSemanticsNodes().isNotEmpty() }

                compose.onAllNodesWithText("Source speakers").onFirst().performClick()
                compose.waitUntil(10_000) { speaker.info.optString("source") == "speakers" }
                assertEquals("speakers", speaker.info.getString("source"))
            }
        }
    }
}
