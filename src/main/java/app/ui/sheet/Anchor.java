/*
 * Lists three anchor positions; getEntries returns one shared list built once from values().
 */
package app.ui.sheet;

import kotlin.enums.EnumEntries;

public enum Anchor {
   DEFAULT,
   BOTTOM,
   TOP;

   private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
