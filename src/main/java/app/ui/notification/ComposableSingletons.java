/*
 * Keeps one ComposableLambda for each notification part: expanded icon, collapsed icon, header,
 * body, footer and preview. Each is created once, when the class loads, from a fixed integer key
 * and its content singleton, so every use shares the same instance.
 */
package app.ui.notification;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The first argument is the key Compose uses to identify the lambda; false marks the lambda as
     * untracked.
     */
    public static final ComposableLambda expandedIconLambda = ComposableLambdaKt.composableLambdaInstance(-1640057657, false, ExpandedIconContent.INSTANCE);
    public static final ComposableLambda collapsedIconLambda = ComposableLambdaKt.composableLambdaInstance(-777066677, false, CollapsedIconContent.INSTANCE);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(925965292, false, HeaderContent.INSTANCE);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(262194027, false, BodyContent.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-565915968, false, FooterContent.INSTANCE);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(980152448, false, PreviewContent.INSTANCE);
}
