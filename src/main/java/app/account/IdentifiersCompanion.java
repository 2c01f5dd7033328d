/*
 * Unwraps the serializer held in the lazy value ApiResponse2.INSTANCE and returns it.
 */
package app.account;

import kotlinx.serialization.KSerializer;

import app.util.lazy.LazyValue;

public final class IdentifiersCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((LazyValue)ApiResponse2.INSTANCE).getValue();
   }
}
