/*
 * Continuation for GroupActions.restartDevice, with an untyped L$0 slot and two IControlRepository
 * slots; invokeSuspend records the resumed value and re-enters restartDevice with a null first
 * argument and this object.
 */
package app.devices5;

import com.ui.unifi.play.model.repository.console.IControlRepository;

import app.group.ops.GroupActions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlRepositoryContinuation extends ContinuationImpl {
   public Object L$0;
   public IControlRepository L$1;
   public IControlRepository L$2;
   public Object result;
   public int label;
   public final GroupActions owner;

   public ControlRepositoryContinuation(GroupActions owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The low bits of label stay as they were, and only the sign bit is added.
      this.label = this.label | Integer.MIN_VALUE;
      return owner.restartDevice(null, this);
   }
}
