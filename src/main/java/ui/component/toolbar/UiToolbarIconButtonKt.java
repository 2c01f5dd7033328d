/*
 * Composable toolbar icon button. It works out which arguments changed and skips the body when
 * none did. Otherwise it fills in defaults for the arguments flagged in i2, then hands an
 * Alarm-built content lambda to ActionButtonContainer. Finally it registers a restart lambda;
 * LocalIconColor supplies the default colour.
 */
package ui.component.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import content.description.TintedResIcon;

import kotlin.jvm.functions.Function0;

public abstract class UiToolbarIconButtonKt {
    public static final ProvidableCompositionLocal LocalIconColor = CompositionLocalKt.staticCompositionLocalOf(DialogContent.INSTANCE);

    public static final void UiToolbarIconButton(final TintedResIcon imageVector, Modifier modifier, long color, boolean enabled, Function0 onClick, Composer composer, final int i, final int i2) {
        Composer composerStartRestartGroup = composer.startRestartGroup(115895542);
        int i3;
        // i holds change bits per parameter. When imageVector's bits are zero its state is
        // unknown, so the code asks the composer and records 4 for changed or 2 for same.
        if ((i & 14) == 0) {
            i3 = (composerStartRestartGroup.changed(imageVector) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        // i2 carries one default bit per parameter position: 2 for modifier, 4 for color, 8 for
        // enabled and 16 for onClick.
        int i4 = i2 & 2;
        Modifier modifier2;
        if (i4 != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 112) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((i & 896) == 0) {
            i3 |= ((i2 & 4) == 0 && composerStartRestartGroup.changed(color)) ? 256 : 128;
        }
        int i5 = i2 & 8;
        if (i5 != 0) {
            i3 |= 3072;
        } else if ((i & 7168) == 0) {
            i3 |= composerStartRestartGroup.changed(enabled) ? 2048 : 1024;
        }
        int i6 = i2 & 16;
        Function0 function02;
        if (i6 != 0) {
            i3 |= 24576;
            function02 = onClick;
        } else if ((57344 & i) == 0) {
            function02 = onClick;
            i3 |= composerStartRestartGroup.changedInstance(onClick) ? 16384 : 8192;
        } else {
            function02 = onClick;
        }
        // 9362 is 2|16|128|1024|8192, the "same" value in each of the five parameter slots. The
        // body is skipped only when nothing changed and the composer allows skipping.
        if ((46811 & i3) == 9362 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // When the lowest bit of i is set and the defaults are still valid, the earlier values
            // stand. A defaulted colour's change bits are still cleared with -897, which is ~896.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    i3 &= -897;
                }
            } else {
                if (i4 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i2 & 4) != 0) {
                    color = ((Color) composerStartRestartGroup.consume(LocalIconColor)).unbox_impl();
                    i3 &= -897;
                }
                if (i5 != 0) {
                    enabled = true;
                }
                if (i6 != 0) {
                    function02 = NoOpLambdas.NoOpSecond;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(115895542, i3, -1, "com.ui.core.ui.component.toolbar.UiToolbarIconButton (UiToolbarIconButton.kt:22)");
            }
            ComposableLambda composableLambda = ComposableLambdaKt.composableLambda(composerStartRestartGroup, 681693274, true, new Alarm(enabled, color, imageVector));
            int i7 = i3 >> 6;
            // Shifting moves modifier's slot to the first position, enabled's to the second and
            // onClick's to the third, matching the argument order; 24 flags positions 3 and 4,
            // where null is passed.
            ToolbarActionButtons.ActionButtonContainer(modifier2, enabled, function02, null, null, composableLambda, composerStartRestartGroup, ((i3 >> 3) & 14) | 196608 | (i7 & 112) | (i7 & 896), 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Registers a lambda with the resolved modifier, colour and onClick and the original
            // flags, so the runtime can rerun this group on its own.
            scopeUpdateScopeEndRestartGroup.updateScope(new ComponentBase(imageVector, modifier2, color, enabled, function02, i, i2));
        }
    }
}
