/*
 * collect builds a DeviceStatusFlowMapper around the caller's collector and the view model and
 * hands it to the upstream collect. index picks the mapper's mode: 0 and 1 pass through as they
 * are, and every other value, such as 5 or -1, becomes 2.
 */
package app.groups;

import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel;

// Passes each upstream value through a DeviceStatusFlowMapper of the kind selected by index.
public final class GroupFlowMapper implements B9.j_2 {
   public final int index;
   public final B9.j_2 upstream;
   public final TorveTorViewModel viewModel;

   public GroupFlowMapper(B9.j_2 upstream, TorveTorViewModel viewModel, int index) {
      this.index = index;
      this.upstream = upstream;
      this.viewModel = viewModel;
   }

   @Override
   public final Object collect(B9.k_2 collector, R7.d continuation) {
      switch(this.index) {
      case 0: {
         DeviceStatusFlowMapper mapper = new DeviceStatusFlowMapper(collector, this.viewModel, 0);
         Object result = this.upstream.collect(mapper, continuation);
         // Any result other than COROUTINE_SUSPENDED is replaced by N7.z_2.a, so callers get
         // either the suspension marker or that single value.
         return result != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : result;
      }
      case 1: {
         DeviceStatusFlowMapper mapper = new DeviceStatusFlowMapper(collector, this.viewModel, 1);
         Object result = this.upstream.collect(mapper, continuation);
         return result != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : result;
      }
      default: {
         DeviceStatusFlowMapper mapper = new DeviceStatusFlowMapper(collector, this.viewModel, 2);
         Object result = this.upstream.collect(mapper, continuation);
         return result != S7.a_2.COROUTINE_SUSPENDED ? N7.z_2.a : result;
      }
      }
   }
}
