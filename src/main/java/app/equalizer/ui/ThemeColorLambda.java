/*
 * Shared composable lambda whose kind sets its role. Kinds 0 and 1 draw a content card around
 * emptyStateLambda or dialogLambda from ComposableSingletons. Kinds 2 and 3, and any higher value,
 * read the current ThemeColors and return one boxed color: muted text, primary accent or primary
 * surface. The five static instances cover kinds 0 to 4.
 */
package app.equalizer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import app.functions.Function2;
import app.theme.UiTheme;
import app.theme.colors.ThemeColors;
import app.util.lazy.Unit;
import ui.component.list.UiContentCardKt;

public final class ThemeColorLambda implements Function2 {
    public ThemeColorLambda(int kind) {this.kind = kind;}

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When changed masked with 11 equals 2 and the composer is skipping, the card is
                // not drawn again.
                if((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The card's content is read from ComposableSingletons when invoke runs, not
                    // when this class loads. As a result, this class's static setup does not
                    // depend on ComposableSingletons.
                    UiContentCardKt.UiContentCard(100663296, 255, composer, ComposableSingletons.emptyStateLambda, null, null, null, null, null, null, null, null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if((((Number)changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiContentCardKt.UiContentCard(100663296, 255, composer, ComposableSingletons.dialogLambda, null, null, null, null, null, null, null, null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Each color branch opens its own replaceable group and closes it just before
                // returning; both calls must stay on every path.
                composer.startReplaceableGroup(-1712845184);
                // Trace start and end sit behind the same tracing check, so they are emitted
                // together or not at all.
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }

                // The theme is consumed from the UiTheme.localTheme composition local, so the
                // color follows whatever theme an enclosing provider set.
                ThemeColors colors = (ThemeColors)composer.consume(UiTheme.localTheme);
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                long color = colors.getScheme().text.muted;
                composer.endReplaceableGroup();
                return Color.box_impl(color);
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                composer.startReplaceableGroup(-104204247);
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1, "com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }

                ThemeColors colors = (ThemeColors)composer.consume(UiTheme.localTheme);
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                long color = colors.getScheme().accent.primary;
                composer.endReplaceableGroup();
                return Color.box_impl(color);
            }
            // Kind 4, held by FIFTH_INSTANCE, lands here, as does any other value above 3.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number)changedArg).intValue();
                composer.startReplaceableGroup(2029252316);
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2098144132, 0, -1,"com.ui.core.ui.theme.UiTheme.<get-colors> (UiTheme.kt:61)");
                }
                ThemeColors themeColors = (ThemeColors) composer.consume(UiTheme.localTheme);
                if(ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                long color = themeColors.getScheme().surface.primary;
                composer.endReplaceableGroup();
                return Color.box_impl(color);
            }
        }

    }

    /**
     * Set once by the constructor and read on every invoke.
     */
    public final int kind;
    public static final ThemeColorLambda FIRST_INSTANCE = new ThemeColorLambda(0);
    public static final ThemeColorLambda SECOND_INSTANCE = new ThemeColorLambda(1);
    public static final ThemeColorLambda THIRD_INSTANCE = new ThemeColorLambda(2);
    public static final ThemeColorLambda FOURTH_INSTANCE = new ThemeColorLambda(3);
    public static final ThemeColorLambda FIFTH_INSTANCE = new ThemeColorLambda(4);
}
