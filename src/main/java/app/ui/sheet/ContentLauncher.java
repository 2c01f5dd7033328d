/*
 * Connects a key flow to UuidUpdater inside a coroutine scope: invoke goes through create, which
 * puts the scope into L$0, then runs invokeSuspend once and returns N7.z_2.a. The two MutableState
 * holders and the content lambda are captured at construction and handed to the UuidUpdater, so
 * each update lands in the same two MutableState objects.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

import flows.TransformFlow;

public final class ContentLauncher extends T7.j_2 implements a8.m_2 {
   public Object L$0;
   public final B9.j_2 $stateKey;
   public final MutableState $uuidState;
   public final MutableState $contentState;
   public final ComposableLambda $content;

   public ContentLauncher(
      B9.j_2 $stateKey,
      MutableState $uuidState,
      MutableState $contentState,
      ComposableLambda $content,
      R7.d $completion
   ) {
      super(2, $completion);
      this.$stateKey = $stateKey;
      this.$uuidState = $uuidState;
      this.$contentState = $contentState;
      this.$content = $content;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      F1.s_2.w($result);
      // L$0 holds whatever create received, cast here to app.continuation.E_2; a value of any
      // other type fails with ClassCastException.
      app.continuation.E_2 $this$launch = (app.continuation.E_2) this.L$0;
      // Runs a UuidUpdater for every value of the key flow, collected in this scope.
      B9.u0_2.x(
         new TransformFlow(
            this.$stateKey,
            new UuidUpdater(this.$uuidState, this.$contentState, this.$content, null),
            2
         ),
         $this$launch
      );
      return N7.z_2.a;
   }

   @Override
   public final R7.d create(Object value, R7.d $completion) {
      // Carries the four captured values over, so each invocation works on the same states and
      // content and only the scope differs.
      ContentLauncher launcher = new ContentLauncher(this.$stateKey, this.$uuidState, this.$contentState, this.$content, $completion);
      launcher.L$0 = value;
      return launcher;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ContentLauncher launcher = (ContentLauncher) this.create((app.continuation.E_2) p1, (R7.d) p2);
      N7.z_2 unit = N7.z_2.a;
      launcher.invokeSuspend(unit);
      return unit;
   }
}
