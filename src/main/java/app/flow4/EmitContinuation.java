/*
 * Continuation for DeviceStreamTransformer.emit: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of label and calls emit again with a null value and this object.
 */
package app.flow4;

import app.auth.DeviceStreamTransformer;

public final class EmitContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public final DeviceStreamTransformer emitter;

   public EmitContinuation(DeviceStreamTransformer emitter, R7.d completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
