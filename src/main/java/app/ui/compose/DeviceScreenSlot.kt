/*
 * Packs the arguments of one of two composable calls into a single object, so either call can be
 * replayed later by invoking it with no arguments. Each constructor sets a mode number and stores
 * its arguments in shared, loosely typed fields. invoke reads the mode and casts the fields back
 * to the types that constructor stored. The pairing of fields to parameters in each constructor
 * must match the casts in invoke, or a ClassCastException is thrown during composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.core.ui.common.CommonIcon
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import app.groups.TorveTorState
import app.audio4.ItemList
import app.torvetor.NavigationCallbacks
import app.ui.settings.ActionDispatcher
import app.ui.home.HomeScreenComposables

/** Re-invokes either the settings toggle row or the home tab pager with the captured arguments. */
private class DeviceScreenSlot private constructor(
    private val mode: Int,
    private val modifierOrViewModel: Any?,
    private val iconOrState: Any?,
    private val titleOrNotifications: Any?,
    private val descriptionOrTab: Any?,
    private val checkedOrSearchEnabled: Boolean,
    private val actionOrCallbacks: Any?,
    private val onClickOrCallbacks: Any?,
    private val enabledOrReceiver: Boolean,
    private val badgeOrDispatcher: Any?
) {
    /**
     * Mode 0 stores the settings toggle arguments. onClick is kept untyped here and cast back to a
     * function type in invoke, while a null icon, action or badge stays null.
     */
    constructor(
        modifier: Modifier,
        icon: CommonIcon?,
        title: String,
        description: String,
        checked: Boolean,
        action: ClickAction?,
        onClick: () -> Unit,
        enabled: Boolean,
        badge: String?
    ) : this(
            mode = 0,
            modifierOrViewModel = modifier,
            iconOrState = icon,
            titleOrNotifications = title,
            descriptionOrTab = description,
            checkedOrSearchEnabled = checked,
            actionOrCallbacks = action,
            onClickOrCallbacks = onClick,
            enabledOrReceiver = enabled,
            badgeOrDispatcher = badge
    )
    /**
     * Mode 1 stores the home pager arguments: the view model goes into the modifier slot and the
     * search flag into the checked slot, matching the positional order used in invoke.
     */
    constructor(
        searchFieldEnabled: Boolean,
        deviceViewModel: AllDeviceViewModel,
        overviewState: TorveTorState,
        notifications: ItemList,
        isReceiver: Boolean,
        selectedTab: HomeTab,
        primaryCallbacks: NavigationCallbacks,
        secondaryCallbacks: NavigationCallbacks,
        dispatcher: ActionDispatcher
    ) : this(
            mode = 1,
            modifierOrViewModel = deviceViewModel,
            iconOrState = overviewState,
            titleOrNotifications = notifications,
            descriptionOrTab = selectedTab,
            checkedOrSearchEnabled = searchFieldEnabled,
            actionOrCallbacks = primaryCallbacks,
            onClickOrCallbacks = secondaryCallbacks,
            enabledOrReceiver = isReceiver,
            badgeOrDispatcher = dispatcher
    )
    /**
     * As an operator, a holder is called like a composable function, for example slot(), and emits
     * one of the two composables per composition.
     */
    @Composable
    operator fun invoke() {
        // Only 0 selects the toggle; any other value, here 1 from the second constructor, selects
        // the pager.
        when (mode) {
            // The nullable casts let a stored null through for icon, action and badge, while the
            // non-null casts would fail on null.
            0 ->
                SettingsComponents.SettingsToggle(
                        modifier = modifierOrViewModel as Modifier,
                        icon = iconOrState as CommonIcon?,
                        title = titleOrNotifications as String,
                        description = descriptionOrTab as String,
                        checked = checkedOrSearchEnabled,
                        action = actionOrCallbacks as ClickAction?,
                        onClick = onClickOrCallbacks as () -> Unit,
                        enabled = enabledOrReceiver,
                        badge = badgeOrDispatcher as String?
                )
            else -> HomeScreenComposables.HomeTabPager(
                    checkedOrSearchEnabled,
                    modifierOrViewModel as AllDeviceViewModel,
                    iconOrState as TorveTorState,
                    titleOrNotifications as ItemList,
                    enabledOrReceiver,
                    descriptionOrTab as HomeTab,
                    actionOrCallbacks as NavigationCallbacks,
                    onClickOrCallbacks as NavigationCallbacks,
                    badgeOrDispatcher as ActionDispatcher
            )
        }
    }
}
