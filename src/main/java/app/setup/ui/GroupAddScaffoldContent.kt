/*
 * Lays out the create-group form: a centered title and message, a name card, a security type
 * picker, a password card that appears only for WPA, and a full-width Next button pinned to the
 * bottom. The caller owns all three MutableState holders. The picker writes its selection back
 * into securityTypeState, and reading that state here makes the function recompose, which shows or
 * hides the password card and recomputes whether Next is enabled. Next hands the current name and
 * password strings to onNextClick.
 */
package app.setup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag.Card
import app.ui.compose.TaggedSurface
import androidx.compose.ui.unit.sp
import app.ui.button.UiButtonPrimary

@Composable
internal fun GroupAddScaffoldContent(

    onNextClick: (String, String) -> Unit,

    nameState: MutableState<String>,

    securityTypeState: MutableState<AudioSourceSelectAction>,

    passwordState: MutableState<String>,

){

        // Declared without a value and assigned inside the Column before the button reads it, so
        // it is recomputed on every recomposition and never carries over from one pass to the
        // next.
        var isNextEnabled: Boolean

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ){

            Text(
                text = stringResource(R.string.string_create_group_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading.large.copy(
                    lineHeight = 36.sp,
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center
                )
            )

            Text(
                text = stringResource(R.string.string_create_group_message),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body.medium.copy(
                    color = AppTheme.colors.text.secondary
                )
            )

            // PlayCardContent(nameState) returns a function, which is then called with this
            // block's receiver to fill the tagged card with the name input.
            TaggedSurface(tag =
                Card.custom("group_add_name")
            ) {
                PlayCardContent(nameState)(this)
            }

            // The picker stays stateless: it shows the current value and stores any selection in
            // the shared state, which triggers the WPA checks below.
            SecurityTypeSection(
                action = securityTypeState.value,
                onClick = { selected ->
                    securityTypeState.value = selected
                }
            )

            // Matching uses key, not instance identity. Hiding the card does not clear
            // passwordState, so any text typed earlier is kept.
            if(securityTypeState.value.key == AudioSourceSelectAction.WPA.key)
                TaggedSurface(tag = Card.custom("password")) { PasswordCardContent(
                    state = passwordState
                )
            }

            // Because the Column fills the screen, this weighted spacer takes all the leftover
            // height and pushes the button to the bottom.
            Spacer(Modifier.weight(1f))

            // Starts false so that an empty name keeps Next disabled. For example, name "Home"
            // with WPA and password "" gives false, and with password "x" gives true. Any non-WPA
            // type gives true whatever the password is.
            isNextEnabled = false

            // Password is only required for WPA
            if(nameState.value.isEmpty()){ }
            else isNextEnabled = if(securityTypeState.value.key != AudioSourceSelectAction.WPA.key) true
            else passwordState.value.isNotEmpty()

            // The lambda reads the state at click time, so it sends the latest values. The
            // password is sent as it stands even when the type is not WPA.
            UiButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                onClick = { onNextClick(nameState.value, passwordState.value) },
                enabled = isNextEnabled,
                text = stringResource(R.string.button_next)
            )

        }

}
