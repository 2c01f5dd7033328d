package com.ui.unifi.play

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.console.ConsoleStandIn
import stubs.keystore.FakeAndroidKeyStore
import stubs.speaker.SpeakerStandIn
import stubs.sso.SsoStandIn

/**
 * The start command, `mvn -B -o test -Dtest=StartMain` from the repository root: starts
 * MainActivity with the stand-ins running, prints the texts of its first screen and writes
 * build/app/target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {
    // Set up before the activity starts: the keystore EncryptedStorage needs, and the sign-in
    // service, console and speaker the app talks to.
    init {
        FakeAndroidKeyStore.install()
    }

    private val standIns = listOf(SsoStandIn().start(), ConsoleStandIn().start(), SpeakerStandIn().start())

    @After
    fun stop() = standIns.forEach { it.close() }

    @Test
    fun start() {
        val activity = launchOnWifi()
        val root = activity.window.decorView
        println("First screen:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/first-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /**
         * Starts MainActivity on a phone that is on Wi-Fi: the network callback its onCreate
         * registers hears a Wi-Fi network before the first resume (without it, the home screen
         * opens the connect-Wi-Fi screen on resume).
         */
        fun launchOnWifi(): MainActivity {
            val controller = Robolectric.buildActivity(MainActivity::class.java).create()
            phoneOnWifi(controller.get())
            val activity = controller.start().postCreate(null).resume().visible().get()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            return activity
        }

        /** The phone on Wi-Fi, as the network callbacks [activity] registered hear it. */
        fun phoneOnWifi(activity: MainActivity) {
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
        }

        fun texts(view: View): List<String> = when (view) {
            is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun semanticsTexts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.children.flatMap(::semanticsTexts)
    }
}
