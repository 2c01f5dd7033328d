/*
 * Holds one shared composable lambda that wraps UiContentCardContent.DEFAULT, created once when
 * the class loads.
 */
package app.console.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(483619806, false, UiContentCardContent.DEFAULT);
}
