/*
 * Builds a bottom-anchored dialog whose content is a column with a title, one icon-and-label row
 * per entry of menuItems, then a confirm button and a plain cancel button. DismissSheet hands
 * ActionsSection to AppDialog and routes confirm to the same callback as the dialog's own dismiss
 * request, so only the cancel button reaches onCancel. ItemRow reads each pair's first value as a
 * drawable resource and its second as a string resource.
 */
package app.devicesetup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R
import content.description.Tint
import content.description.TintedResIcon
import app.factory.CommonIconContent as DrawableBasedIcon
import app.ui.dialog.UiDialog as AppDialog
import app.ui.sheet.Anchor

// Icon and label resource ids of the rows shown in the sheet.
val menuItems = listOf(
    Pair(R.drawable.ic_setup_trouble_bluetooth, 2131887063),
    Pair(R.drawable.ic_setup_trouble_ethernet, 2131887064)
)

/**
 * Lays out its children top to bottom in a fixed order: title, the rows, confirm, cancel, then a
 * 20dp bottom gap. Neither callback is invoked here except through the two buttons' clicks.
 */
@Composable
fun ActionsSection(onCancel: () -> Unit, onConfirm: () -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth()
            .padding(vertical = 16.dp),
            text = stringResource(id = 2131887065),
            style = UiTheme.typography.title.large,
        )
        // Rows appear in list order; an empty list simply leaves the title directly above the
        // confirm button.
        menuItems.forEach { item ->
            ItemRow(item = item)
        }
        // The padding calls chain, so the button gets 16dp on both sides and 16dp above it.
        Button(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = UiTheme.colors.accents.brand.base,
                contentColor = UiTheme.colors.text.onAccent
            )
        ) {
            Text(text = stringResource(id = R.string.common_confirm_action))
        }
        UiButtonPlain(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = onCancel,
            text = stringResource(id = 2131886227),
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * The caller's modifier comes first in the chain, so anything it adds applies outside the row's
 * own 10dp vertical and 16dp horizontal padding.
 */
@Composable
private fun ItemRow(modifier: Modifier = Modifier, item: Pair<Int, Int>) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp, horizontal = 16.dp)
    ) {
        DrawableBasedIcon(
            icon = TintedResIcon(
                resource = item.first,
                tint = Tint(
                    name = "profile_dlg_icon_tint",
                    tintColor = { UiTheme.colors.icon.primary }
                )
            ),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the label column all width left after the 24dp icon and 12dp spacer;
        // for example, a 360dp row minus 32dp padding leaves 328dp, and the label gets 292dp.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = item.second),
                style = UiTheme.typography.title.medium,
                color = UiTheme.colors.text.primary
            )
        }
    }
}

@Composable
fun DismissSheet(
    onDismissDialog: () -> Unit,
    onCancel: () -> Unit,
) {
    // Dismissing the dialog and pressing confirm both call onDismissDialog, so the caller cannot
    // tell these two apart.
    AppDialog(
        anchorPoint = Anchor.BOTTOM,
        onDismissRequest = onDismissDialog,
        content = {
            ActionsSection(onCancel = onCancel, onConfirm = onDismissDialog)
        })
}
