/*
 * Returns the ComponentBase singleton as the serializer for callers.
 */
package app.account;

import kotlinx.serialization.KSerializer;

public final class TokenCompanion {
   public final KSerializer serializer() {
      return ComponentBase.INSTANCE;
   }
}
