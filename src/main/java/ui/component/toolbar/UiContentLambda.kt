/*
 * Bundles several unrelated Compose callbacks behind one Function2 type, among them a toolbar, a
 * Material theme, a reset-password dialog with its effects, an icon button and a column layout
 * that places animated dividers between measured items. A caller builds an instance from a kind
 * number and two captured values, and invoke picks the matching branch. Kinds 8 and 9 work
 * together: the measure policy of kind 9 subcomposes a kind-8 instance to produce the dividers it
 * then places between the main items. The secondary constructor always produces the icon-button
 * kind.
 */
package ui.component.toolbar

import actions.OnClickLambda
import app.ui.notification.ComposeBranchLambda
import app.ui.settings.ClickActionWrapper
import columns.ColumnSlot
import core.CoroutineFactory
import di.resolveViewModel
import dialog.dialogAlertContent
import fonts.LoginFontFamily
import icons.IconContent
import mfa.Host
import content.description.ContentDescriptionProvider
import content.description.TextString
import model.UiText
import app.flow3.FlowHost
import app.flow3.ResetPasswordLayout
import picker.ItemClickAction
import picker.MfaActions
import sso.ResetPasswordIntent
import app.sso.SsoViewModel
import strings.resolveString
import wrappers.ContentLambda
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import com.ui.core.ui.sso.R

/**
 * Several two-argument lambdas in one class; [kind] selects the body, [state] and [captured]
 * hold the captured values.
 */
class UiContentLambda(
    val kind: Int,
    val state: Any?,
    val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts state, captured and the arguments to the types it expects, so pairing a
     * kind with other types fails with ClassCastException. Branch 3 returns a Boolean, branch 9
     * returns a layout result, and every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Kind is fixed at construction, so an instance always runs the same branch; o and o1 mean
        // different things per branch, and most branches ignore them.
        when (kind) {
            // Draw runs only when state is non-null; with a null factory nothing is drawn, and
            // captured is not cast at all because the cast sits inside the let.
            0 -> {
                (state as CoroutineFactory?)?.let {
                    Draw(it, captured as Function0<Unit>)
                }
                return Unit
            }
            // o is the Composer supplied by the caller, and the literal 8 is passed unchanged as
            // the final Int argument.
            1 -> {
                (state as ComposableLambda).invoke(
                    captured as NavHostController,
                    o as Composer,
                    8,
                )
                return Unit
            }
            2 -> {
                state as Fragment
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when this branch runs.
                val activity = state.requireActivity()
                captured as com.bumptech.glide.c_2
                Host(activity, captured.route)
                return Unit
            }
            3 -> {
                // True only when the first argument equals state and the second equals captured,
                // each pair compared with equals.
                return o == state && o1 == captured
            }
            4 -> {
                state as ItemClickAction
                // collectAsState subscribes to the title, so a new title value recomposes this
                // branch and the toolbar shows the newly resolved string.
                val titleId = state.title.collectAsState().value as UiText
                val title = resolveString(titleId)
                UiToolbar(
                    title = title,
                    variant = ToolbarVariant.Secondary,
                    actions = MfaActions(captured as app.continuation.E_2, state, 0),
                    elevation = ToolbarElevation,
                )
                return Unit
            }
            5 -> {
                captured as SsoViewModel
                // The constant key means this effect starts once when the branch enters
                // composition and is not restarted on recomposition, so the dialog state is reset
                // to false once per appearance.
                LaunchedEffect("resetPassword") {
                    captured.handleIntent(ResetPasswordIntent.ResetDialogState(false))
                }
                // The dispose block runs when this branch leaves composition and sends the
                // ResetPassword intent, so together with the effect above it brackets the time the
                // screen is shown.
                DisposableEffect("resetPassword") {
                    onDispose { captured.handleIntent(ResetPasswordIntent.ResetPassword) }
                }
                val lifecycleOwner = (state as Fragment).lifecycle
                val dialogStateFlow = resolveViewModel(FlowHost::class.java, lifecycle = lifecycleOwner) as FlowHost
                ResetPasswordLayout(dialogStateFlow)
                return Unit
            }
            6 -> {
                state as FlowHost
                val resetPassword = resolveString(
                    state.getSecondary().collectAsState().value as UiText,
                )
                // The primary text is used as a format pattern filled with the current main state
                // value; a pattern of "%s" with the value x gives "x", and String.format throws if
                // the pattern needs more than that one argument.
                val confirm = resolveString(
                    state.getPrimary().collectAsState().value as UiText,
                ).format(state.getMainState().collectAsState().value)
                val message = TextString(confirm)
                val ok = resolveString(
                    state.getSecondary().collectAsState().value as UiText,
                )
                // Keyed on state, remember keeps the same click wrapper across recompositions and
                // builds a new one only when a different FlowHost arrives.
                val onConfirmClick = remember(state) { ClickActionWrapper(state, 16) }
                val onDismissButtonClick = captured as Function0<Unit>
                // Only the cancel label comes from an Android string resource; every other dialog
                // text is resolved from the FlowHost values above.
                val dismiss = stringResource(R.string.ui_sso_reset_password_dialog_cancel)
                dialogAlertContent(
                    title = resetPassword,
                    message = message,
                    icon = null,
                    confirmText = ok,
                    onConfirm = onConfirmClick,
                    dismissText = dismiss,
                    onDismiss = onDismissButtonClick,
                )
                return Unit
            }
            7 -> {
                // Each style below sets weight, size and letter spacing, and body2 also sets a 24
                // sp line height; none sets a font family, so Typography applies defaultFontFamily
                // to all of them.
                val notoSansFontFamily = LoginFontFamily
                val h1 = TextStyle(
                    fontWeight = FontWeight.Light,
                    fontSize = 96.sp,
                    letterSpacing = (-1.5).sp,
                )
                val h2 = TextStyle(
                    fontWeight = FontWeight.Light,
                    fontSize = 60.sp,
                    letterSpacing = (-0.5).sp,
                )
                val h3 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 48.sp,
                    letterSpacing = 0.sp,
                )
                val h4 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 34.sp,
                    letterSpacing = 0.25.sp,
                )
                val h5 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 24.sp,
                    letterSpacing = 0.sp,
                )
                val h6 = TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                    letterSpacing = 0.15.sp,
                )
                val subtitle1 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    letterSpacing = 0.15.sp,
                )
                val subtitle2 = TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    letterSpacing = 0.1.sp,
                )
                val body1 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                )
                val body2 = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    letterSpacing = 0.sp,
                )
                val button = TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    letterSpacing = 1.25.sp,
                )
                val caption = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                )
                val overline = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 10.sp,
                    letterSpacing = 1.5.sp,
                )
                // state supplies the colour palette and captured the themed content; shapes round
                // small, medium and large components by 8, 10 and 12 dp.
                MaterialTheme(
                    colors = state as Colors,
                    typography = Typography(
                        defaultFontFamily = notoSansFontFamily,
                        h1 = h1,
                        h2 = h2,
                        h3 = h3,
                        h4 = h4,
                        h5 = h5,
                        h6 = h6,
                        subtitle1 = subtitle1,
                        subtitle2 = subtitle2,
                        body1 = body1,
                        body2 = body2,
                        button = button,
                        caption = caption,
                        overline = overline,
                    ),
                    shapes = Shapes(
                        small = RoundedCornerShape(8.dp),
                        medium = RoundedCornerShape(10.dp),
                        large = RoundedCornerShape(12.dp),
                    ),
                    content = captured as @Composable () -> Unit,
                )
                return Unit
            }
            8 -> {
                // state holds one visibility flag per item, and the loop emits one Box per gap, so
                // n flags give n - 1 dividers and an empty or single-item list gives none.
                val dividersCount = (state as ArrayList<Boolean>).size
                for (i in 0 until dividersCount - 1) {
                    val isSelectedBefore = state[i]
                    // For flags true, false, true, divider 0 is visible because item 2 is shown,
                    // while divider 1 is hidden because item 1 is not.
                    val isSelectedAfter = (i + 1) until dividersCount
                    // The divider shows only when its item and at least one later item are shown.
                    val isSelectedSomeAfter = isSelectedAfter.any { state[it] }
                    // Each Box becomes one root node of the subcomposition, so kind 9 receives one
                    // measurable per divider even while its animation hides the content.
                    Box {
                        AnimatedVisibility(
                            isSelectedBefore && isSelectedSomeAfter,
                            enter = expandVertically().plus(fadeIn()),
                            exit = shrinkVertically().plus(fadeOut()),
                            content = ComposeBranchLambda(
                                captured as Function2<*, *, *>,
                                8,
                            ),
                        )
                    }
                }
                return Unit
            }
            9 -> {
                // Main items and dividers are measured with the same incoming constraints, and the
                // layout is sized to the widest main item and the sum of all heights.
                val scope = o as SubcomposeMeasureScope
                val constraints = o1 as Constraints
                val content = state as ComposableLambda
                // Main content is subcomposed first because its count of measurables decides how
                // many divider flags are passed to the divider slot.
                val mainMeasurables = scope.subcompose(ColumnSlot.MainContent, ContentLambda(content, 2))
                val mainPlaceable = mainMeasurables
                    .map { it.measure(constraints) }
                val mainPlaceableHeight = mainPlaceable.fold(0) { height, placeable ->
                    height + placeable.height
                }
                val m = captured as Function2<*, *, *>
                // Every flag is true, so in kind 8 each gap between two items gets a visible
                // divider; three main items yield two dividers.
                val divider = scope.subcompose(ColumnSlot.Dividers, UiContentLambda(8, mainMeasurables.map { true }, m))
                val dividerPlaceable = divider
                    .map { it.measure(constraints) }
                val dividerHeight = dividerPlaceable.fold(0) { height, placeable ->
                    height + placeable.height
                }
                // Only main items set the width; with no main items maxOfOrNull returns null and
                // the width falls back to 0.
                val mainMaxWidth = mainPlaceable.maxOfOrNull {
                    it.width
                }
                return scope.layout(
                    mainMaxWidth ?: 0,
                    mainPlaceableHeight + dividerHeight,
                ) {
                    // Main items stack from y = 0, each below the last item and the divider that
                    // follows it; e.g. heights 48, 48, 48 with 1 px dividers put them at 0, 49 and 98.
                    mainPlaceable.foldIndexed(0) { index, height, placeable ->
                        placeable.placeRelative(0, height)
                        // The last item has no divider at its index, so getOrNull adds 0 there
                        // instead of throwing.
                        height + placeable.height + (dividerPlaceable.getOrNull(index)?.height ?: 0)
                    }
                    // Each divider sits directly below the main item with the same index, so it
                    // lies between that item and the next one.
                    dividerPlaceable.foldIndexed(0) { index, height, placeable ->
                        val top = height + mainPlaceable[index].height
                        placeable.placeRelative(0, top)
                        top + placeable.height
                    }
                }
            }
            else -> {
                // A null onClick is allowed: the button is then disabled, while the click wrapper
                // is still created and remembered for that null key.
                val onClick = captured as Function0<Unit>?
                val onClickAction = remember(onClick) { OnClickLambda(onClick, 9) }
                IconButton(
                    onClick = onClickAction,
                    enabled = onClick != null,
                    content = IconContent(state as ContentDescriptionProvider),
                )
                return Unit
            }
        }
    }

    /**
     * Fixes kind at 10, which reaches the else branch; factory becomes captured, the click
     * handler, and drawer becomes state, the source of the icon content.
     */
    constructor(factory: Function0<Unit>?, drawer: ContentDescriptionProvider) :
        this(10, drawer, factory)
}
