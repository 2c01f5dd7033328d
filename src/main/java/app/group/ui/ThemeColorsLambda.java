/*
 * Two shared composable bodies picked by $arity. colorsLambda reads the current ThemeColors from
 * UiTheme.localTheme and returns its scheme color as a boxed Color. previewLambda draws
 * CreateGroupForm filled with two sample devices.
 */
package app.group.ui;

import a8.m_2;
import app.alarm.settings.DeviceBinaryFunction;
import com.ui.core.ui.theme.UiTheme;
import app.time.NavigationLambda;
import app.ui.screens.ProvidedValueFactory;
import collections.AutofillHelper;
import model.DeviceModel;
import palette.ThemeColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class ThemeColorsLambda implements m_2 {
    public static final ThemeColorsLambda colorsLambda = new ThemeColorsLambda(0);
    public static final ThemeColorsLambda previewLambda = new ThemeColorsLambda(1);
    // Selects which body invoke runs.
    public final int $arity;

    public ThemeColorsLambda(int i) {
        this.$arity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeColors themeColors;
        switch (this.$arity) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceableGroup(-143559385);
                // Trace events are emitted only while composition tracing is on. The start and end
                // calls stay paired around the theme read.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }
                themeColors = (ThemeColors) composer.consume(UiTheme.localTheme);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                long j = themeColors.getColors().scheme.color;
                composer.endReplaceableGroup();
                return Color.box_impl(j);
            default:
                Composer composer2 = (Composer) obj;
                // Draws unless the flags masked with 11 equal 2 and the composer is skipping. This
                // is the usual skip test inverted, with the branches swapped.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Sample state with two devices labelled Living Room and Media Room, so the
                    // form renders without real device data.
                    CreateGroupScreen.CreateGroupForm(new CreateGroupUiState(AutofillHelper.immutableListOf(new DeviceItemUiState[]{new DeviceItemUiState(DeviceModel.UPL_AMP_W, "1", "Living Room", null, null, false), new DeviceItemUiState(DeviceModel.UPL_AMP_B, "2", "Media Room", null, null, false)}), 3), new NavigationLambda(7), new DeviceBinaryFunction(1), new ProvidedValueFactory(0), composer2, 3504);
                } else {
                    composer2.skipToGroupEnd();
                }
                return N7.z_2.a;
        }
    }
}
