/*
 * Lazily creates and caches one Client, guarded by the holder's monitor so that concurrent callers
 * share a single instance.
 */
package app.client;

import android.content.Context;

import app.remote.Client;

public final class ClientHolder {
   public static final ClientHolder INSTANCE;
   public Client client;

   public static Client getClient(Context context) {
      ClientHolder holder = INSTANCE;
      // Checking and creating inside one lock keeps two threads from each building a Client.
      synchronized(holder) {
         if (holder.client == null) {
            Context ctx;
            // Prefers the application context so the cached client does not hold a short-lived
            // context alive.
            if (context.getApplicationContext() != null) {
               ctx = context.getApplicationContext();
            } else {
               ctx = context;
            }

            holder.client = new Client(ctx, 12);
         }

         return holder.client;
      }
   }

   static {
      ClientHolder holder = new ClientHolder();
      holder.client = null;
      INSTANCE = holder;
   }
}
