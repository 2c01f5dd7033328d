/*
 * Continuation for DeviceStatusFlowMapper.emit: invokeSuspend keeps the resumed value, sets the
 * sign bit of label and calls emit with a null value and this object.
 */
package app.groups;

public final class GroupEmitContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public final DeviceStatusFlowMapper owner;

   public GroupEmitContinuation(DeviceStatusFlowMapper owner, R7.d completion) {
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
