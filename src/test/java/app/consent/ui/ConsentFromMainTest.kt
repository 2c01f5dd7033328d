/*
 * Drives MainActivity's welcome screen under Robolectric. The accept button starts disabled and
 * clicking it leaves the route on Welcome. Once the toggleable consent control is clicked, the
 * button is enabled, the click navigates to SearchingDevice, and the test waits until
 * OnboardingRepository's completion flag reads null. The flag is set to true first so that its
 * clearing can be seen.
 */
package app.consent.ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.devicesetup.WAIT_MILLIS
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.navigation.Screen
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

/** B1 from the program's start: the welcome screen goes on only once the terms are accepted; accepting starts onboarding afresh and looks for speakers. */
@RunWith(RobolectricTestRunner::class)
class ConsentFromMainTest {
    /**
     * The init block comes before the rule field, so the fake key store is in place before the
     * rule's activity starts.
     */
    init {
        FakeAndroidKeyStore.install()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun acceptingTheTermsStartsTheSearch() {
        val activity = rule.activity
        val onboarding = OnboardingRepository(activity).store
        // Marking onboarding complete first makes the final null check meaningful; without it the
        // wait could pass at once.
        runBlocking { onboarding.dataStore.edit { it[OnboardingRepository.COMPLETED] = true } }
        rule.runOnUiThread { activity.navController.navigate(Screen.Welcome.route) }
        // The accept label is looked up by raw resource id, and its text must match the button's
        // for onNodeWithText to find it.
        val accept = activity.getString(2131887252)

        // A click on the disabled button must not navigate, which the next assertion checks.
        rule.onNodeWithText(accept).assertIsNotEnabled().performClick()
        assertEquals(Screen.Welcome.route, activity.navController.currentDestination?.route)

        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(accept).assertIsEnabled().performClick()
        rule.waitForIdle()
        assertEquals(Screen.SearchingDevice.route, activity.navController.currentDestination?.route)
        // Clearing the flag can land after navigation, so it is polled for up to WAIT_MILLIS
        // rather than asserted once.
        rule.waitUntil("onboarding's completion flag cleared", WAIT_MILLIS) { runBlocking { onboarding.isCompleted() } == null }
    }
}
