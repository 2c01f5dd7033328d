/*
 * Builds the lost-account-access screen as a bottom-aligned column holding a toolbar, an
 * illustration, an explanatory text and two buttons. Each clickable element gets a
 * LaunchAccessLostAction bound to the same controller and a remembered coroutine scope, and its
 * action code selects which lifecycle method runs. With AccessLostController, close and cancel
 * dispatch ButtonBlock and the primary button opens registration.
 */
package app.task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.image.UiImage
import app.ui.resources.StringResolver
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPlain
import app.ui.button.UiButtonPrimary
import content.description.ResIcon
import content.description.ResStringWithParams
import com.ui.core.ui.sso.R
import kotlinx.coroutines.CoroutineScope
import ui.component.toolbar.UiToolbar
import ui.component.toolbar.CloseAction

@Composable
internal fun LostAccountAccessLayout(controller: BaseTask) {
    // The scope is tied to this composition, so launched calls are cancelled once the layout
    // leaves it.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Content is pushed to the bottom, and the inset paddings keep it above the navigation bar and
    // the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close uses code 0, which runs onStart.
        UiToolbar(
            title = stringResource(R.string.ui_sso_mfa_lost_access_header),
            navigation = CloseAction.Instance,
            onNavigationClicked = LaunchAccessLostAction(coroutineScope, controller, 0)
        )
        // A fixed 200 by 200 dp box; Fit scales the image inside it without cropping.
        UiImage(
            icon = ResIcon(R.drawable.img_mfa_lost_access, null),
            modifier = Modifier
                .height(200.dp)
                .width(200.dp),
            contentScale = ContentScale.Fit
        )
        // The horizontal padding uses the theme window margin, so the text lines up with the
        // buttons below.
        Text(
            text = StringResolver.resolve(ResStringWithParams(R.string.ui_sso_mfa_lost_access_text)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.window.margin.horizontal.size,
                    top = 24.dp,
                    end = AppTheme.window.margin.horizontal.size
                ),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body.medium.copy(fontSize = 16.sp),
            textAlign = TextAlign.Center,
        )
        // Code 1 runs onStop.
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.window.margin.horizontal.size,
                    top = 40.dp,
                    end = AppTheme.window.margin.horizontal.size
                ),
            onClick = LaunchAccessLostAction(coroutineScope, controller, 1),
            text = stringResource(R.string.ui_sso_mfa_lost_access_btn_create_account)
        )
        // Code 2 falls into the default branch and runs onPause.
        UiButtonPlain(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.window.margin.horizontal.size),
            onClick = LaunchAccessLostAction(coroutineScope, controller, 2),
            text = stringResource(R.string.ui_sso_mfa_lost_access_btn_cancel)
        )
    }
}
