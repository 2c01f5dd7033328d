/*
 * Continuation for GroupActions.upgradeDevice: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label and calls upgradeDevice again with a null first argument and this
 * object, whose L$0 slot holds an IControlRepository.
 */
package app.devices5;

import com.ui.unifi.play.model.repository.console.IControlRepository;

import app.group.ops.GroupActions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlCollectContinuation extends ContinuationImpl {
   public IControlRepository L$0;
   public Object result;
   public int label;
   public final GroupActions owner;

   public ControlCollectContinuation(GroupActions owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label = this.label | Integer.MIN_VALUE;
      return owner.upgradeDevice(null, this);
   }
}
