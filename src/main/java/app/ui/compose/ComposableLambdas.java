package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds two shared composable lambdas built once at class initialization, wrapping the stateLambda
 * and SliderColumnPreview singletons.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaPrimary;
    public static final ComposableLambda lambdaSecondary;

    static {
        // Each integer is the key given to composableLambdaInstance with its block; false is
        // passed as its tracked argument.
        lambdaPrimary = ComposableLambdaKt.composableLambdaInstance(-665340777, false, stateLambda.INSTANCE);
        lambdaSecondary = ComposableLambdaKt.composableLambdaInstance(-1057719662, false, SliderColumnPreview.INSTANCE);
    }
}
