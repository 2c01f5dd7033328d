/*
 * Returns the ActionSerializer singleton, the same serializer whose descriptor Action reports
 * missing fields against.
 */
package app.account;

import kotlinx.serialization.KSerializer;

public final class ActionCompanion {
   public final KSerializer serializer() {
      return ActionSerializer.INSTANCE;
   }
}
