package com.ui.unifi.play

import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.keystore.FakeAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    @Test
    fun mainActivityStartsWithItsFieldsInjectedFromOneGraph() {
        // setup() runs onCreate, whose body reads networkManager: injection happened in super.onCreate.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(first.networkManager, second.networkManager)
        assertSame(first.encryptedStorage, second.encryptedStorage)
        assertSame(first.overlayEventBus, second.uiEventBus)
        // Each activity's main view model comes from the Hilt factory, over the graph's one console repository.
        assertSame(first.mainActivityViewModel.consoleRepository, second.mainActivityViewModel.consoleRepository)
    }
}
