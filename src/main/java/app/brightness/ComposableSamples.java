/*
 * Holds three shared composable lambdas. Each is built once at class load from a singleton body,
 * with its own fixed integer key and the tracked flag set to false.
 */
package app.brightness;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSamples {

    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(1437168092, false, SliderStateContent.INSTANCE);
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-1126790930, false, ColorPickerPreview.INSTANCE);
    public static final ComposableLambda tertiaryLambda = ComposableLambdaKt.composableLambdaInstance(-1597872326, false, ClickListener.INSTANCE);
}
