/*
 * Unwraps the serializer held in the lazy value BaseAccountRequest.INSTANCE and returns it.
 */
package app.account;

import kotlinx.serialization.KSerializer;

import app.util.lazy.LazyValue;

public final class StateCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((LazyValue)BaseAccountRequest.INSTANCE).getValue();
   }
}
