/*
 * Holds eleven composable lambdas created once when the class loads, each wrapping a lambda from
 * the sheet lambda classes or ControlRepositoryHolder under its own fixed key. Every instance
 * passes false for tracking, so none of them is tracked.
 */
package app.ui.sheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract, so the lambdas are used through these static fields rather than through an instance.
 */
public abstract class ComposableSingletons {
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
      -306374614,
      false,
      SheetContentLambda.INSTANCE
   );
   /**
    * ControlRepositoryHolder supplies four of the lambdas (B to E) and SheetLambdas three (B to
    * D); the other four come from INSTANCE fields.
    */
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
      1242081380, false, ControlRepositoryHolder.lambdaB
   );
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
      -2125900393, false, ControlRepositoryHolder.lambdaC
   );
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
      -1684091976,
      false,
      SheetHeaderLambda.INSTANCE
   );
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(
      214853989, false, ControlRepositoryHolder.lambdaD
   );
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(
      -2078913566, false, SheetLambdas.lambdaD
   );
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(
      504542919,
      false,
      SheetFooterLambda.INSTANCE
   );
   public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(
      -403637981,
      false,
      SheetHandleLambda.INSTANCE
   );
   public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(
      1371219350, false, ControlRepositoryHolder.lambdaE
   );
   public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
      1271389810, false, SheetLambdas.lambdaB
   );
   public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
      -5028849, false, SheetLambdas.lambdaC
   );
}
