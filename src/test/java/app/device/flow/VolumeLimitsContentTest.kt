package app.device.flow

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.volume.Device
import com.ui.core.ui.theme.UiTheme
import kotlinx.collections.immutable.persistentListOf
import model.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D4: the volume-limit list shows each speaker's limit and reports a new one when the slider is let go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VolumeLimitsContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun movingASliderReportsTheNewLimitAndOfflineSpeakersCannotBeChanged() {
        val sent = mutableListOf<Triple<String, Int, Boolean>>()
        val devices = persistentListOf(
            Device(DeviceModel.UPL_AMP_B, "amp-1", "Lobby", null, 70, 30, true),
            Device(DeviceModel.UPL_AMP_W, "amp-2", "Bar", null, 50, 20, false),
        )
        compose.setContent {
            UiTheme(darkTheme = false) { VolumeLimitsContent(devices) { id, limit, done -> sent += Triple(id, limit, done) } }
        }
        compose.onNodeWithText("Lobby: 70%").assertExists()
        compose.onNodeWithTag("volumeLimit:amp-2").assertIsNotEnabled()

        compose.onNodeWithTag("volumeLimit:amp-1").performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        compose.onNodeWithText("Lobby: 40%").assertExists()
        assertEquals(Triple("amp-1", 40, false), sent.first())
    }
}
