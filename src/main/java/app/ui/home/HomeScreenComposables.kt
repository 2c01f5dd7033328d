package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.audio2.NowPlayingPager
import app.audio2.NowPlayingsUiState
import app.audio3.DevicesRoute
import app.audio4.DeviceList
import app.audio4.ItemList
import app.groups.TorveTorState
import app.torvetor.NavigationCallbacks
import app.keys.observeFlow
import app.nav.graph.NavigationAction
import app.pager2.TaggedPager
import ui.component.toolbar.UiToolbar
import app.ui.button.UiButtonPlain
import app.ui.compose.observeLifecycle
import app.ui.screens.AppScaffold
import app.ui.screens.LoadingDots
import com.ui.unifi.play.R
import content.description.ResStringWithParams
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.FetchState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.tabs.UiTab
import ui.tabs.UiTabLayout
import ui.tabs.UiTabs

/**
 * Container for device-related sections: Now Playing and bottom action bar.
 *
 * @param nowPlayingState State containing currently playing items
 * @param visible Whether device sections should be visible
 * @param onClick Callback when the CTA button is tapped while no devices are shown
 * @param navigationAction Action for the CTA button while devices are shown
 * @param clickAction Handler for Now Playing item interactions
 * @param dispatchingReference Dispatcher for player operations
 */
@Composable
fun DeviceSections(
    nowPlayingState: NowPlayingsUiState,
    visible: Boolean,
    onClick: () -> Unit,
    navigationAction: NavigationAction,
    clickAction: (Any?) -> Unit,
    dispatchingReference: (Any?, Any?) -> Any?
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The Now Playing pager needs both flags, so an empty item list hides it even when visible
        // is true.
        if (visible && nowPlayingState.items.isNotEmpty()) {
            NowPlayingPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                uiState = nowPlayingState,
                onClick = clickAction,
                content = dispatchingReference
            )
        }
        // The action bar is always composed, and visible only decides which button it shows.
        BottomActionBar(visible, onClick, navigationAction)
    }
}

/**
 * Bottom action bar with a context-sensitive CTA button.
 *
 * @param visibility Whether devices exist
 * @param onClick Callback for the button shown when no devices exist
 * @param navigationAction Action for the button shown when devices exist
 */
@Composable
fun BottomActionBar(
    visibility: Boolean,
    onClick: () -> Unit,
    navigationAction: NavigationAction
) {
    // With devices the button opens device management through navigationAction, and otherwise it
    // shows Find Device through onClick.
    if (visibility) {
        // The background comes before the insets padding, so the colour also fills the area behind
        // the navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.surfaces.layers.background)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(
                    start = AppTheme.spacing.horizontal.medium,
                    end = AppTheme.spacing.horizontal.medium,
                    top = AppTheme.spacing.vertical.large,
                    bottom = AppTheme.spacing.vertical.medium
                ),
            contentAlignment = Alignment.Center
        ) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.manage_devices),
                onClick = navigationAction,
            )
        }
    } else {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Here the insets padding sits on the button itself, and no background is drawn behind
            // the navigation bar.
            UiButtonPlain(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.horizontal.medium,
                        end = AppTheme.spacing.horizontal.medium,
                        top = AppTheme.spacing.vertical.large,
                        bottom = AppTheme.spacing.vertical.medium
                    ),
                text = stringResource(R.string.find_device),
                onClick = onClick,
            )
        }
    }
}

/**
 * Sets up the Home screen with Hilt ViewModels and scaffold.
 *
 * @param manager Network manager
 * @param consoleSharedViewModel Console state management
 * @param model View model with UI state (the Hilt-injected view model is used instead)
 * @param actionDispatcher Handler for user actions
 * @param navigationAction Action passed to the top bar
 * @param showFindDeviceTips Callback to show Find Device help
 * @param navigationAction1 Action passed to the bottom bar
 * @param navigationAction2 Action passed to the action handler
 */
@Composable
fun HomeScreen(
    manager: NetworkManager,
    consoleSharedViewModel: ConsoleSharedViewModel,
    model: HomeViewModel?,
    actionDispatcher: () -> Unit,
    navigationAction: NavigationAction,
    showFindDeviceTips: () -> Unit,
    navigationAction1: NavigationAction,
    navigationAction2: NavigationAction,
) {
    // Obtain ViewModels via Hilt
    val homeViewModel = hiltViewModel<HomeViewModel>()
    val allDeviceViewModel = hiltViewModel<AllDeviceViewModel>()

    // This check runs in the composition body, so the call repeats on every recomposition of
    // HomeScreen while the value equals DataFetched, not only once.
    if (consoleSharedViewModel.fetchStateHolder.value == FetchState.DataFetched) {
        allDeviceViewModel.onDisconnected()
    }

    val hiltAllGroupsViewModel = hiltViewModel<AllGroupsViewModel>()

    // Like the device call above, this repeats on each recomposition while the value equals
    // DataFetched.
    if (consoleSharedViewModel.fetchStateHolder.value == FetchState.DataFetched) {
        hiltAllGroupsViewModel.fetchGroups()
    }

    // Refresh device and group data whenever the lifecycle owner changes
    DisposableEffect(LocalLifecycleOwner.current) {
        // Keyed on the lifecycle owner, this runs on first composition and again whenever the
        // owner changes, in addition to the calls in the body above.
        if (consoleSharedViewModel.fetchStateHolder.value == FetchState.DataFetched) {
            allDeviceViewModel.onDisconnected()
            hiltAllGroupsViewModel.fetchGroups()
        }
        // Nothing is registered here, so there is nothing to release, but DisposableEffect must
        // still end with onDispose.
        onDispose { }
    }

    // ActionHandler kind 6: on resume, a still disconnected Wi-Fi runs navigationAction2.
    observeLifecycle(null) { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && !manager.isWiFiConnected()) {
            navigationAction2()
        }
    }

    // Get state from Hilt-injected ViewModels
    val homeScreenState by homeViewModel.homeUiState.collectAsState()
    val allDevices by allDeviceViewModel.deviceCards.collectAsState()
    val allGroupsState by hiltAllGroupsViewModel.groups.collectAsState()
    val deviceList by homeViewModel.deviceListFlow.collectAsState()
    val notifications by homeViewModel.notifications.collectAsState()

    // All device cards count here, offline and discovered ones included, while HomeTabPager only
    // counts the other states.
    val hasDevices = allDevices.devices.isNotEmpty()
    // True when any group with more than one device has a Wi-Fi connected member
    val areMultipleDevicesPresented = allGroupsState.groups.any { group ->
        group.totalDevices > 1 && group.deviceConnectionTypes.any { it == ConnectType.WiFi }
    }

    AppScaffold(
        topBar = { HomeTopBar(homeScreenState, navigationAction) },
        bottomBar = {
            HomeBottomBar(hasDevices, showFindDeviceTips, navigationAction1, homeViewModel, deviceList)
        },
        content = {
            ApplicationComponent(
                hasDevices, areMultipleDevicesPresented,
                allDeviceViewModel, hiltAllGroupsViewModel, homeViewModel,
                actionDispatcher, homeScreenState, notifications
            )
        })

    // Handle selected device list
    val selectedList = remember { mutableStateOf<DeviceList?>(null) }
    // The block is composed only while a list is pending; setting the value back to null removes
    // it.
    selectedList.value?.let { list ->
        val onDismiss = remember { { selectedList.value = null } }
        DeviceSelectionDialog(
            list,
            { device ->
                homeViewModel.toggleDeviceInList(device)
                // Clearing after one toggle closes the selection, so each refresh event allows a
                // single device change.
                selectedList.value = null
            },
            onDismiss
        )
    }

    // Listen for refresh events
    observeFlow(
        homeViewModel.refreshEventFlow,
        null, onEvent = remember(actionDispatcher) {
            { _: Unit ->
                actionDispatcher()
                // The dispatcher is dismissed before the list is stored, so its UI goes away
                // before the selection appears.
                selectedList.value = homeViewModel.deviceListFlow.value
            }
        })
}

/**
 * Main Home screen content.
 *
 * @param homeScreenState Current UI state of the Home screen
 * @param isEditing Whether volume controls are in editing mode
 * @param allDeviceViewModel All devices view model
 * @param torveTorState State for group views
 * @param navigationCallbacks1 Navigation callbacks passed as the pager's second callbacks
 * @param navigationCallbacks2 Navigation callbacks used for tab changes
 * @param actionDispatcher Handler for user actions
 */
@Composable
fun DeviceScreenContent(
    homeScreenState: HomeScreenUiState,
    isEditing: Boolean,
    allDeviceViewModel: AllDeviceViewModel,
    torveTorState: TorveTorState,
    navigationCallbacks1: NavigationCallbacks,
    navigationCallbacks2: NavigationCallbacks,
    actionDispatcher: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The callbacks are passed crosswise: navigationCallbacks2 becomes the pager's tab-change
        // callbacks and navigationCallbacks1 its device-screen callbacks.
        HomeTabPager(
            homeScreenState.isInCacheState,
            allDeviceViewModel,
            torveTorState,
            homeScreenState.notifications,
            isEditing, homeScreenState.selectedTab,
            navigationCallbacks2, navigationCallbacks1, actionDispatcher
        )
    }
}

/**
 * Tab pager content for the Home screen.
 * Handles the case where no devices exist vs. devices are present.
 *
 * @param isInCacheState Whether showing cached state
 * @param allDeviceViewModel All devices view model
 * @param torveTorState State for group views
 * @param notifications List of notification items
 * @param isEditing Whether volume controls are in editing mode
 * @param selectedTab Currently selected tab
 * @param navigationCallbacks1 Navigation callbacks notified about tab changes
 * @param navigationCallbacks2 Navigation callbacks for the devices screen
 * @param actionDispatcher Handler for user actions
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeTabPager(
    isInCacheState: Boolean,
    allDeviceViewModel: AllDeviceViewModel,
    torveTorState: TorveTorState,
    notifications: ItemList<Any>,
    isEditing: Boolean,
    selectedTab: HomeTab,
    navigationCallbacks1: NavigationCallbacks,
    navigationCallbacks2: NavigationCallbacks,
    actionDispatcher: () -> Unit,
) {
    // Determine if we have any devices to show
    val allDevices by allDeviceViewModel.deviceCards.collectAsStateWithLifecycle()
    // Offline and discovered devices do not count, so 3 cards with 2 offline and 1 discovered
    // leave this list empty.
    val deviceList = allDevices.devices.filter { it.deviceStateType != DeviceStateType.DEVICE_STATE_TYPE_OFFLINE
            && it.deviceStateType != DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED }

    // If no devices, skip tabs and show just the devices screen
    if (deviceList.size == 0) {
        DevicesRoute(
            groupScreenViewModel = allDeviceViewModel,
            onLearnClick = notifications,
            mainScreenViewModel = navigationCallbacks2,
            onOpenDevice = actionDispatcher
        )
        // Returning early means the pager state below is only created while devices are listed,
        // and it starts again from selectedTab when they reappear.
        return
    }

    // Tab-tap animations launched in this scope are cancelled when the pager leaves composition.
    val scope = rememberCoroutineScope()
    // Pager state for horizontal swipe gestures between tabs
    val pagerState = rememberPagerState(
        initialPage = selectedTab.ordinal,
        pageCount = { HomeTab.entries.size }
    )

    // The tabs are rebuilt only when selectedTab changes, so the highlight follows selectedTab
    // rather than the pager's current page.
    val tabs = remember(selectedTab) {HomeTab.entries.map { UiTab(
        id = it.ordinal,
        title = ResStringWithParams(it.titleRes),
        selected = it == selectedTab,
    ) } }

    // Sync state when user swipes between tabs
    LaunchedEffect(pagerState.currentPage) {
        // Page indexes map directly to HomeTab ordinals, which holds because the page count equals
        // HomeTab.entries.size.
        val currentTab = HomeTab.entries[pagerState.currentPage]
        // This skips the callback when the page already matches, such as on first composition
        // where initialPage is selectedTab.ordinal.
        if (currentTab != selectedTab) {
            navigationCallbacks1(currentTab)
        }
    }

    // Main layout with tabs and pager
    Column(verticalArrangement = Arrangement.Top) {
        UiTabLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            tabs = UiTabs(
                tabs = tabs
            ),
            onTabClick = { tab -> scope.launch { pagerState.animateScrollToPage(tab.id) } },
        )

        // Horizontal pager for tab content (swipeable)
        TaggedPager.HorizontalPagerWithTag(
            HomeTab.entries.size,
            modifier = Modifier.weight(1f),
            state = pagerState,
            tag = Tag.Page.custom(postfix = "top_tab")
        ) { page ->
            val tab = HomeTab.entries[page]
            when (tab) {
                HomeTab.ALL_DEVICES -> DevicesRoute(
                    groupScreenViewModel = allDeviceViewModel,
                    onLearnClick = notifications,
                    onLogClick = isEditing,
                    mainScreenViewModel = navigationCallbacks2,
                    onOpenDevice = actionDispatcher,
                )
                else -> HomePagerContent(allDeviceViewModel, notifications, isEditing, navigationCallbacks2, actionDispatcher, torveTorState, false)(this, page)
            }
        }
    }
}

/**
 * Loading placeholder screen.
 */
@Composable
fun EmptyScreen() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LoadingDots()
    }
}
