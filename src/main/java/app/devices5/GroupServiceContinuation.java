/*
 * Continuation for DeviceController.sendTo, built on T7.c_2: invokeSuspend records the resumed
 * value and the flagged label, then re-enters sendTo with three null arguments and itself.
 */
package app.devices5;

public final class GroupServiceContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public final DeviceController service;

   public GroupServiceContinuation(DeviceController service, T7.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.service.sendTo(null, null, null, this);
   }
}
