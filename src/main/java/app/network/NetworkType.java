/*
 * Two network kinds with fixed integer codes: ETHERNET is 0 and WIFI is 1.
 */
package app.network;

public enum NetworkType {
   ETHERNET(0),
   WIFI(1);

   private final int value;

   private NetworkType(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
