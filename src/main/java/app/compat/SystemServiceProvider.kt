/*
 * Wraps system-service lookups in deferred lambdas. Each function returns a lambda that, only when
 * invoked, casts the application to PlayApplication and fetches the requested service from it.
 */
package app.compat

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.data.DataStoreFactory
import com.ui.unifi.play.PlayApplication

@Suppress("functionName")
object SystemServiceProvider {

    fun WifiManager(application: DataStoreFactory): () -> Any? = {
        (application.application as PlayApplication).getSystemService(WifiManager::class.java)
    }

    fun ConnectivityManager(application: DataStoreFactory): () -> Any? = {
        (application.application as PlayApplication).getSystemService(ConnectivityManager::class.java)
    }
}
