/*
 * Creates two composable lambda instances once at class load, each under its own fixed key: one
 * over UiSettingsCardContent.INSTANCE and one over ThemeColorsLambda.previewLambda.
 */
package app.group.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda colorsComposable = ComposableLambdaKt.composableLambdaInstance(1951520569, false, UiSettingsCardContent.INSTANCE);
    public static final ComposableLambda previewComposable = ComposableLambdaKt.composableLambdaInstance(-1256155215, false, ThemeColorsLambda.previewLambda);
}
