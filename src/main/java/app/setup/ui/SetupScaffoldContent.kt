/*
 * Lays out the add-account setup step from the top down: a title, the signed-in email, a password
 * card, a continue button and an optional alternative sign-in link. The password text lives in
 * passwordState. The card's field is handed that state, and the button reads it, so any change
 * recomposes the button's enabled flag. Submitting goes through DeferredAction with the email and
 * the same state, while the link only calls onAlternative.
 */
package app.setup.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dimens.AppDimens
import app.equalizer.ui.DeferredAction
import app.model.AutoSizeText
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.button.UiButtonPrimary
import app.ui.compose.TaggedSurfaceContent
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.Tag

/**
 * As a ColumnScope extension it can only be called inside a column. The inner Column supplies the
 * scope whose weight the password card uses.
 */
@Composable
private fun ColumnScope.SetupScaffoldContent(
    onSubmit: (String, String) -> Unit,
    email: String,
    showAlternative: Boolean,
    onAlternative: () -> Unit,
    passwordState: MutableState<String?>
) {
    // Top arrangement keeps the header first. The card below takes weight 1f, so it absorbs the
    // leftover height and pushes the button and link to the bottom.
    Column(verticalArrangement = Arrangement.Top) {
        // Header
        Text(
            text = stringResource(R.string.setup_add_account_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.medium.copy(
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                lineHeight = AppDimens.dimensions().bodyLineHeight
            )
        )

        // The caption and email sit centered on one row and are aligned vertically to each other.
        // The 4.dp gap between them comes from the caption's end padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.setup_signed_in_as),
                modifier = Modifier.padding(end = 4.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.caption.copy(
                    color = AppTheme.colors.text.secondary
                )
            )
            // The email gets the primary text colour and the body line height, while the caption
            // before it uses the smaller secondary caption style.
            AutoSizeText(
                text = email,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.medium.copy(
                    color = AppTheme.colors.text.primary,
                    lineHeight = AppDimens.dimensions().bodyLineHeight
                )
            )
        }

        // Password card
        TaggedSurfaceContent(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .weight(1f),
            contentTestTag = Tag.Card.custom("password")
        ) {
            // Type 0 selects the branch that shows a null password as an empty field. The continue
            // button below stays disabled until this state holds a non-empty string.
            PlayCardContent2(
                type = 0,
                valueState = passwordState
            )
        }

        // Continue button
        UiButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            content = stringResource(R.string.button_continue),
            enabled = !passwordState.value.isNullOrEmpty(),
            onClick = DeferredAction(onSubmit, email, passwordState, 7)
        )

        // Alternative sign-in link
        if (showAlternative) {
            // Shown only when showAlternative is true. clickable comes after padding, so the
            // 16.dp margin is not part of the tap target. Long text is cut to one line with an
            // ellipsis.
            Text(
                text = stringResource(R.string.signin_alternate),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clickable(onClick = onAlternative),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.medium,
                color = colorResource(R.color.info_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
