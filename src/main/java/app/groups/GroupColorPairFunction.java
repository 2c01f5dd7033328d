/*
 * Builds an N7.j_2 from a Group and a Color: invoke unboxes the color to its long form, stores
 * both in a new instance of arity 3 and runs its invokeSuspend right away, which boxes the long
 * back into a Color.
 */
package app.groups;

import androidx.compose.ui.graphics.Color;

import com.ui.unifi.play.ucore.data.Group;

public final class GroupColorPairFunction extends T7.j_2 implements a8.n_2 {
   public Group L$0;
   public long J$0;

   public GroupColorPairFunction(int arity, R7.d $completion) {
      super(arity, $completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      F1.s_2.w($result);
      Group group = this.L$0;
      long it = this.J$0;
      return new N7.j_2(group, Color.box_impl(it));
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      Group group = (Group) p1;
      long color = ((Color) p2).unbox_impl();
      GroupColorPairFunction function = new GroupColorPairFunction(3, (R7.d) p3);
      function.L$0 = group;
      function.J$0 = color;
      return function.invokeSuspend(N7.z_2.a);
   }
}
