/*
 * Returns the ClearTextEvent singleton as the serializer for callers.
 */
package app.account;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {
   public final KSerializer serializer() {
      return ClearTextEvent.INSTANCE;
   }
}
