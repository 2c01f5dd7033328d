package com.ui.unifi.play.setup

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.setup.ui.StandaloneSearchEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J1/J6: a search that finds nothing for a minute ends in "no devices found"; a speaker found stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandaloneSearchTimerTest {
    private val viewModel = SelectSetupStandaloneDeviceViewModel()
    private val events = mutableListOf<Any?>()

    init {
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
    }

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    @Test
    fun aMinuteWithoutSpeakersEndsTheSearch() {
        viewModel.onDeviceCountChanged(0)
        advance(59)
        assertEquals(emptyList<Any?>(), events)

        advance(2)
        assertEquals(listOf<Any?>(StandaloneSearchEvent), events)
    }

    @Test
    fun aSpeakerFoundStopsTheSearchMinute() {
        viewModel.onDeviceCountChanged(0)
        advance(30)
        viewModel.onDeviceCountChanged(1)
        advance(60)

        assertEquals(emptyList<Any?>(), events)
    }
}
