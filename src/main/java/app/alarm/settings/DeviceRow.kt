/*
 * Draws one device entry as a full-width horizontal row: a model picture, the device name and,
 * only for selected devices, a checkmark.
 */
package app.alarm.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.factory.CommonIconContent
import com.ui.unifi.play.R
import ui.icons.IconSet
import com.ui.core.ui.theme.UiTheme

/**
 * Single device row. The whole row is the click target; a trailing icon is shown
 * when the device is selected.
 */
@Composable
fun DeviceRow(
    data: DeviceUiState,
    onClick: () -> Unit,
) {
    // Clickable is applied before the padding, so taps on the 16.dp side insets also trigger
    // onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The picture is resolved from the device model. The 8.dp end padding sits inside the
        // 56.dp box, which leaves the painted area narrower than the box.
        Image(
            modifier = Modifier
                .size(56.dp)
                .padding(start = 0.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
            painter = painterResource(com.bumptech.glide.d.devicePicture(data.model)),
            contentDescription = null,
        )
        // Weight 1f gives the name all the width left after the picture and the icon, which pushes
        // the checkmark to the row's end.
        Text(
            text = data.name,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
        // No placeholder is drawn when the device is unselected, so the name also takes the icon's
        // space.
        if (data.selected) {
            Icon(
                painter = CommonIconContent.painter(IconSet.checkmark),
                modifier = Modifier.height(24.dp),
                tint = UiTheme.colors.icon.action,
                contentDescription = null,
            )
        }
    }
}
