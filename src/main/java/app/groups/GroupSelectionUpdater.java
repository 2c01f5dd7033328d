/*
 * Writes each AudioStream it receives into the view model's selectionState. invoke builds a fresh
 * instance through create, which puts the stream in L$0, then runs invokeSuspend at once and
 * returns N7.z_2.a without looking at its result.
 */
package app.groups;

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel;

import audio.AudioStream;

public final class GroupSelectionUpdater extends T7.j_2 implements a8.m_2 {
   public Object L$0;
   public final TorveTorViewModel this$0;

   public GroupSelectionUpdater(TorveTorViewModel viewModel, R7.d completion) {
      super(2, completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      F1.s_2.w($result);
      AudioStream stream = (AudioStream) this.L$0;
      B9.I0_2 state = this.this$0.selectionState;

      // Retries until the state is swapped to the new value.
      while(true) {
         Object current = state.getValue();
         AudioStream previous = (AudioStream) current;
         // Each pass hands m the value just read from getValue along with the stream; a false
         // result starts another pass, and only true ends the method.
         boolean updated = state.m(current, stream);
         if (updated) {
            return N7.z_2.a;
         }
      }
   }

   @Override
   public final R7.d create(Object value, R7.d completion) {
      GroupSelectionUpdater updater = new GroupSelectionUpdater(this.this$0, completion);
      updater.L$0 = value;
      return updater;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      GroupSelectionUpdater updater = (GroupSelectionUpdater) this.create((AudioStream) p1, (R7.d) p2);
      N7.z_2 unit = N7.z_2.a;
      updater.invokeSuspend(unit);
      return unit;
   }
}
