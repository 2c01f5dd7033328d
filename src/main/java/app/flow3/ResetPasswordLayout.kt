/*
 * Draws the reset-password screen as one Compose column whose title, subtitle, error line and
 * buttons are read from the view model's flows with collectAsState, so each new flow value
 * recomposes only what reads it. User taps go the other way: each callback launches the matching
 * suspend handler of the view model in a coroutine scope remembered for this composition. After
 * the column, UiDialogEventHelper receives the view model's event flow as a shared flow plus the
 * view model itself, and draws DialogContent as its content.
 */
package app.flow3

import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.columns.UiColumnWithDividers
import app.ui.modifier.applyComposedModifier as applyScreenDefaults
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.text.getString as resolve
import app.ui.text.UiSubtitle
import app.ui.text.UiTitle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ui.core.ui.sso.R
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ResetPasswordLayout(viewModel: ResetPasswordViewModel) {
    // The scope belongs to this composition, so handlers launched from the click callbacks are
    // cancelled once the layout leaves composition.
    val scope = rememberCoroutineScope()
    // Can be null when no keyboard controller is provided, which is why the send click hides the
    // keyboard with a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    val spacing = AppTheme.spacing.horizontal

    // Background comes before systemBarsPadding and imePadding, so the colour fills the area
    // behind the system bars and the keyboard while the children are inset from both.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.surfaces.layers.background)
            .systemBarsPadding()
            .imePadding()
            .fillMaxSize()
            .applyScreenDefaults(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UiToolbar(
            modifier = Modifier.fillMaxWidth(),
            navigation = BackAction.Instance,
            onNavigationClicked = { scope.launch { viewModel.onBackClick() } },
        )

        val title = viewModel.titleFlow.collectAsState().value
        UiTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.large),
            text = title.resolve(),
        )

        val subtitle = viewModel.subtitleFlow.collectAsState().value
        UiSubtitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.large,
                    top = AppTheme.spacing.vertical.large,
                    end = spacing.large,
                ),
            text = subtitle.resolve(),
        )

        UiColumnWithDividers(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing.large,
                    top = AppTheme.spacing.vertical.extraLarge,
                    end = spacing.large,
                )
                .background(
                    color = AppTheme.colors.surfaces.layers.card,
                    shape = RoundedCornerShape(12.dp),
                ),
            content = {
                UiLineInputEmail(viewModel = viewModel)
            },
        )

        // The error line is present only while errorFlow holds a non-null value; null removes the
        // text entirely rather than leaving an empty gap.
        viewModel.errorFlow.collectAsState().value?.let {
            Text(
                text = it.resolve(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacing.extraLarge,
                        top = AppTheme.spacing.vertical.small,
                        end = spacing.extraLarge,
                    ),
                color = AppTheme.colors.text.danger,
                fontSize = AppTheme.typography.label.medium.fontSize,
            )
        }

        // Weight 1f takes all leftover height in the column, pushing every button below it to the
        // bottom edge.
        Spacer(
            modifier = Modifier.weight(weight = 1f),
        )

        // Label and enabled state come from two separate flows, so the button can stay visible
        // while disabled; the click hides the keyboard before launching onSendClick.
        if (viewModel.canSendEmailFlow.collectAsState().value) {
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = spacing.extraLarge,
                        vertical = 20.dp,
                    ),
                text = viewModel.sendButtonTextFlow.collectAsState().value.resolve(),
                enabled = viewModel.sendButtonEnabledFlow.collectAsState().value,
                onClick = {
                    keyboard?.hide()
                    scope.launch { viewModel.onSendClick() }
                },
            )
        }

        // A true value adds a reset button with a fixed string-resource label, unlike the send
        // button whose label comes from a flow.
        if (viewModel.dialogVisibleFlow.collectAsState().value) {
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.extraLarge),
                onClick = { scope.launch { viewModel.onResetClick() } },
                text = stringResource(id = R.string.ui_sso_reset_password_button_reset),
            )
        }

        // A true value adds the plain not-received button, whose 20 dp bottom padding closes off
        // the column.
        if (viewModel.contentVisibleFlow.collectAsState().value) {
            UiButtonPlain(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacing.extraLarge,
                        top = AppTheme.spacing.vertical.medium,
                        end = spacing.extraLarge,
                        bottom = 20.dp,
                    ),
                onClick = { scope.launch { viewModel.onNotReceivedClick() } },
                text = stringResource(id = R.string.ui_sso_reset_password_button_not_received),
            )
        }
    }

    // Sits outside the Column, so it takes no part in the column's arrangement or in the spacer's
    // weight.
    UiDialogEventHelper(
        eventFlow = viewModel.eventFlow.asSharedFlow(),
        stateFlow = viewModel,
    ) {
        DialogContent(viewModel)
    }
}
