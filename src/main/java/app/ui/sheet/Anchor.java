package app.ui.sheet;

public enum Anchor {
   DEFAULT,
   BOTTOM,
   TOP;

   /**
    * Computed once from values() at class load. getEntries always returns this same instance.
    */
   private static final U7.a_2 $ENTRIES = utils.T_2.r0(values());

   public static U7.a_2 getEntries() {
      return $ENTRIES;
   }
}
