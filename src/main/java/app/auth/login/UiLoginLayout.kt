/*
 * Builds the login screen as a full-screen column with an optional toolbar above a scrolling
 * column that holds the logo, an email and password card, an error line and the action buttons.
 * Values shown come from LoginViewModel streams read with collectAsState, so each new value
 * recomposes only the parts that read it. Clicks go to suspending view-model handlers launched on
 * one coroutine scope kept for the composable's lifetime. The modal flag picks the toolbar's
 * navigation icon and decides whether the create-account and extra buttons appear.
 */
package app.auth.login

import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import app.ui.columns.UiColumnWithDividers
import app.ui.image.UiImage
import app.ui.modifier.applyComposedModifier
import androidx.compose.ui.platform.testTag
import app.ui.text.getAnnotatedString
import app.ui.text.getString
import app.theme.LoginFontFamily
import com.ui.core.ui.theme.UiTheme
import content.description.ResIcon
import content.description.ResStringWithParams
import com.ui.core.ui.sso.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.CloseAction
import ui.component.toolbar.UiToolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch

@Composable
fun UiLoginLayout(
    viewModel: LoginViewModel,
    showToolbar: Boolean,
    finishSsoText: String?,
    onFinishCloudAccess: () -> Unit,
    modal: Boolean,
) {
    // This scope is tied to the composition, so handlers launched from clicks are cancelled when
    // UiLoginLayout leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The controller can be null when no software keyboard is available. It is handed to both the
    // form content and processSignIn.
    val keyboardController = LocalSoftwareKeyboardController.current

    val scaledDimensions = UiTheme.spacing
    // The value comes from the theme's horizontal extraLarge spacing and is used as side padding
    // on every full-width button below.
    val minVerticalPadding: Dp = scaledDimensions.horizontal.extraLarge

    // Root column using the 'background' color from the theme
    Column(
        modifier = Modifier
            .background(color = UiTheme.colors.surfaces.layers.background)
            .systemBarsPadding()
            .imePadding()
            .fillMaxSize()
            .applyComposedModifier(),
        verticalArrangement = Arrangement.Top
    ) {
        // toolbar
        if (showToolbar) {
            // A modal screen shows a close icon and any other screen shows a back icon. Both route
            // to the same onNavigationClick handler.
            val action = if (modal) CloseAction.Instance else BackAction.Instance
            UiToolbar(
                modifier = Modifier.fillMaxWidth(),
                navigation = action,
                onNavigationClicked = {
                    coroutineScope.launch { viewModel.onNavigationClick() }
                }
            )
        }

        // content columns
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // This spacer and the one after the logo have equal weights of 0.5, so the logo sits
            // evenly between them.
            Spacer(Modifier.weight(0.5f))

            // Logo
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The logo image and title come from UiTextLogo below.
                UiTextLogo()
            }

            Spacer(Modifier.weight(0.5f))

            // Email and Password Group
            val email = remember { mutableStateOf(TextFieldValue(viewModel.emailField().value)) }
            // remember has no keys, so the view-model values are read only once, when the state is
            // first created. Later changes to emailField() or passwordField() do not reset what
            // the user has typed. Because this is remember rather than rememberSaveable, the typed
            // text survives recomposition but is not saved across a configuration change.
            val password = remember { mutableStateOf(TextFieldValue(viewModel.passwordField().value)) }

            // The form sits on a card-colored background with 12dp rounded corners, inset by the
            // window's horizontal margin.
            UiColumnWithDividers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = UiTheme.window.margin.horizontal.size)
                    .background(
                        color = UiTheme.colors.surfaces.layers.card,
                        shape = RoundedCornerShape(12.dp),
                    ),
            ) {
                // LoginFormContent returns a lambda, and the trailing () invokes it at once, so
                // its rows render inside this column. It receives the same email and password
                // state holders created above, so edits made in the form update them.
                LoginFormContent(
                    viewModel = viewModel,
                    email = email,
                    password = password,
                    scope = coroutineScope,
                    keyboardController = keyboardController,
                )()
            }

            // Error Message from State
            val errorMessage = viewModel.errorMessage().collectAsState().value
            // A null message produces no annotated string, so no error text is composed at all.
            val note = errorMessage?.getAnnotatedString()
            if (note != null) {
                // The test tag lets UI tests find the error line. The text uses the theme's danger
                // color.
                Text(
                    text = note,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("sign_in_error"),
                    color = UiTheme.colors.text.danger,
                    style = UiTheme.typography.label.medium
                )
            }

            // Forgot Password Button
            UiButtonPlain(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = minVerticalPadding)
                    .testTag("sign_in_forgot_password"),
                onClick = {
                    coroutineScope.launch { viewModel.onForgotPasswordClick() }
                },
                text = viewModel.ssoButton().collectAsState().value.getString(),
                enabled = viewModel.sessionState().collectAsState().value,
            )

            // Spacer
            Spacer(Modifier.weight(0.8f))

            // Sign In Button
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = minVerticalPadding)
                    .testTag("sign_in_button"),
                onClick = {
                    processSignIn(
                        viewModel = viewModel,
                        coroutineScope = coroutineScope,
                        keyboardController = keyboardController,
                    )
                },
                text = viewModel.loginButton().collectAsState().value.getString(),
                enabled = viewModel.statusMessage().collectAsState().value,
            )

            // The create-account and extra buttons appear only in modal mode.
            if (modal) {

                // create account Button
                UiButtonPlain(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = minVerticalPadding)
                        .testTag("sign_in_create_account"),
                    onClick = {
                        coroutineScope.launch { viewModel.onCreateAccountClick() }
                    },
                    text = stringResource(id = R.string.ui_sso_login_btn_create_account),
                    enabled = viewModel.loadingState().collectAsState().value,
                )

                // finishSsoText is copied into a local val so the null check below can smart-cast
                // it to a non-null String.
                val buttonText = finishSsoText
                // Null, empty or whitespace-only text hides the button. For example, "  " is
                // blank, so nothing is drawn.
                if (buttonText != null && !buttonText.isBlank()) {
                    // extra action Button
                    val testTag = "sign_in_extra_button"
                    // No enabled state is passed, so this button takes UiButtonPlain's default.
                    // Its click calls onFinishCloudAccess directly instead of launching a
                    // coroutine.
                    UiButtonPlain(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = minVerticalPadding)
                            .testTag(testTag),
                        onClick = { onFinishCloudAccess.invoke() },
                        text = buttonText,
                    )
                }
            }

            // A fixed 20dp gap keeps the last button off the bottom edge.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Shows the brand image tinted with the primary text color, with a centered title below it.
 */
@Composable
fun UiTextLogo() {
    Column (
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // heightIn caps the image at 60dp. ContentScale.Inside shrinks a larger drawable to fit
        // but never enlarges a smaller one.
        UiImage(
            icon = ResIcon(R.drawable.img_ubiquiti_logo, null),
            modifier = Modifier
                .wrapContentWidth()
                .heightIn(max = 60.dp)
                .fillMaxHeight(),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(color = UiTheme.colors.text.primary),
        )

        // The title sits 24dp below the image in 16sp black-weight LoginFontFamily with a 20sp
        // line height. The resource is wrapped in ResStringWithParams so it goes through the same
        // getAnnotatedString path as other text.
        Text(
            text = ResStringWithParams(resource = R.string.ui_sso_login_title).getAnnotatedString(),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            color = UiTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Black,
                fontFamily = LoginFontFamily,
                letterSpacing = 0.sp,
                lineHeight = 20.sp,
            ),
        )

    }
}
