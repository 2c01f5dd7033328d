/*
 * Renders list rows and one navigation destination for Jetpack Compose through a single
 * four-argument function, with kind picking the branch. Five branches are lazy-list item bodies.
 * Each receives the item scope, the item index, the Composer and a changed-flags int, looks up its
 * item in source by index and draws one row. The remaining branch, kind 1, receives an animated
 * scope and a back-stack entry and draws a login screen. What source, arg1 and arg2 hold differs
 * per branch and is fixed at construction, and every startReplaceableGroup a branch opens is
 * closed before it returns.
 */
package app.alarm.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import admin.AdminLockComposables
import admin.AdminLockDeviceUiState
import app.audio4.DeviceList
import app.audio4.ItemList
import app.broadcast.SpaceSelectAction
import app.connect.ui.DeviceItem
import app.connect.ui.DeviceListItem
import app.console.screen.SpaceNameRow
import app.device.flow.ActionHandler
import app.torvetor.NavigationCallbacks
import app.sso.AuthMode
import app.sso.MfaEventHandler
import app.sso.SsoViewModel
import app.sso.UnsupportedLoginExtraAction
import app.ui.common.CommonHelpers
import app.ui.common.ItemClickAction
import mfa2.ListItemView
import mfa2.UiMfaMethod
import app.ui.components.ListDivider
import app.ui.screens.CallbackLambda
import app.ui.settings.ClickHandler
import com.ui.core.ui.sso.UiSSOAccountFragment
import com.ui.unifi.play.ucore.data.SpaceNameData
import ui.divider.UiDividerHorizontal

// Composable item and destination content lambdas; [kind] selects which one runs.
class ComposeSlotLambda(
    val source: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Function4<Any, Any, Any, Any, kotlin.Unit> {

    /**
     * Compose calls this with the scope, the index or back-stack entry, the active Composer and
     * the changed-flags int, in that order. The casts throw ClassCastException if a branch
     * receives other types, and any kind outside 0 to 4 runs the admin-lock branch.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) {
        when (kind) {
            0 -> {
                val lazy1 = p1 as LazyItemScope
                val index1 = (p2 as Number).toInt()
                val lambdaComposer = p3 as Composer
                // Bits 0xe carry what the caller already knows about the scope, and bits 0x70
                // carry the same for the index. When a group is zero the composer is asked, which
                // sets 4 or 32 for changed and 2 or 16 for same.
                var par1 = (p4 as Number).toInt()
                var act = par1
                if ((par1 and 0xe) == 0) {
                    act = act or (if (lambdaComposer.changed(lazy1)) 4 else 2)
                }
                if ((par1 and 0x70) == 0) {
                    act = act or (if (lambdaComposer.changed(index1)) 32 else 16)
                }
                // The body is skipped only when the masked flags equal 146 and the composer is
                // skipping. For example, p4 = 0 with both inputs unchanged gives act = 2 or 16 =
                // 18, which masks to 18, not 146, so the row composes. With p4 = 128 and both
                // inputs unchanged, act is 146, so it can skip to the group end.
                if ((act and 0x2db) != 146 || !lambdaComposer.skipping) {
                    // Trace events are emitted only while a system trace is recording, and the
                    // traceEventEnd below must pair with this start.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            act,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)",
                        )
                    }

                    // The index comes from the lazy list, so it must lie inside source; an index
                    // past the end throws IndexOutOfBoundsException.
                    val di = (source as List<*>)[index1] as DeviceUiState

                    // The outer group spans the whole item and is closed only after the divider
                    // group, which keeps the slot table balanced.
                    lambdaComposer.startReplaceableGroup(-819102679)
                    lambdaComposer.startReplaceableGroup(1220505828)
                    val dp2 = arg1 as CallbackLambda
                    // The click action is rebuilt and stored only when the callback or the device
                    // state changed, or when nothing is remembered yet. Otherwise the stored
                    // instance is reused, so DeviceRow gets the same lambda across recompositions.
                    val varArg = (lambdaComposer.changed(dp2)) or (lambdaComposer.changed(di))
                    val act2 = lambdaComposer.rememberedValue()
                    val pl2 = if (varArg || act2 == Composer.Empty) {
                        SafeInvocable(dp2, di, 0).also {
                            lambdaComposer.updateRememberedValue(it)
                        }
                    } else {
                        act2
                    }
                    lambdaComposer.endReplaceableGroup()
                    DeviceRow(di, pl2 as kotlin.jvm.functions.Function0<kotlin.Unit>, lambdaComposer, 0)
                    // The divider call sits in its own group so the slot layout is the same
                    // whether or not the divider is emitted.
                    lambdaComposer.startReplaceableGroup(1220508313)
                    val par = (arg2 as DevicesUiState).devices.lastIndex
                    // Dividers appear only between rows. With three devices lastIndex is 2, so
                    // rows 0 and 1 get one and row 2 does not; the call passes 68.dp.
                    if (index1 < par) {
                        UiDividerHorizontal(
                            Modifier.fillMaxWidth(),
                            0L,
                            0.0f,
                            (16 + 52).dp,
                            0.0f,
                            lambdaComposer,
                            3078,
                            22,
                        )
                    }
                    lambdaComposer.endReplaceableGroup()
                    lambdaComposer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the inputs are unchanged and skipping is allowed, the composer keeps
                    // the previous output of the whole item.
                    lambdaComposer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            1 -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val lambdaComposer = p3 as Composer
                // This branch has no skip check and runs its full body every time it is called.
                val par1 = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -722820500,
                        par1,
                        -1,
                        "com.ui.core.ui.sso.UiSSOAccountFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UiSSOAccountFragment.kt:140)",
                    )
                }

                val viewModel = arg1 as SsoViewModel
                // The event handler is created anew on every run of this branch rather than
                // remembered.
                val pa = MfaEventHandler(viewModel, arg2 as NavHostController)

                val u5 = source as UiSSOAccountFragment
                val u6 = u5.arguments
                val flag1 = false
                // The toolbar-close flag is false when the fragment has no arguments bundle, and
                // getBoolean also yields false when the key is absent.
                val enableToolbar = u6?.getBoolean("hasToolbarClose") ?: flag1

                val pb = UiSSOAccountFragment.authMode(u5)
                // Only the LOGIN auth mode sets this flag; every other mode passes false.
                val pc = pb == AuthMode.LOGIN
                // The label is null when the arguments or the key are missing, and loginScreen
                // receives that null as is.
                val loginBtn = u5.arguments?.getString("login_extra_button_label")

                lambdaComposer.startReplaceableGroup(230365875)
                // The extra-action lambda is remembered with the fragment as its only key, so it
                // survives recompositions until the fragment instance changes.
                val changed = lambdaComposer.changed(u5)
                val act2 = lambdaComposer.rememberedValue()
                val pl2 = if (changed || act2 == Composer.Empty) {
                    UnsupportedLoginExtraAction(u5, 0).also {
                        lambdaComposer.updateRememberedValue(it)
                    }
                } else {
                    act2
                }
                lambdaComposer.endReplaceableGroup()
                CommonHelpers.loginScreen(
                    u5, viewModel, pa,
                    enableToolbar, pc, loginBtn,
                    pl2 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                    lambdaComposer, 64,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return kotlin.Unit
            }
            2 -> {
                val lazy1 = p1 as LazyItemScope
                val index1 = (p2 as Number).toInt()
                val lambdaComposer = p3 as Composer
                val par1 = (p4 as Number).toInt()
                var act = par1
                if ((par1 and 0xe) == 0) {
                    act = act or (if (lambdaComposer.changed(lazy1)) 4 else 2)
                }
                if ((par1 and 0x70) == 0) {
                    act = act or (if (lambdaComposer.changed(index1)) 32 else 16)
                }
                // The flag computation matches kind 0, but the condition is negated: the skip path
                // comes first and the body sits in else.
                if (!((act and 0x2db) != 146 || !lambdaComposer.skipping)) {
                    lambdaComposer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            act,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }

                    // Each MFA method row gets a new ClickHandler on every composition, built from
                    // arg1 and arg2 with selector 11; nothing in this branch is remembered.
                    val method = (source as List<*>)[index1] as UiMfaMethod
                    ListItemView.show(
                        null as Modifier?, false,
                        ClickHandler(11, arg1 as app.continuation.E_2, arg2 as ItemClickAction),
                        method,
                        lambdaComposer, 0, 3,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return kotlin.Unit
            }
            3 -> {
                val lazy1 = p1 as LazyItemScope
                val index1 = (p2 as Number).toInt()
                val lambdaComposer = p3 as Composer
                val par1 = (p4 as Number).toInt()
                var act = par1
                if ((par1 and 0xe) == 0) {
                    act = act or (if (lambdaComposer.changed(lazy1)) 4 else 2)
                }
                if ((par1 and 0x70) == 0) {
                    act = act or (if (lambdaComposer.changed(index1)) 32 else 16)
                }
                if (!((act and 0x2db) != 146 || !lambdaComposer.skipping)) {
                    lambdaComposer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            act,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }

                    val lb = (source as List<*>)[index1] as SpaceNameData

                    // The outer group closes only after the divider, while the inner group
                    // brackets the remembered click action.
                    lambdaComposer.startReplaceableGroup(-1964922463)
                    lambdaComposer.startReplaceableGroup(1737731748)
                    val handler = arg1 as ActionHandler
                    val varArg = lambdaComposer.changed(handler)
                    val varArg3 = varArg or lambdaComposer.changed(lb)
                    val act2 = lambdaComposer.rememberedValue()
                    // The click action is rebuilt when the handler or the space entry changed;
                    // otherwise the stored one is reused.
                    val call = if (varArg3 || act2 == Composer.Empty) {
                        SafeInvocable(handler, lb, 1).also {
                            lambdaComposer.updateRememberedValue(it)
                        }
                    } else {
                        act2
                    }
                    lambdaComposer.endReplaceableGroup()
                    SpaceNameRow(null as Modifier?, lb, call as kotlin.jvm.functions.Function0<kotlin.Unit>, lambdaComposer, 0)

                    // Unlike kinds 0 and 4, there is no index test here, so a divider follows
                    // every space row, the last one included. It is inset 72.dp at the start of
                    // the modifier from arg2.
                    val par = arg2 as Modifier
                    ListDivider(
                        par.padding(start = 72.dp),
                        lambdaComposer,
                        0,
                    )
                    lambdaComposer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return kotlin.Unit
            }
            4 -> {
                val lazy1 = p1 as LazyItemScope
                val index1 = (p2 as Number).toInt()
                val lambdaComposer = p3 as Composer
                val par1 = (p4 as Number).toInt()
                var act = par1
                if ((par1 and 0xe) == 0) {
                    act = act or (if (lambdaComposer.changed(lazy1)) 4 else 2)
                }
                if ((par1 and 0x70) == 0) {
                    act = act or (if (lambdaComposer.changed(index1)) 32 else 16)
                }
                if ((act and 0x2db) != 146 || !lambdaComposer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            act,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)",
                        )
                    }

                    val dLi = (source as List<*>)[index1] as DeviceListItem
                    // This outer group holds both the device item and the divider group and is
                    // closed after both.
                    lambdaComposer.startReplaceableGroup(368425372)
                    DeviceItem(dLi, arg1 as NavigationCallbacks, lambdaComposer, 0)
                    lambdaComposer.startReplaceableGroup(1813004843)
                    val par = arg2 as ItemList
                    val par2 = par.lastIndex
                    // The divider is left out only at lastIndex of arg2. With a single item
                    // lastIndex is 0, so that item gets no divider.
                    if (index1 != par2) {
                        UiDividerHorizontal(
                            Modifier.fillMaxWidth(),
                            0L,
                            0.0f,
                            16.dp,
                            0.0f,
                            lambdaComposer,
                            3078,
                            22,
                        )
                    }
                    lambdaComposer.endReplaceableGroup()
                    lambdaComposer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    lambdaComposer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            else -> {
                val lazy1 = p1 as LazyItemScope
                val index1 = (p2 as Number).toInt()
                val lambdaComposer = p3 as Composer
                val par1 = (p4 as Number).toInt()
                var act = par1
                if ((par1 and 0xe) == 0) {
                    act = act or (if (lambdaComposer.changed(lazy1)) 4 else 2)
                }
                if ((par1 and 0x70) == 0) {
                    act = act or (if (lambdaComposer.changed(index1)) 32 else 16)
                }
                if (!((act and 0x2db) != 146 || !lambdaComposer.skipping)) {
                    lambdaComposer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            act,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                        )
                    }

                    val dI = (source as List<*>)[index1] as AdminLockDeviceUiState

                    lambdaComposer.startReplaceableGroup(831682545)
                    val dF = dI.deviceId
                    // Whether the device id is in arg1 becomes the row's selected flag and is also
                    // a remember key.
                    val contains = (arg1 as DeviceList).contains(dF)
                    lambdaComposer.startReplaceableGroup(996666437)
                    val call = arg2 as a8.m_2
                    val varArg1 = lambdaComposer.changed(call)
                    val varArg2 = varArg1 or lambdaComposer.changed(dI)
                    // The action is rebuilt when the callback, the device state or its membership
                    // changed, so toggling membership yields a fresh SpaceSelectAction carrying
                    // the new value.
                    val varArg3 = varArg2 or lambdaComposer.changed(contains)
                    val act2 = lambdaComposer.rememberedValue()
                    val pl = if (varArg3 || act2 == Composer.Empty) {
                        SpaceSelectAction(call, dI, contains).also {
                            lambdaComposer.updateRememberedValue(it)
                        }
                    } else {
                        act2
                    }
                    lambdaComposer.endReplaceableGroup()
                    val dPa = pl as kotlin.jvm.functions.Function0<kotlin.Unit>
                    AdminLockComposables.ItemRow(dI, contains, false, dPa, lambdaComposer, 0)
                    lambdaComposer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return kotlin.Unit
            }
        }
    }
}
