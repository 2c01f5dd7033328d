/*
 * Continuation object for DeviceRemover.removeDevice, with slots L$0 to L$4 typed as a
 * DeviceRemover, an AmpDevice, an Iterator, a Group and a List; invokeSuspend keeps the resumed
 * value in result and calls removeDevice again with itself.
 */
package app.devices5;

import com.ui.unifi.play.model.data.device.AmpDevice;
import com.ui.unifi.play.ucore.data.Group;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AmpDeviceContinuation extends ContinuationImpl {
   public DeviceRemover L$0;
   public AmpDevice L$1;
   public Iterator L$2;
   public Group L$3;
   public List L$4;
   public Object result;
   public int label;
   public final DeviceRemover owner;

   public AmpDeviceContinuation(DeviceRemover owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit of label but keeps its low bits, so label 2 becomes Integer.MIN_VALUE +
      // 2.
      this.label = this.label | Integer.MIN_VALUE;
      return owner.removeDevice(null, this);
   }
}
