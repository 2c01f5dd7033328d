/*
 * Continuation for DeviceStatusFlowMapper.emit with slots for the mapper, a B9.k_2, a Collection,
 * an Iterator and a String; invokeSuspend records the resumed value, flags label and re-enters
 * emit with itself.
 */
package app.groups;

import java.util.Collection;
import java.util.Iterator;

public final class CollectContinuation extends T7.c_2 {
   public Object result;
   public int label;
   public DeviceStatusFlowMapper L$0;
   public B9.k_2 L$1;
   public Collection L$2;
   public Iterator L$3;
   public String L$4;
   public final DeviceStatusFlowMapper owner;

   public CollectContinuation(DeviceStatusFlowMapper owner, R7.d completion) {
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
