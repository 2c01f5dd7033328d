/*
 * Composable body that builds the SSO screen for a fragment. It gets the SsoViewModel from the
 * fragment's arguments and lifecycle and remembers one MfaViewModel per composition. It picks dark
 * or light from a ThemeMode stored in the arguments, then finds the hosting window to colour its
 * status and navigation bars. It then wraps SsoContentLambda in AppTheme and launches
 * LifecycleStartCollector, so account state reaches the fragment while it is started.
 */
package app.sso

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.os.Parcelable
import android.view.Window
import androidx.compose.foundation.DarkThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.navigation.NavHostController
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.util.ApiLevelUtils
import app.viewmodel.rememberViewModel
import com.ui.core.ui.sso.UiSSOAccountFragment
import mfa.MfaViewModel

/**
 * Resolves the theme, tints the system bars and hosts the SSO content.
 */
internal class ThemeContentLambda(
    private val fragment: UiSSOAccountFragment,
    private val navController: NavHostController,
    private val startDestination: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // The body is skipped only when the caller reports unchanged inputs and the composer
        // allows skipping.
        if ((p2 and 11) != 2 || !composer.skipping) {
            val fragment = this.fragment
            val arguments = fragment.arguments
            val lifecycle = fragment.lifecycle
            val viewModel = rememberViewModel(SsoViewModel::class.java, arguments, lifecycle, composer, 584, 0) as SsoViewModel
            composer.startReplaceableGroup(1639658350)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                // Created on first composition only and reused afterwards, unlike the
                // SsoViewModel, which comes from rememberViewModel.
                rememberedValue = MfaViewModel()
                composer.updateRememberedValue(rememberedValue)
            }
            val mfaViewModel = rememberedValue as MfaViewModel
            composer.endReplaceableGroup()

            val themeArguments = fragment.arguments
            val theme = if (themeArguments == null) {
                null
            } else if (Build.VERSION.SDK_INT >= 33) {
                ApiLevelUtils.getThemeParcelable(themeArguments) as Parcelable?
            } else {
                themeArguments.getParcelable<Parcelable>("theme")
            }

            // Missing arguments or a missing theme fall back to FOLLOW_SYSTEM, while a stored
            // Parcelable of another type makes this cast throw.
            val themeMode = theme as ThemeMode? ?: ThemeMode.FOLLOW_SYSTEM
            composer.startReplaceableGroup(1639658422)
            // z is true for dark: FOLLOW_SYSTEM follows the system setting, while LIGHT and DARK
            // force the result.
            val z = when (themeMode) {
                ThemeMode.FOLLOW_SYSTEM -> DarkThemeKt.isSystemInDarkTheme(composer, 0)
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
            }
            composer.endReplaceableGroup()

            // Find the window hosting this composition: a dialog's window, else the activity's
            composer.startReplaceableGroup(-715745933)
            composer.startReplaceableGroup(1009281237)
            val parent = composer.consume(LocalView).parent
            // If the view's parent provides a dialog window, that window is used; otherwise the
            // context chain is searched.
            var window5: Window? = (parent as? DialogWindowProvider)?.window
            if (window5 == null) {
                var currentContext = composer.consume(LocalView).context
                // Unwraps ContextWrapper layers until an Activity is found; a context that is
                // neither ends with a null window, which the later ?. calls tolerate.
                while (true) {
                    if (currentContext is Activity) {
                        window5 = currentContext.window
                        break
                    }
                    if (currentContext !is ContextWrapper) {
                        window5 = null
                        break
                    }
                    currentContext = currentContext.baseContext
                }
            }
            composer.endReplaceableGroup()

            val view5 = composer.consume(LocalView)
            composer.startReplaceableGroup(511388516)
            // The system UI controller is rebuilt only when the view or the window changes.
            val changed = composer.changed(view5) or composer.changed(window5)
            var rememberedValue5 = composer.rememberedValue()
            if (changed || rememberedValue5 == Composer.Empty) {
                rememberedValue5 = N0.a_2(window5, view5)
                composer.updateRememberedValue(rememberedValue5)
            }
            composer.endReplaceableGroup()
            val systemUiController = rememberedValue5 as N0.a_2
            composer.endReplaceableGroup()

            val transparentColor = Color.Transparent
            // Light bar icons are requested exactly when the theme is not dark.
            val z2 = !z
            val b2 = N0.c_2.b_2
            val insetsController = systemUiController.c
            insetsController?.isAppearanceLightStatusBars = z2
            val window2 = systemUiController.b
            // In a light theme where the insets controller is missing or light icons did not take
            // effect, transparent is first passed through N0.c_2.b_2. Otherwise it is used
            // directly; in a dark theme, for example, z is true and transparent goes straight to
            // the window.
            window2?.statusBarColor = (if (!z && (insetsController == null || !insetsController.isAppearanceLightStatusBars)) {
                b2.invoke(transparentColor) as Color
            } else {
                transparentColor
            }).toArgb()

            insetsController?.isAppearanceLightNavigationBars = z2
            // From API 29 the system's enforced navigation bar contrast is turned off so the
            // chosen colour is not overlaid.
            if (Build.VERSION.SDK_INT >= 29 && window2 != null) {
                window2.isNavigationBarContrastEnforced = false
            }
            // Same rule as the status bar, checked against the navigation bar's light-icon flag.
            window2?.navigationBarColor = (if (!z && (insetsController == null || !insetsController.isAppearanceLightNavigationBars)) {
                b2.invoke(transparentColor) as Color
            } else {
                transparentColor
            }).toArgb()

            // z puts AppTheme in dark mode; the content is SsoContentLambda's navigation host
            // branch with the resolved view model and MFA holder.
            AppTheme(z, null, composableLambda(composer, -1615279862, true, SsoContentLambda(this.navController, this.startDestination, fragment, viewModel, mfaViewModel)), composer, 384, 2)

            val lifecycleStartCollector = LifecycleStartCollector(viewModel, fragment)
            // Keyed on the nav controller, so the collector restarts only when a different
            // controller arrives, and it is cancelled when this composition leaves.
            EffectsKt.LaunchedEffect(this.navController, lifecycleStartCollector, composer, 72)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
