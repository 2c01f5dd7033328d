/*
 * Composes UiTheme with no dark flag under the Robolectric night or notnight qualifier, then reads
 * the kit's and Material's colours from inside it. Both colour sets are therefore expected to
 * follow the configuration's mode.
 */
package com.ui.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** UiTheme { } follows the system's night mode: dark tokens at night, light ones by day, for the kit's and Material's colours alike. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UiThemeTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The two flags are set during composition, so they are returned only after waitForIdle. Each
     * test calls this once, because setContent can run only once per rule.
     */
    private fun themeColors(): Pair<Boolean, Boolean> {
        var kitDark = false
        var materialLight = false
        compose.setContent {
            UiTheme {
                kitDark = UiTheme.colors.isDark
                materialLight = MaterialTheme.colors.isLight
            }
        }
        compose.waitForIdle()
        return kitDark to materialLight
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModePicksTheDarkTokens() {
        val (kitDark, materialLight) = themeColors()
        assertTrue(kitDark)
        assertFalse(materialLight)
    }

    @Test
    @Config(qualifiers = "notnight")
    fun dayModePicksTheLightTokens() {
        val (kitDark, materialLight) = themeColors()
        assertFalse(kitDark)
        assertTrue(materialLight)
    }
}
