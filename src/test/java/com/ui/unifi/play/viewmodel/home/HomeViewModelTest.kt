package com.ui.unifi.play.viewmodel.home

import app.device.SpeakerGraph
import app.device.awaitMain
import app.group.ops.GroupActions
import com.ui.unifi.play.PlayApplication
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.speaker.SpeakerStandIn

/** Job C1: the home dashboard's top bar names the speakers' space; tabs and the picked-device list follow the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayApplication::class)
class HomeViewModelTest {
    @Test
    fun dashboardShowsTheSpaceAndFollowsTabsAndPicks() = runBlocking {
        SpeakerStandIn("amp-1").start().use {
            SpeakerGraph("amp-1").use { graph ->
                graph.connect()
                val vm = HomeViewModel(
                    graph.standalone, graph.provider, HandlePlaybackControlUseCase(graph.provider),
                    GroupActions(graph.provider), UiStateUpdateBlocker(),
                )
                // The screen collects the state; without a collector it stays at its initial value.
                vm.homeUiState.launchIn(graph.scope)
                awaitMain { vm.homeUiState.value.title.isNotEmpty() }
                assertEquals("UniFi Play", vm.homeUiState.value.title)

                vm.selectedTab.value = HomeTab.GROUPS
                awaitMain { vm.homeUiState.value.selectedTab == HomeTab.GROUPS }
                assertEquals(HomeTab.GROUPS, vm.homeUiState.value.selectedTab)

                vm.toggleDeviceInList("amp-1")
                assertEquals(setOf("amp-1"), vm.deviceListFlow.value)
                vm.toggleDeviceInList("amp-1")
                assertEquals(emptySet<String>(), vm.deviceListFlow.value)
            }
        }
    }
}
