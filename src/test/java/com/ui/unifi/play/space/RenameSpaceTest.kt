package com.ui.unifi.play.space

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.space.RenameSpaceTask
import com.ui.unifi.play.ApplicationComponent
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.space.presentation.RenameSpaceViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.FakeAndroidKeyStore

/** B5: renaming a standalone space keeps its id and changes its name on the phone; a name nobody has renames nothing. */
@RunWith(RobolectricTestRunner::class)
class RenameSpaceTest {
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun aStandaloneSpaceIsRenamedOnThePhone() {
        val app = ApplicationProvider.getApplicationContext<PlayApplication>()
        val consoles = (app.generatedComponent() as ApplicationComponent).consoleRepositoryProvider.get() as ConsoleRepository
        runBlocking {
            consoles.saveSpace("standalone_space:Kitchen", "Kitchen", null, true)
            consoles.saveSpace("standalone_space:Den", "Den")
        }
        val renamed = RenameSpaceViewModel(SavedStateHandle(mapOf("spaceName" to "Kitchen")), CoroutineScope(Dispatchers.IO), consoles, consoles)
        waitFor { renamed.spaceNameFlow.value.presetNames.size == 2 }
        assertEquals(setOf("Kitchen", "Den"), renamed.spaceNameFlow.value.presetNames.toSet()) // the taken names the screen refuses

        runBlocking { RenameSpaceTask(renamed, "Pantry")() }
        val gone = RenameSpaceViewModel(SavedStateHandle(mapOf("spaceName" to "Attic")), CoroutineScope(Dispatchers.IO), consoles, consoles)
        runBlocking { RenameSpaceTask(gone, "Cellar")() }

        val spaces = runBlocking { consoles.getAllSpaceName() }.associate { it.id to it.spaceName }
        assertEquals(mapOf("standalone_space:Kitchen" to "Pantry", "standalone_space:Den" to "Den"), spaces)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
