package app.audio

import android.graphics.Typeface
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.device.awaitMain
import app.devicesetup.MainOnWifi
import app.devicesetup.WAIT_MILLIS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speaker.SpeakerStandIn

/**
 * D5 from the program's start: on the device's page, the equalizer's save button asks a name for a new preset
 * (create-preset page); in the presets dialog, rename asks a new name (rename-preset page), a tap picks the preset and
 * delete removes it. Each reaches the speaker, and the speaker's presets show back in the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class PresetsFromMainTest {
    /**
     * Seeded before the rule starts the app, so the speaker's first answer is already the custom
     * profile that the panel waits for.
     */
    private val speaker = SpeakerStandIn("amp-1").start().also { it.equalizer.put("active_profile", "custom") }

    @get:Rule
    val main = MainOnWifi(speaker)
    private val compose get() = main.compose

    /**
     * Names come in the speaker's stored order and are compared as whole lists, so an extra or
     * leftover preset fails the wait.
     */
    private fun presetNames() = speaker.equalizer.getJSONArray("custom_presets").let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("name") } }

    @Test
    fun aPresetIsCreatedRenamedPickedAndDeleted() {
        // The name field checks for emoji through EmojiCompat; here it gets an empty emoji table.
        EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onLoaded(MetadataRepo.create(Typeface.DEFAULT)) }) {})
        main.activity.adoptedSpeaker()
        compose.runOnUiThread { main.activity.navController.navigate("device/amp-1") }
        // The panel takes taps once the speaker's custom profile shows (its chip drawn as selected).
        compose.waitUntil("the custom profile drawn selected", WAIT_MILLIS) { compose.onAllNodes(hasText("Audio profile custom") and drawnBold(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

        // On this page the button labelled Picker btn reset opens the create-preset page.
        compose.onNodeWithText("Picker btn reset").performScrollTo().performClick()
        compose.waitUntil("the preset name field shown", WAIT_MILLIS) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // With one set-text node on the page, performTextInput types into the empty name field.
        compose.onNode(hasSetTextAction()).performTextInput("Cosy")
        compose.onNodeWithText("Save button text").performClick()
        awaitMain("the speaker holding preset Cosy") { presetNames() == listOf("Cosy") }
        assertEquals("add", speaker.info.getString("preset_action"))

        compose.waitUntil("the preset picker button shown", WAIT_MILLIS) { compose.onAllNodesWithText("Picker btn eq preset").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Picker btn eq preset").performScrollTo().performClick()
        compose.waitUntil("Cosy in the preset list", WAIT_MILLIS) { compose.onAllNodesWithText("Cosy").fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match: the single clickable node under a parent of the Cosy
        // label, which opens the options tapped next.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasAnyChild(hasText("Cosy"))), useUnmergedTree = true).performClick()
        compose.onNodeWithText("String 7f120180").performClick()
        // The rename page starts filled with the current name; waiting for Cosy there keeps the
        // replacement from running before the name is in the field.
        compose.waitUntil("the name field holding Cosy", WAIT_MILLIS) { compose.onAllNodes(hasSetTextAction() and hasText("Cosy")).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement clears Cosy first, whereas performTextInput would add to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Warm")
        compose.onNodeWithText("Save button text").performClick()
        // A list holding Warm only shows a rename, not a new preset added next to Cosy.
        awaitMain("the speaker holding preset Warm only") { presetNames() == listOf("Warm") }
        assertEquals("Warm", speaker.info.getString("preset_rename"))
        compose.onNodeWithText("Picker btn eq preset").performScrollTo().performClick()
        compose.waitUntil("Warm in the preset list", WAIT_MILLIS) { compose.onAllNodesWithText("Warm").fetchSemanticsNodes().isNotEmpty() }

        // A tap on the name itself picks the preset, while the clickable node found below opens
        // its options.
        compose.onNodeWithText("Warm").performClick()
        awaitMain("Warm active on the speaker") { speaker.equalizer.getString("active_preset") == "Warm" }
        compose.onNode(hasClickAction() and hasAnyAncestor(hasAnyChild(hasText("Warm"))), useUnmergedTree = true).performClick()
        compose.onNodeWithText("String 7f12017f").performClick()
        // An empty list shows the preset is gone, and preset_action del shows the request that
        // removed it.
        awaitMain("the speaker holding no preset") { presetNames().isEmpty() }
        assertEquals("del", speaker.info.getString("preset_action"))
    }
}
