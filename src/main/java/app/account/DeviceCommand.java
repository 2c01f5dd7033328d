/*
 * Lists the device commands, each paired with the string id returned by getId.
 */
package app.account;

public enum DeviceCommand {
   GET_STATE("getState"),
   GET_DEVICE_IDENTIFIERS("getDeviceIdentifiers"),
   ACCOUNT_CREATE("accountCreate"),
   ACCOUNT_DELETE("accountDelete"),
   GET_AUTH_TOKEN("authTokenGet"),
   UPDATE_AUTH_TOKEN("authTokenUpdate"),
   INVALIDATE_AUTH_TOKEN("authTokenInvalidate");

   /**
    * Ids differ from constant names; for example GET_AUTH_TOKEN carries authTokenGet.
    */
   private final String id;

   private DeviceCommand(String id) {
      this.id = id;
   }

   public final String getId() {
      return this.id;
   }
}
