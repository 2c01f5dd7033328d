package com.ui.unifi.play

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.console.ConsoleStandIn
import stubs.keystore.FakeAndroidKeyStore

/** The program's start: MainActivity's content is the nav graph, opened on its home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenFromMainTest {
    init {
        FakeAndroidKeyStore.install()
    }

    private val console = ConsoleStandIn().start()

    @After
    fun stop() = console.close()

    @Test
    fun mainActivityShowsTheHomeScreen() {
        val activity = StartMain.launchOnWifi()

        assertEquals("home/{consoleId}", activity.navController.currentDestination?.route)
        // The home screen's bottom bar offers to look for speakers.
        assertTrue(activity.getString(R.string.find_device) in StartMain.texts(activity.window.decorView))
    }
}
