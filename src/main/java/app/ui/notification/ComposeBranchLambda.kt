/*
 * Picks one of several composable bodies by the integer kind, each reading its own typed value
 * from data and, for some kinds, from the positional parameters p1 to p3. Every branch casts its
 * inputs, so a kind must come with data and parameters of the matching types or a
 * ClassCastException follows. Parameters a branch does not read are ignored, and any kind above 7
 * simply invokes data as a composable lambda.
 */
package app.ui.notification

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.ui.core.ui.sso.R
import app.resources.resolveAnnotatedString
import app.resources.resolveString
import com.ui.core.ui.theme.UiTheme
import app.ui.widget.ActionAdapter
import app.ui.shimmer.ShimmerState
import app.client.rememberShimmerState
import app.ui.measure.LayoutSize
import app.ui.layout.ShimmerMeasureHolder
import app.input.InputSource
import app.mfa.codes.MfaCodeList
import app.mfa.codes.MfaCodeSource
import app.ui.shimmer.ShimmerEffect
import app.ui.shimmer.ShimmerAnimation
import app.ui.shimmer.ShimmerDescription
import mfa.MfaNavGraph
import register.RegisterViewModel
import register.TermsAnnotatedText
import register.checkboxComponent
import content.description.ComposableString
import content.description.ResStringWithParams

class ComposeBranchLambda(
    private val data: Any?,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Kind 0: data must be a TextNotificationAction, whose text is resolved and drawn on a
        // single line.
        0 -> Text(
            text = resolveAnnotatedString((data as TextNotificationAction).text),
            color = UiTheme.colors.palette.textSecondary.background,
            maxLines = 1,
            style = UiTheme.typography.styles.button,
        )
        1 -> {
            // Kind 1 takes the input from p1 and passes p3 through unchanged as the first
            // argument; p2 is not read.
            val input = p1 as InputSource
            MfaCodeList(
                p3, data as MfaCodeSource, input, 0,
            )
        }
        // Kind 2: data must be a no-argument callback, which is handed to ActionAdapter.
        2 -> ActionAdapter(data as () -> Unit)
        3 -> {
            // With null data a ShimmerState is created and remembered here, so this branch also
            // works without a state from the caller.
            val actionAdapter: ShimmerState =
                data as ShimmerState? ?: rememberShimmerState(
                    null
                )
            // The theme width is converted from dp to pixels with the current density, so the
            // description changes when either the width or the density changes.
            val toPixelRatio = with(LocalDensity.current) { actionAdapter.theme.width.toPx() }
            val color = actionAdapter.theme.angle
            val description = remember(toPixelRatio, color) {
                ShimmerDescription(toPixelRatio, color)
            }
            // The effect coroutine restarts whenever a new description or state arrives and is
            // cancelled when this branch leaves composition.
            LaunchedEffect(description, actionAdapter) {
                ShimmerEffect(actionAdapter, description)
            }
            // Keyed on the same values as the effect, so the animation is rebuilt exactly when the
            // effect restarts.
            remember(description, actionAdapter) {
                ShimmerAnimation(description, actionAdapter.effect)
            }

        }
        4 -> {
            // Kind 4: data is the caller's Modifier, which is extended with a 15 dp size.
            CircularProgressIndicator(
                modifier = (data as Modifier).size(15.dp),
                color = UiTheme.colors.palette.textSecondary.background,
                strokeWidth = 2.dp,
            )
        }
        // Kind 5 serves as a layout measure block: p1 is the MeasureScope, p2 the single child and
        // p3 the incoming constraints.
        5 -> {
            val layoutResourcesLambda = p1 as MeasureScope

            val measurable = p2 as Measurable

            val constraints = p3 as Constraints

            // Unbounded dimensions are reported as Int.MIN_VALUE
            val layoutSize = LayoutSize(
                if (constraints.hasBoundedWidth)
                    constraints.maxWidth
                else
                    Int.MIN_VALUE,
                if (constraints.hasBoundedHeight)
                    constraints.maxHeight
                else
                    Int.MIN_VALUE
            )

            (data as ShimmerMeasureHolder).listener.onSize(layoutSize)

            // The size goes to the listener before the child is measured; for example, a max width
            // of 300 with unbounded height reports LayoutSize(300, Int.MIN_VALUE). The child is
            // then measured with the same constraints, and this layout takes exactly its size and
            // places it at the origin.
            measurable.measure(constraints).run {
                layoutResourcesLambda.layout(width, height) {
                    place(0, 0)
                }
            }
        }
        // Kind 6: data is the start route and p1 the controller, while destinations come from
        // MfaNavGraph.
        6 -> NavHost(
            navController = p1 as NavHostController,
            startDestination = data as String,
            builder = MfaNavGraph,
        )
        7 -> {
            // Kind 7 draws the announcements checkbox and then the terms checkbox, each collecting
            // its checked value from the view model so that any change triggers recomposition.
            val viewModel = data as RegisterViewModel
            checkboxComponent(
                label = resolveString(ComposableString(R.string.ui_sso_register_announcements)),
                description = resolveAnnotatedString(
                    ComposableString(R.string.ui_sso_register_announcements_description)
                ),
                checked = viewModel.announcementsChecked().collectAsState().value,
                onCheckedChanged = remember(viewModel) {
                    // Remembering the method reference keyed on the view model keeps the callback
                    // identity stable across recompositions, while a new view model produces new
                    // references.
                    viewModel::onAnnouncementsCheckedChanged
                },
            )
            checkboxComponent(
                label = resolveString(ComposableString(R.string.ui_sso_register_terms)),
                description = resolveAnnotatedString(
                    ResStringWithParams("terms-and-conditions-subtitle", TermsAnnotatedText)
                ),
                checked = viewModel.termsChecked().collectAsState().value,
                onCheckedChanged = remember(viewModel) { viewModel::onTermsCheckedChanged },
                onUrlClicked = remember(viewModel) { viewModel::onUrlClicked },
            )
        }
        else -> {
            (data as @Composable () -> Unit)()
        }
    }
}
