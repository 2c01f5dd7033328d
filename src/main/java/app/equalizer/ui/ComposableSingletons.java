/*
 * Holds five ComposableLambda values. Each is created once when the class loads, by wrapping a
 * shared lambda instance under its own fixed key.
 */
package app.equalizer.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-965183693, false, ContentLambda.INSTANCE);

    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-2085909973, false, CardContentLambda.FIRST_INSTANCE);

    /**
     * The card lambdas read their content from this class when they run. ThemeColorLambda kind 0
     * shows emptyStateLambda, and kind 1, used for dialogCardLambda, shows dialogLambda.
     */
    public static final ComposableLambda emptyStateCardLambda = ComposableLambdaKt.composableLambdaInstance(-1060394503, false, ThemeColorLambda.FIRST_INSTANCE);

    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(699576638, false, CardContentLambda.SECOND_INSTANCE);

    public static final ComposableLambda dialogCardLambda = ComposableLambdaKt.composableLambdaInstance(1068000816, false, ThemeColorLambda.SECOND_INSTANCE);
}
