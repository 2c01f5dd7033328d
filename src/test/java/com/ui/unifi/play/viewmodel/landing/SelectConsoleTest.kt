package com.ui.unifi.play.viewmodel.landing

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.config.ComponentAdapter
import app.remote.AccountConnectionHelper
import app.remote.UcoreProvider
import com.ui.unifi.core.base.UniFiCore
import com.ui.unifi.core.storage.MemoryStorage
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.datasource.ConsoleRemoteDataSource
import java.time.Duration
import landing.ConsoleHeader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.console.ConsoleStandIn
import stubs.keystore.FakeAndroidKeyStore

/** B2: the console list fails while the cloud is unreachable, and the retry lists the account's console. */
@RunWith(RobolectricTestRunner::class)
class SelectConsoleTest {
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun listFailsThenRetryListsTheConsole() = ConsoleStandIn().start().use { standIn ->
        val storage = MemoryStorage()
        storage.setString("sessionCookies", "session-1")
        UcoreProvider.ucore = UniFiCore(storage)
        val cloud = standIn.server.dispatcher
        standIn.server.dispatcher = object : Dispatcher() { // the cloud is down for the first fetch
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val consoles = (app.generatedComponent() as ApplicationComponent).consoleRepositoryProvider.get() as ConsoleRepository
        val viewModel = SelectConsoleViewModel(app, SavedStateHandle(), ComponentAdapter(ConsoleRemoteDataSource()), AccountConnectionHelper(consoles, null, null))

        waitFor { !viewModel.uiState.value.isFetching }
        assertEquals(ConsoleHeader.FETCH_ERROR, viewModel.uiState.value.error)

        standIn.server.dispatcher = cloud
        viewModel.loadConsoles() // the screen's retry
        waitFor { viewModel.uiState.value.consoles?.isNotEmpty() == true }
        assertEquals(null, viewModel.uiState.value.error)
        assertEquals(listOf(standIn.consoleId), viewModel.uiState.value.consoles!!.map { it.id })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
