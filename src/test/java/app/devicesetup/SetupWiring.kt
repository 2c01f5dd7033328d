package app.devicesetup

import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.StartMain
import com.ui.unifi.play.utility.MqttManager
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import stubs.keystore.FakeAndroidKeyStore

/**
 * The program's start the setup tests share: MainActivity launched on Wi-Fi (StartMain.launchOnWifi)
 * with [standIns] running and the in-memory keystore in place, under [compose]; after the test the
 * app's MQTT connections go before the broker they talk to, then the stand-ins close.
 */
class MainOnWifi(private vararg val standIns: AutoCloseable) : TestRule {
    val compose = createEmptyComposeRule()
    lateinit var activity: MainActivity

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            FakeAndroidKeyStore.install()
            activity = StartMain.launchOnWifi()
            try {
                base.evaluate()
            } finally {
                ((activity.application as PlayApplication).componentManager().generatedComponent() as ApplicationComponent)
                    .mqttManagerProvider.get().let { (it as MqttManager).release() }
                standIns.forEach { it.close() }
            }
        }
    }, description)

    /** Opens [route] in MainActivity's own nav graph (NavGraphRegistrar's destinations). */
    fun open(route: String) {
        compose.runOnUiThread { activity.navController.navigate(route) }
        compose.waitForIdle()
    }
}

/**
 * The one bound of every wait in the tests, in wall time: room for a CI machine several times slower than a quiet one.
 * A wait ends as soon as what it waits for comes, so a green run never pays it.
 */
const val WAIT_MILLIS = 120_000L

/** Lets the main looper's clock run (the view models' delays are on it) until [done] or [WAIT_MILLIS]; [what] names it in the failure. */
fun waitWithClock(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_MILLIS
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    check(done()) { "$what: not reached in ${WAIT_MILLIS / 1000} s" }
}
