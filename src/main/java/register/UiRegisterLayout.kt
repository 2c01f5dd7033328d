/*
 * Builds a Jetpack Compose registration screen from a RegisterViewModel, plus a reusable checkbox
 * row with clickable annotated text. UiRegisterLayout reads the view model's state flows through
 * collectAsState, so the screen recomposes when constraints, password rules, loading or the
 * create-account flag change. User actions such as back, create account, sign in and password-rule
 * toggles go back to the view model. Create account and sign in also get a coroutine scope tied to
 * this composition. isModal chooses the toolbar icon and decides whether the sign-in and extra
 * buttons appear. CheckboxComponent is independent of the view model and passes the item of a
 * tapped text annotation to its caller.
 */
package register

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ui.core.ui.sso.R
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.columns.UiColumnWithDividers as ColumnWithDividers
import app.ui.modifier.applyComposedModifier as screenRoot
import androidx.compose.ui.platform.testTag as withTestTag
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.toolbar.BackAction
import ui.component.toolbar.CloseAction
import ui.component.toolbar.UiToolbar
import content.description.ResStringWithParams
import app.ui.text.getAnnotatedString

/**
 * extraButtonText and onExtraButtonClick only matter when isModal is true. A null text hides the
 * extra button even in modal mode.
 */
@Composable
fun UiRegisterLayout(
    viewModel: RegisterViewModel,
    showBackToolbar: Boolean,
    extraButtonText: String?,
    onExtraButtonClick: () -> Unit,
    isModal: Boolean
) {
    // Work launched in this scope by onCreateAccount or onSignIn is cancelled when the layout
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This theme margin is used as start and end padding for the title and all three cards, so
    // their edges line up.
    val layoutSpacing = AppTheme.window.margin.horizontal

    // Modifier order matters here: the background comes before systemBarsPadding and imePadding,
    // so the colour fills behind the system bars and keyboard while the content is inset away from
    // them.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.surfaces.layers.background)
            .systemBarsPadding()
            .imePadding()
            .fillMaxSize()
            .screenRoot(),
        verticalArrangement = Arrangement.Top
    ) {
        // The toolbar is hidden only for a modal screen without a back toolbar
        if (showBackToolbar || !isModal) {
            // Both icons call the same onBackClick. Only the icon differs: Close when modal, Back
            // otherwise.
            UiToolbar(
                modifier = Modifier.fillMaxWidth(),
                navigation = if (isModal) CloseAction.Instance else BackAction.Instance,
                onNavigationClicked = { viewModel.onBackClick() }
            )
        }

        // The inner column scrolls, so the long form stays reachable when imePadding shrinks the
        // screen for the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // The title takes 24dp above and 32dp below, and its start and end padding match the
            // cards below.
            Text(
                text = ResStringWithParams(R.string.ui_sso_register_title).getAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = layoutSpacing.size,
                        top = 24.dp,
                        end = layoutSpacing.size,
                        bottom = 32.dp
                    ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title.large
            )

            // The background is applied after the padding, so the card colour and 12dp rounded
            // corners are inset by the window margin rather than filling the full width.
            ColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = layoutSpacing.size)
                    .background(AppTheme.colors.surfaces.layers.card, RoundedCornerShape(12.dp)),
                content = { CardModel(viewModel) }
            )

            // passwordStrength is passed through without collecting it here. The toggle lambda
            // forwards no value, so the view model itself decides the new rule state.
            PasswordConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 32.dp, vertical = 10.dp),
                constraints = viewModel.constraints.collectAsState().value,
                passwordRules = viewModel.passwordRules.collectAsState().value,
                onPasswordRuleCheckedChange = {
                    viewModel.onPasswordRuleCheckedChange()
                },
                passwordStrength = viewModel.passwordStrength
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.vertical.medium))
            // This card holds ButtonSurface and keeps 40dp below it before the next card.
            ColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = layoutSpacing.size, end = layoutSpacing.size, bottom = 40.dp)
                    .background(AppTheme.colors.surfaces.layers.card, RoundedCornerShape(12.dp)),
                content = {
                    ButtonSurface(viewModel)
                }
            )

            Spacer(Modifier.weight(1f))

            // This card for SignUpSurface repeats the margins, corners and 40dp bottom gap of the
            // previous card.
            ColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = layoutSpacing.size, end = layoutSpacing.size, bottom = 40.dp)
                    .background(AppTheme.colors.surfaces.layers.card, RoundedCornerShape(12.dp)),
                content = {
                    SignUpSurface(viewModel)
                }
            )

            // isLoading is read once per recomposition and drives both the button label and the
            // spinner, so the two stay in step.
            val isLoading = viewModel.isLoading.collectAsState().value
            Column(
                modifier = Modifier.padding(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box stacks the spinner on top of the primary button at its centre.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // Whether the button is enabled comes only from isCreateAccountEnabled. While
                    // loading, its label is empty, so the spinner is not drawn over text.
                    UiButtonPrimary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        onClick = { viewModel.onCreateAccount(coroutineScope) },
                        enabled = viewModel.isCreateAccountEnabled.collectAsState().value,
                        text = if (isLoading) "" else stringResource(R.string.ui_sso_register_create_account)
                    )

                    if (isLoading) {
                        // The 20dp spinner uses the on-accent text colour so it shows up against
                        // the primary button.
                        CircularProgressIndicator(
                            color = AppTheme.colors.text.onAccent,
                            modifier = Modifier
                                .size(20.dp),
                            strokeWidth = 2.dp,
                            strokeCap = StrokeCap.Round
                        )
                    }
                }
            }

            // Sign-in and the optional extra button appear only in modal mode. Outside modal mode,
            // the screen offers only creating an account.
            if (isModal) {
                UiButtonPlain(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    onClick = { viewModel.onSignIn(coroutineScope) },
                    text = stringResource(R.string.ui_sso_login_btn_sign_in)
                )

                if (extraButtonText != null) {
                    // The test tag "register_extra_button" lets UI tests find this button.
                    UiButtonPlain(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .withTestTag("register_extra_button"),
                        onClick = { onExtraButtonClick() },
                        text = extraButtonText
                    )
                }
            }
        }
    }
}

/**
 * text is a plain label, and annotatedText is drawn under it in link colour. onTextClick defaults
 * to doing nothing.
 */
@Composable
fun CheckboxComponent(
    modifier: Modifier = Modifier,
    text: String,
    annotatedText: AnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onTextClick: (String) -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // scale enlarges only the drawing, not the layout size. The checkbox looks 28.8dp (24 ×
        // 1.2) but still takes a 24dp slot, so the 12dp text gap stays the same.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .size(24.dp)
                .scale(1.2f),
            colors = CheckboxDefaults.colors(
                uncheckedColor = AppTheme.colors.icon.secondary,
            )
        )

        // weight(1f) gives the text column the row width left after the checkbox, so long text
        // wraps instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = text,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body.medium
            )

            // The tapped character offset is checked against the string annotations of any tag.
            // Only the first match is used. For example, if characters 10 to 15 carry an
            // annotation with item "terms", a tap at offset 12 calls onTextClick("terms"). A tap
            // on unannotated text does nothing.
            ClickableText(
                text = annotatedText,
                style = AppTheme.typography.body.small.copy(color = AppTheme.colors.text.link),
                onClick = { offset ->
                    annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let { onTextClick(it.item) }
                }
            )
        }
    }
}
