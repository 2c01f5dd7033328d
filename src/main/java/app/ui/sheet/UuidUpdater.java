/*
 * Runs once per value it receives: it stores a new random UUID string in $uuidState, then replaces
 * $contentState with a tracked composable lambda wrapping the original content together with that
 * value and both states. invoke builds a new instance through create, puts its first argument in
 * L$0 and runs invokeSuspend directly.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import mfa.MfaComposeLambda;

import java.util.UUID;

public final class UuidUpdater extends T7.j_2 implements a8.m_2 {
   public Object L$0;
   public final MutableState $uuidState;
   public final MutableState $contentState;
   public final ComposableLambda $content;

   public UuidUpdater(
      MutableState $uuidState,
      MutableState $contentState,
      ComposableLambda $content,
      R7.d $completion
   ) {
      super(2, $completion);
      this.$uuidState = $uuidState;
      this.$contentState = $contentState;
      this.$content = $content;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      F1.s_2.w($result);
      Object scope = this.L$0;
      MutableState uuidState = this.$uuidState;
      // randomUUID gives a 36-character hex string in 8-4-4-4-12 form, different on each call even
      // when the received value repeats.
      String uuid = UUID.randomUUID().toString();
      // The UUID is set before the content is replaced, so the new wrapper is built after
      // uuidState already holds the new string.
      uuidState.setValue(uuid);
      MutableState contentState = this.$contentState;
      ComposableLambda content = this.$content;
      // Each new UUID gets a freshly wrapped content lambda.
      contentState.setValue(ComposableLambdaKt.composableLambdaInstance(
         335225692, true, new MfaComposeLambda(content, scope, uuidState, contentState, 4)
      ));
      return N7.z_2.a;
   }

   @Override
   public final R7.d create(Object value, R7.d $completion) {
      UuidUpdater updater = new UuidUpdater(this.$uuidState, this.$contentState, this.$content, $completion);
      updater.L$0 = value;
      return updater;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      UuidUpdater updater = (UuidUpdater) this.create(p1, (R7.d) p2);
      N7.z_2 unit = N7.z_2.a;
      updater.invokeSuspend(unit);
      return unit;
   }
}
