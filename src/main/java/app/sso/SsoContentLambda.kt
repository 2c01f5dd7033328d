/*
 * Composable body with two modes, chosen by which public constructor built it. The
 * start-destination constructor sets kind 0, which renders a NavHost whose graph comes from
 * NavGraphLambda. The c_2 constructor sets kind 1, which renders a modal bottom sheet layout. In
 * that mode one sheet state drives the MFA effects, the sheet content and back handling. Both
 * constructors feed one private constructor that stores an untyped tag, which invoke casts back to
 * the type its kind expects.
 */
package app.sso

import androidx.activity.compose.BackHandlerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.ModalBottomSheetKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.NavHostControllerKt
import app.auth.login.DisposableEffectFactory
import app.toolbar.ToolbarContentLambda
import com.bumptech.glide.c_2
import com.ui.core.ui.sso.UiSSOAccountFragment
import kotlin.coroutines.EmptyCoroutineContext
import mfa.MfaModalEffect
import mfa.MfaViewModel
import mfa.ModalDismissLambda
import mfa.SheetStateLambdas
import mfa.SsoContentScope
import mfa.SsoListItemContentScope

/**
 * Composable content of the SSO screens: kind 0 hosts the SSO navigation graph,
 * kind 1 shows the MFA screen inside a modal bottom sheet layout.
 */
internal class SsoContentLambda private constructor(
    content: Int,
    holder: MfaViewModel,
    viewModel: SsoViewModel,
    controller: NavHostController,
    data: Any,
    callback: Fragment
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 1: the c_2 value becomes the tag, and any Fragment may serve as the callback.
     */
    constructor(
        holder: MfaViewModel,
        viewModel: SsoViewModel,
        controller: NavHostController,
        route: c_2,
        callback: Fragment
    ) : this(1, holder, viewModel, controller, route, callback)

    /**
     * Kind 0: the start destination string becomes the tag, and the fragment must be a
     * UiSSOAccountFragment because kind 0 casts the callback back to it.
     */
    constructor(
        controller: NavHostController,
        startDestination: String,
        fragment: UiSSOAccountFragment,
        viewModel: SsoViewModel,
        holder: MfaViewModel
    ) : this(0, holder, viewModel, controller, startDestination, fragment)

    private val holder: MfaViewModel = holder
    private val viewModel: SsoViewModel = viewModel
    private val controller: NavHostController = controller
    /**
     * Holds a String for kind 0 and a c_2 for kind 1; the casts in invoke throw if kind and tag
     * disagree.
     */
    private val tag: Any = data
    private val callback: Fragment = callback
    /**
     * 0 selects the navigation host, and any other value selects the bottom sheet branch.
     */
    private val kind: Int = content

    override fun invoke(composer: Composer, marker: Int) {
        when (kind) {
            0 -> {
                // Compose skip check: the body is skipped only when the marker's masked bits equal
                // 2 and the composer may skip. For example, marker 2 with skipping true takes the
                // else branch.
                if ((marker and 0xB) != 2 || !composer.skipping) {
                    val startDestination = tag as String
                    val navHostController = controller
                    // The graph gets the same fragment, view model, controller and MFA holder that
                    // this lambda was built with.
                    NavHost(navHostController, startDestination, null, null, null, null, null, null, null, NavGraphLambda(callback as UiSSOAccountFragment, viewModel, navHostController, holder), composer, 8, 508)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((marker and 0xB) != 2 || !composer.skipping) {
                    // Remembered coroutine scope of this composition
                    composer.startReplaceableGroup(773894976)
                    composer.startReplaceableGroup(-492369756)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Empty) {
                        // The scope is created once per composition and kept in the slot table,
                        // and the canceller wrapper cancels it when the remembered value leaves
                        // composition.
                        rememberedValue = CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer))
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()

                    // Kept for the back handler below, whose callback runs outside composition.
                    val coroutineScope = (rememberedValue as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    composer.endReplaceableGroup()

                    // This local controller shadows the field: the sheet content receives it,
                    // while the MFA effect further down receives the field controller.
                    val controller = NavHostControllerKt.rememberNavController(arrayOfNulls<Navigator<*>>(0), composer, 8)
                    // The sheet starts hidden, SheetStateLambdas.confirmValueChange decides
                    // whether a target value is accepted, and true skips the half-expanded state.
                    val modalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, SwipeableDefaults.animationSpec, SheetStateLambdas.confirmValueChange, true, composer, 3462, 0)

                    // Top corners are rounded by 16 dp and bottom corners stay square, matching a
                    // sheet that rises from the screen bottom.
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_a9UjIt4(Dp.constructor_impl(16.0f), Dp.constructor_impl(16.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f))

                    val c2 = tag as c_2
                    val mfaVM = holder

                    val ssoViewModel = viewModel
                    val CleanupOnDispose = ("mfa")
                    // Keyed on the constant "mfa", so the effect launches once when this branch
                    // enters composition and is not restarted by recompositions.
                    EffectsKt.LaunchedEffect(CleanupOnDispose, SsoListItemContentScope(ssoViewModel), composer, 70)

                    val HandleMfaNavigation = ("mfa")
                    // Also keyed on a constant, so its disposal runs only when this branch leaves
                    // composition.
                    EffectsKt.DisposableEffect(HandleMfaNavigation, DisposableEffectFactory(viewModel, 1), composer, 6)

                    // Keyed on the MFA view model, so it restarts only if a different instance
                    // arrives. It shares the sheet state with the layout and back handler.
                    EffectsKt.LaunchedEffect(mfaVM, MfaModalEffect(mfaVM, this.controller, c2, modalBottomSheetState), composer, 72)

                    // SsoContentScope draws the sheet with the local controller and the shared
                    // sheet state, ToolbarContentLambda draws the screen behind it, and false
                    // turns off drag gestures on the sheet.
                    ModalBottomSheetKt.ModalBottomSheetLayout_Gs3lGvM(composableLambda(composer, -1224157587, true, SsoContentScope(callback, controller, modalBottomSheetState, holder)), null, modalBottomSheetState, false, shape, 0.0f, 0L, 0L, 0L, composableLambda(composer, 63047956, true, ToolbarContentLambda(2, callback, c2)), composer, (ModalBottomSheetState.`$stable` shl 6) or 0x30000006, 490)

                    // Back presses are intercepted only while the sheet is visible;
                    // ModalDismissLambda gets the remembered scope because sheet state changes are
                    // suspending calls.
                    BackHandlerKt.BackHandler(modalBottomSheetState.isVisible, ModalDismissLambda(coroutineScope, modalBottomSheetState, 3), composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
