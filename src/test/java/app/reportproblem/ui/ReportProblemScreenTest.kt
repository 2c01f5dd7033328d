package app.reportproblem.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.remote.EncryptedStorage
import app.support2.LogFetcher
import app.support2.SupportBundleBuilder
import app.support2.SupportDependencies
import app.support2.SupportFileStore
import app.support2.SupportLogCollector
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.R
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import com.ui.unifi.play.utility.MqttManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import logging.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.Repository
import stubs.keystore.FakeAndroidKeyStore

/** L1 through the screen: the report button builds the support bundle and hands it to a mail or share app. */
@RunWith(RobolectricTestRunner::class)
class ReportProblemScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun reportingBuildsTheBundleAndOffersItToAShareApp() {
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val graph = app.generatedComponent() as ApplicationComponent
        val store = SupportFileStore(app)
        val deps = SupportDependencies(Dispatchers.IO, app, LogFetcher(graph.mqttManagerProvider.get() as MqttManager, store),
            SupportLogCollector(app, store), SupportBundleBuilder(app, store))
        val repository = Repository(deps, graph.getDeviceDao())
        val model = ReportProblemViewModel(graph.encryptedStorageProvider.get() as EncryptedStorage, repository, AppLogger.Companion, repository, repository)
        var left = false
        compose.setContent { UiTheme(darkTheme = false) { ReportProblemScreen(model, {}, { left = true }) } }

        waitFor { model.state.value.isMailAvailable != null } // no mail app here: the share path
        compose.onNodeWithText(app.getString(R.string.mail_play_button_text)).performClick()
        waitFor { model.state.value.supportInformation != null }
        compose.waitForIdle()

        val chooser = shadowOf(compose.activity).nextStartedActivityForResult.intent
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val bundle = File(model.state.value.supportInformation!!.supportFile.path)
        assertTrue(bundle.length() > 0)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        assertNotNull(uri)
        assertEquals(bundle.name, uri!!.lastPathSegment)
        assertTrue(!left)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
