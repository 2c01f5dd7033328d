/*
 * Shows a bottom sheet listing fixed find-device tips. NavigationHost takes the nav controller
 * from a composition local and builds the row action, BottomSheetContent passes that action to
 * every row, and LabeledIconRow draws each FindDeviceItemData as plain text or as text led by a
 * tappable label. The rows come from the top-level items list, so their order and ids are fixed in
 * code.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import app.nav.graph.AppLocals
import app.palette.ColorPalettes
import app.palette.color6
import app.palette.color9
import com.ui.core.ui.theme.UiTheme
import app.ui.sheet.Anchor
import app.ui.compose.TitledContent
import com.ui.unifi.play.R
import com.ui.unifi.play.navigation.Screen

/**
 * Bottom-anchored sheet on a white background showing the find-device title and the tip rows; closing it
 * runs the state's close action.
 */
@Composable
internal fun BottomSheetContent(
    screenState: CannotFindDevice,
    onScreenState: (Any?) -> Unit,
) {
    val title = stringResource(R.string.find_device)
    TitledContent(
        anchor = Anchor.BOTTOM,
        backgroundColor = Color.White ,
        title = title,
        onCloseActionDispatcher = screenState.onCloseClick,
        // The rows over the items, keyed by id (CompositeLambda kind 1 with RegisterComposeLambda kind 1).
        content = { LazyColumn(Modifier.padding(horizontal = 16.dp)) { items(items, key = { it.id }) { LabeledIconRow(it, onScreenState) } } },
    )
}
/**
 * Needs the composition-local controller to be a NavHostController; any other NavController makes
 * the cast throw. The row action closes the sheet before navigating and ignores the tap position
 * it receives.
 */
@Composable
internal fun NavigationHost(screenState: CannotFindDevice) {
    val navController: NavHostController =
        AppLocals.LocalNavController.current as NavHostController
    BottomSheetContent(
        screenState = screenState,
        // ActionDispatcher kind 26: close the sheet, then open Report a problem.
        onScreenState = {
            screenState.onCloseClick()
            navController.navigate(Screen.ReportProblem.route)
        }
    )
}
/**
 * One tip row: a 24dp icon tinted from pinkPalette, then text filling the rest of the width; the
 * text is clickable only when the item has an actionRes.
 */
@Composable
fun LabeledIconRow(
    screenItem: FindDeviceItemData,
    onClickAction: (Any?) -> Unit,
) {
    // Context is needed because strings are looked up inside the annotated-string builder and the
    // click lambda, where stringResource cannot be called.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = screenItem.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorPalettes.pinkPalette.color6
        )
        val contentRes = screenItem.contentRes
        val actionRes = screenItem.actionRes
        if (actionRes != null) {
            // The label is appended with a trailing space, so a label of length 6 fills offsets 0
            // to 5 and offset 6 is the space; taps at 6 or later do nothing. The action receives
            // the tap offset.
            ClickableText(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = ColorPalettes.pinkPalette.color6)) {
                        append("${context.getString(actionRes)} ")
                    }
                    append(context.getString(contentRes))
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                style = UiTheme.typography.body.medium.copy(
                    color = ColorPalettes.neutralPalette12.color9,
                ),
                // ScreenCallbacks kind 7: only a tap inside the action label runs the action.
                onClick = { position -> if (position < context.getString(actionRes).length) onClickAction(position) }
            )
        } else {
            // Rows without an action use a fixed 14sp size instead of the theme body style used by
            // clickable rows.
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
 * Ids must stay unique because the LazyColumn uses them as keys and Compose rejects duplicate
 * keys; only the last item has an actionRes, so it is the only clickable row.
 */
val items = listOf(
    FindDeviceItemData(
        id = 0,
        iconRes = R.drawable.pg_puzzle,
        contentRes = R.string.when_an_object_is_identified,
        actionRes = null
    ),
    FindDeviceItemData(
        id = 1,
        iconRes = R.drawable.ic_bell_01,
        contentRes = R.string.notification_history,
        actionRes = null
    ),
    FindDeviceItemData(
        id = 2,
        iconRes = R.drawable.ic_fingerprint_04,
        contentRes = R.string.make_the_most_of_alarm_troubleshooting,
        actionRes = R.string.create_a_new_alarm
    ),
)
