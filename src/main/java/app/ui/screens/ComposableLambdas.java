/*
 * Holds two ComposableLambda singletons, each wrapping a ComposableGuard under a fixed key with
 * tracking turned off, so their content renders nothing.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1524582434, false, ComposableGuard.alternateInstance);
    public static final ComposableLambda slotLambda = ComposableLambdaKt.composableLambdaInstance(1223906030, false, ComposableGuard.defaultInstance);
}
