/*
 * Continuation for DeviceController.send: invokeSuspend keeps the resumed value, sets label's sign
 * bit and calls send with two null arguments and this object.
 */
package app.devices5;

public final class ServiceContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public final DeviceController service;

   public ServiceContinuation(DeviceController service, T7.c_2 completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.service.send(null, null, this);
   }
}
