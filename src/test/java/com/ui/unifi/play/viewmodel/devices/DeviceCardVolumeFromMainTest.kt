/*
 * Drives the home list's card slider and confirms that the speaker fixture's reported info reaches
 * the chosen value. The fixture is launched into an empty compose rule and closed after each test.
 */
package com.ui.unifi.play.viewmodel.devices

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.devicesetup.WAIT_MILLIS
import app.home.AdoptedSpeaker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2 from the program's start: the speaker's card on the home list has a volume slider that sets the speaker's volume. */
@RunWith(RobolectricTestRunner::class)
class DeviceCardVolumeFromMainTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val home = AdoptedSpeaker()

    /**
     * This releases the fixture after each test, including one that fails.
     */
    @After
    fun stop() = home.close()

    @Test
    fun theCardSliderSetsTheSpeakerVolume() {
        home.launch(compose)

        // The slider is matched by its range info, and onNode requires exactly one such node on
        // the home list.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        // optInt gives 0 while the key is absent, so the wait simply keeps going until the speaker
        // reports 40.
        compose.waitUntil("volume 40 on the speaker", WAIT_MILLIS) { home.speaker.info.optInt("volume") == 40 }
        assertEquals(40, home.speaker.info.getInt("volume"))
    }
}
