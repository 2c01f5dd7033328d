package app.devicesetup

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import com.ui.unifi.play.MainActivity

/** Opens [route] in MainActivity's own nav graph (NavGraphRegistrar's destinations). */
fun open(rule: AndroidComposeTestRule<*, MainActivity>, route: String) {
    rule.runOnUiThread { rule.activity.navController.navigate(route) }
    rule.waitForIdle()
}

/** The phone on Wi-Fi, as the network callbacks report it (the app talks to speakers only then). */
fun phoneOnWifi(activity: MainActivity) {
    val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
}

/** Lets the main looper's clock run (the view models' delays are on it) until [done] or 30 s. */
fun waitWithClock(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    check(done()) { "not reached in 30 s" }
}
