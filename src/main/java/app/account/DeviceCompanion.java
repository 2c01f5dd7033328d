/*
 * Returns the DialogContent singleton as the serializer for callers.
 */
package app.account;

import kotlinx.serialization.KSerializer;

public final class DeviceCompanion {
   public final KSerializer serializer() {
      return DialogContent.INSTANCE;
   }
}
