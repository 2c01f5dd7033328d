/*
 * Lists user attributes, each paired with the lowercase string id returned by getId.
 */
package app.account;

public enum UserAttribute {
   UUID("uuid"),
   USERNAME("username"),
   EMAIL("email"),
   AVATAR("avatar");

   private final String id;

   private UserAttribute(String id) {
      this.id = id;
   }

   public final String getId() {
      return this.id;
   }
}
