package com.ui.unifi.play.viewmodel.landing

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.utility.NetworkManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore
import usecase.SpaceNameUseCase

/** B4: naming the new standalone space; an empty name saves nothing, a name becomes the selected space. */
@RunWith(RobolectricTestRunner::class)
class NameSpaceTest {
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun aNamedSpaceIsSavedAndAnEmptyOneIsNot() {
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val graph = app.generatedComponent() as ApplicationComponent
        val consoles = graph.consoleRepositoryProvider.get() as ConsoleRepository
        val viewModel = LandingNameSpaceViewModel(app, SavedStateHandle(mapOf("consoleId" to "standalone_space:")),
            SpaceNameUseCase(consoles), consoles, graph.networkManagerProvider.get() as NetworkManager, SpaceNameUseCase(consoles))

        viewModel.updateSpaceName("")
        viewModel.save().let { idleUntil { it.isCompleted } }
        assertTrue(runBlocking { consoles.getAllSpaceName() }.isEmpty())

        viewModel.updateSpaceName("Kitchen")
        viewModel.save().let { idleUntil { it.isCompleted } }
        val space = runBlocking { consoles.getAllSpaceName() }.single()
        assertEquals("standalone_space:Kitchen" to "Kitchen", space.id to space.spaceName)
        assertEquals("standalone_space:Kitchen", runBlocking { consoles.getCachedSelectedConsole() }?.id)
        idleUntil { viewModel.uiState.value.spaceNames == setOf("Kitchen") }
        assertEquals(setOf("Kitchen"), viewModel.uiState.value.spaceNames)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
