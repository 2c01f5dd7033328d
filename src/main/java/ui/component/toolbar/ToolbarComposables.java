/*
 * Holds thirteen ComposableLambda singletons, each wrapping one toolbar lambda from
 * ToolbarSlotLambdas or ToolbarLambdas. They are built once when the class loads, so every use
 * shares the same instance. Each gets its own fixed key, and false marks it untracked, so the
 * runtime does not watch the lambda itself for changes; that suits a block that never changes.
 */
package ui.component.toolbar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarComposables {
    /**
     * All thirteen keys differ. Changing one alters the group identity the runtime uses for that
     * lambda, so keep each key unique.
     */
    public static final ComposableLambda ToolbarLambda1 = ComposableLambdaKt.composableLambdaInstance(1944990254, false, ToolbarSlotLambdas.emptyContent);
    public static final ComposableLambda ToolbarLambda2 = ComposableLambdaKt.composableLambdaInstance(2111841633, false, ToolbarSlotLambdas.infoIconContent);
    public static final ComposableLambda ToolbarLambda3 = ComposableLambdaKt.composableLambdaInstance(-1242948838, false, ToolbarSlotLambdas.backIconContent);
    public static final ComposableLambda ToolbarLambda4 = ComposableLambdaKt.composableLambdaInstance(-1751064054, false, ToolbarLambdas.TitleAlternate);
    public static final ComposableLambda ToolbarLambda5 = ComposableLambdaKt.composableLambdaInstance(761238137, false, ToolbarLambdas.ExtraLongTitle);
    public static final ComposableLambda ToolbarLambda6 = ComposableLambdaKt.composableLambdaInstance(-1544349696, false, ToolbarSlotLambdas.saveTextContent);
    public static final ComposableLambda ToolbarLambda7 = ComposableLambdaKt.composableLambdaInstance(-2072242695, false, ToolbarSlotLambdas.navIconContent);
    public static final ComposableLambda ToolbarLambda8 = ComposableLambdaKt.composableLambdaInstance(563345641, false, ToolbarLambdas.CancelAction);
    public static final ComposableLambda ToolbarLambda9 = ComposableLambdaKt.composableLambdaInstance(1226098103, false, ToolbarSlotLambdas.saveButtonContent);
    public static final ComposableLambda ToolbarLambda10 = ComposableLambdaKt.composableLambdaInstance(1866248624, false, ToolbarSlotLambdas.iconButtonContent);
    public static final ComposableLambda ToolbarLambda11 = ComposableLambdaKt.composableLambdaInstance(-1819233120, false, ToolbarLambdas.TitleText);
    public static final ComposableLambda ToolbarLambda12 = ComposableLambdaKt.composableLambdaInstance(-578620507, false, ToolbarLambdas.NavigationIcon);
    public static final ComposableLambda ToolbarLambda13 = ComposableLambdaKt.composableLambdaInstance(-861090971, false, ToolbarLambdas.LongTitle);
}
