/*
 * Continuation for DeviceStatusFlowMapper.emit with no local slots: invokeSuspend stores the
 * resumed value, sets label's sign bit and calls emit with a null value and itself.
 */
package app.groups;

public final class FlowEmitContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public final DeviceStatusFlowMapper owner;

   public FlowEmitContinuation(DeviceStatusFlowMapper owner, R7.d completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return owner.emit(null, this);
   }
}
