package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.audio.ActionDispatcher
import app.nav.graph.AppLocals
import app.nav.graph.ScreenCallbacks
import app.palette.ColorPalettes
import com.ui.core.ui.theme.UiTheme
import app.ui.sheet.Anchor
import app.ui.compose.ClickAction
import app.ui.compose.TitledContent
import app.ui.compose.NotificationColors
import com.ui.unifi.play.R

/**
 * Bottom-anchored sheet on a white background showing the state's title and its item content.
 */
@Composable
fun BottomSheetContent(
    screenState: ScreenState,
    onScreenState: ClickAction,
) {
    val title = screenState.title
    TitledContent(
        anchor = Anchor.BOTTOM,
        backgroundColor = Color.White ,
        title = title,
        content = { NotificationColors(onScreenState, screenState) },
    )
}
@Composable
fun NavigationHost(screenState: ScreenState) {
    // The cast throws ClassCastException if the local holds a NavController that is not a
    // NavHostController.
    val navController: NavHostController =
        AppLocals.navController.current as NavHostController
    BottomSheetContent(
        screenState = screenState,
        onScreenState = ActionDispatcher(
            26,
            screenState,
            navController
        )
    )
}
@Composable
fun LabeledIconRow(
    screenItem: ScreenItem,
    onClickAction: ClickAction,
) {
    // A Context is needed because getString is called inside the buildAnnotatedString builder,
    // where the composable stringResource cannot be used.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription leaves the icon out of accessibility, so the text beside it
        // must carry the meaning.
        Icon(
            painter = painterResource(id = screenItem.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorPalettes.pinkPalette.color6
        )
        val contentRes = screenItem.contentRes
        val actionRes = screenItem.actionRes
        // Only items with an actionRes get clickable text: the action label in pink comes first,
        // then the content. Items without one show plain text.
        if (actionRes != null) {
            ClickableText(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = ColorPalettes.pinkPalette.color6)) {
                        // The trailing space keeps the highlighted action label from running
                        // straight into the content text.
                        append("${context.getString(actionRes)} ")
                    }
                    append(context.getString(contentRes))
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                style = UiTheme.typography.textStyles.bodyMedium.copy(
                    color = ColorPalettes.neutralPalette12.color9,
                ),
                onClick = ScreenCallbacks(context, screenItem, onClickAction, 7)
            )
        } else {
            // The plain branch sets fontSize and color directly, while the clickable branch takes
            // its text style from the bodyMedium theme style.
            Text(
                text = stringResource(contentRes),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                color = ColorPalettes.neutralPalette12.color9,
                fontSize = 14.sp,
            )
        }
    }
}
/**
 * Items are listed in index order from 0 to 2. Only the last one has an actionRes, so it is the
 * only row rendered as clickable text.
 */
val items = listOf(
    ScreenItem(
        index = 0,
        iconRes = R.drawable.pg_puzzle,
        contentRes = R.string.when_an_object_is_identified,
        actionRes = null
    ),
    ScreenItem(
        index = 1,
        iconRes = R.drawable.ic_bell_01,
        contentRes = R.string.notification_history,
        actionRes = null
    ),
    ScreenItem(
        index = 2,
        iconRes = R.drawable.ic_fingerprint_04,
        contentRes = R.string.make_the_most_of_alarm_troubleshooting,
        actionRes = R.string.create_a_new_alarm
    ),
)
