/*
 * Provides two bottom sheets and a compact alert layout. The sheets differ in anchor and body and
 * both close through the state's onDismissRequest; the top one stacks the audio radio row above
 * the playback-rate rows, the bottom one shows ButtonDialogContent. The alert layout is a
 * centered, padded column with an optional link-colored title and an optional end-aligned plain
 * button.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import app.ui.sheet.Anchor
import app.ui.button.UiButtonPlain
import app.player.ui.BottomSheet
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import content.description.TextString
import app.util.annotatedString

@Composable
internal fun showTopPopup(state: ControlButtonState) {
    // Anchor.DEFAULT here versus Anchor.BOTTOM below is the only placement difference between the
    // two sheets.
    BottomSheet(anchor = Anchor.DEFAULT, onDismissRequest = state.onDismissRequest) {
        AudioRadioRow(state)
        PlaybackRateRows()
    }
}

@Composable
internal fun showBottomPopup(state: ButtonDialogState) {
    BottomSheet(
        anchor = Anchor.BOTTOM,
        onDismissRequest = state.onDismissRequest,
        content = {
            ButtonDialogContent(state)
        }
    )
}

@Composable
internal fun showAlertDialog(
    modifier: Modifier,
    title: String?,
    onDismissRequest: (Int) -> Unit,
    buttonTitle: String?,
    content: Function0<Unit>,
) {
    // The passed modifier and text click handler are not used; the layout always starts from a plain Modifier.
    Column(
        Modifier.fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 24.dp)
            .testTag(Tag.Dialog),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title emits nothing here; the spacer below is still drawn.
        title?.let {
            ClickableText(
                modifier = Modifier.fillMaxWidth(),
                text = annotatedString(TextString(it)),
                style = UiTheme.typography.body.primary.copy(color = UiTheme.colors.textColors().link),
                onClick = {},
            )
        }
        // Both spacers stay regardless of title and button, so an empty dialog is still 24 + 8 +
        // 14 + 6 = 52 dp tall.
        Spacer(modifier = Modifier.height(14.dp))
        if (buttonTitle != null) {
            // align(End) overrides the column's centered alignment for this child only; content is
            // handed to the button as its second argument.
            UiButtonPlain(Modifier.align(Alignment.End), content, text = buttonTitle)
        }
        Spacer(modifier = Modifier.height(6.dp))
    }
}
