/*
 * Composable that draws a 24 dp battery gauge on a Canvas. The level is the constant 0.5, clamped
 * to 0..1 and animated with a 500 ms fast-out-slow-in tween. The animated value picks the theme's
 * success, warning or danger color. The color, the animated State and a new Path are passed to
 * RoundedToggleIcon for drawing.
 */
package battery;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.Dp;
import androidx.core.math.MathUtils;

import palette.ThemeColors;
import theme.UiTheme;
import ui.component.toolbar.ToolbarModifierLambda;

public abstract class BatteryStatus {

    public static final void drawBattery(Modifier modifier, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(1929048487);
        // ORing 6 fills the first parameter's bits, so only the level's bits, masked by 112, are
        // worked out here.
        int dirty = i | 6;
        // If the caller left those bits empty, the composer compares 0.5 with its stored value: 32
        // means changed, 16 means unchanged.
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changed(0.5f) ? 32 : 16;
        }
        // For example, with i = 0 and an unchanged level, dirty = 6 | 16 = 22, and 22 & 91 = 18,
        // so the body is skipped when the composer allows it. A changed level gives 38 & 91 = 2,
        // and the body runs.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // always draws with the default modifier
            modifier = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1929048487, dirty, -1, "com.ui.core.ui.component.battery.UiBatteryStatus (UiBatteryStatus.kt:57)");
            }
            // The clamp leaves 0.5 unchanged, so the animation target is the same on every
            // composition.
            float clampedLevel = MathUtils.clamp(0.5f, 0.0f, 1.0f);
            State<Float> animatedLevel = AnimateAsStateKt.animateFloatAsState(clampedLevel, AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing()), 0.0f, null, null, startRestartGroup, 0, 28);
            // Reading the value during composition makes this composable recompose as the
            // animation advances, so the color below follows the animated level.
            float level = ((Number) animatedLevel.getValue()).floatValue();
            startRestartGroup.startReplaceableGroup(-2082581440);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2082581440, 48, -1, "com.ui.core.ui.component.battery.UiBatteryStatus.levelColor (UiBatteryStatus.kt:31)");
            }
            long levelColor;
            // A level of 0.3 or more uses success, 0.15 up to 0.3 uses warning, and anything lower
            // uses danger; at 0.5 the color is success. Each branch has its own group key.
            if (level >= 0.3f) {
                startRestartGroup.startReplaceableGroup(647804046);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }
                ThemeColors themeColors = (ThemeColors) startRestartGroup.consume(UiTheme.localTheme);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                levelColor = themeColors.scheme().success.color;
                startRestartGroup.endReplaceableGroup();
            } else if (level >= 0.15f) {
                startRestartGroup.startReplaceableGroup(647805838);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }
                ThemeColors themeColors = (ThemeColors) startRestartGroup.consume(UiTheme.localTheme);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                levelColor = themeColors.scheme().warning.color;
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(647807214);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }
                ThemeColors themeColors = (ThemeColors) startRestartGroup.consume(UiTheme.localTheme);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                levelColor = themeColors.scheme().danger.color;
                startRestartGroup.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            startRestartGroup.endReplaceableGroup();
            Path path = AndroidPath_androidKt.Path();
            // The State object itself is passed, not the float read above.
            CanvasKt.Canvas(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(24)), new RoundedToggleIcon(levelColor, animatedLevel, path), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda gets the original i rather than dirty, and the modifier as it stands
        // here: the parameter when the body was skipped, Modifier.Companion otherwise.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ToolbarModifierLambda(modifier, i, 1));
        }
    }
}
