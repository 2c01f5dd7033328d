/*
 * Lays out one device row inside a constraint layout: the device picture on the left, a column
 * with the title and a connect-type/status line in the middle, and an optional adopt indicator,
 * wrench icon and checkbox on the right. Each of the three flags adds one trailing element, while
 * the spacer is always placed, so the start barriers built from it, the wrench icon and the
 * checkbox always have a laid-out member. Constraint lambdas are remembered per reference, so they
 * are rebuilt only when a reference they depend on changes.
 */
package app.audio3

import com.ui.unifi.play.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import com.ui.core.ui.theme.UiTheme
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.theme2.DeviceDimens
import app.nav.graph.TextComponents.BoldTitle
import app.nav.graph.TextComponents.EllipsizedText
import app.timer.ConnectTypeSwitchMap

@Composable
fun ConstraintLayoutScope.DeviceItemContent(
    device: StateDeviceItemData,
    dimens: DeviceDimens,
    showStatus: Boolean,
    showIcon: Boolean,
    showCheckbox: Boolean,
    checked: Boolean,
) {
    // All references are created up front, even for elements the flags leave out, so the barriers
    // and constraint lambdas below can name them in every case.
    val (deviceImage, deviceContents, icon, statusIndicator, wrenchIcon, checkbox, spacer) = createRefs()
    // The first barrier sits at the leftmost start among the wrench icon, checkbox and spacer and
    // is handed to the status indicator's constraints; the second leaves out the wrench icon and
    // is handed to the wrench icon's own constraints.
    val iconsBarrier = createStartBarrier(wrenchIcon, checkbox, spacer)
    val checkboxBarrier = createStartBarrier(checkbox, spacer)
    // Vertical guideline at 80% of the layout width, passed to the contents column's constraints.
    val guideline = createGuidelineFromStart(0.8f)

    val imageConstraints = remember(deviceContents) { LinkStartToReference(deviceContents) }
    // Size is applied before padding, so the 56dp box keeps a 6dp inset on each side and the
    // picture draws in 56 - 12 = 44dp.
    Image(
        painterResource(com.bumptech.glide.d.devicePicture(device.model)),
        null,
        Modifier.constrainAs(deviceImage, imageConstraints).size(56.dp).padding(6.dp),
    )

    val contentsConstraints = remember(deviceImage, guideline) { DeviceContentsConstraint(deviceImage, guideline) }
    Column(
        modifier = Modifier.constrainAs(deviceContents, contentsConstraints).padding(end = dimens.contentEndPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        BoldTitle(Modifier.padding(vertical = 2.dp), device.title)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon for the connection type; some types show none
            val connectType = device.connectType
            // Each connect type maps to a case number: cases 1, 2 and 3 (which share one drawable)
            // and 4 pick an icon, while case 5 and a null type give none; any other case throws
            // instead of silently showing nothing.
            val connectTypeIcon: Int? = if (connectType != null) {
                when (ConnectTypeSwitchMap.`$SwitchMap$com$ui$unifi$play$ucore$data$ConnectType`[connectType.ordinal]) {
                    1 -> 2131231227
                    2, 3 -> 2131231583
                    4 -> 2131231128
                    5 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
            // The icon and its trailing spacer appear together, so no gap is left before the text
            // when there is no icon.
            if (connectTypeIcon != null) {
                Image(painterResource(connectTypeIcon), "connectType")
                Spacer(Modifier.width(dimens.iconSpacing))
            }
            // With showStatus the line shows a string for the adopt state, and the when covers
            // each of the six states with no fallback; otherwise it shows device.mac.
            val text = if (showStatus) {
                val id = when (device.adoptState) {
                    DeviceAdoptState.PENDING -> 2131886337
                    DeviceAdoptState.CONNECTING -> 2131886335
                    DeviceAdoptState.CONNECTED -> 2131886334
                    DeviceAdoptState.ADOPTING -> 2131886333
                    DeviceAdoptState.ADOPTED -> 2131886332
                    DeviceAdoptState.FAILED -> 2131886336
                }
                stringResource(id)
            } else {
                device.mac
            }
            EllipsizedText(Modifier.padding(vertical = 2.dp), text)
        }
    }

    // The indicator gets both adopt state and progress and is drawn at dimens.indicatorSize inside
    // its constrained box.
    if (showStatus) {
        val indicatorConstraints = remember(icon, iconsBarrier) { EndToAnchorAndParentVertical(icon, iconsBarrier) }
        Box(Modifier.constrainAs(statusIndicator, indicatorConstraints)) {
            DeviceAdoptIndicator(Modifier.size(dimens.indicatorSize), device.adoptState, device.progress)
        }
    }

    if (showIcon) {
        val iconConstraints = remember(statusIndicator, checkboxBarrier) {
            StartToReferenceIcon(statusIndicator, checkboxBarrier)
        }
        Icon(
            painterResource(R.drawable.ic_wrench),
            null,
            Modifier.constrainAs(wrenchIcon, iconConstraints).size(24.dp),
            colorResource(R.color.text_hint),
        )
    }

    if (showCheckbox) {
        // The border color follows checked: the dark accent when checked, which matches the
        // checkbox's checked color below, and the neutral outline otherwise.
        val borderColor = if (checked) {
            UiTheme.colors.palette().accentColors.darkAccent
        } else {
            UiTheme.colors.palette().neutral.outline
        }
        // Modifier order matters: the 8dp start padding lies outside the border, and the 2dp
        // border is drawn around the 24dp checkbox.
        val checkboxModifier = Modifier.padding(start = 8.dp)
            .constrainAs(checkbox, CheckboxConstraint)
            .border(2.dp, borderColor, RoundedCornerShape(dimens.checkboxCornerRadius))
            .size(24.dp)
        val checkboxColors = CheckboxDefaults.colors(
            checkedColor = AppTheme.currentTheme().palette().accentColors.darkAccent,
            uncheckedColor = AppTheme.currentTheme().palette().neutral.base,
            checkmarkColor = AppTheme.currentTheme().palette().neutral.base,
            disabledColor = AppTheme.currentTheme().palette().neutral.base.copy(alpha = 0.6f),
        )
        // With onCheckedChange null, the checkbox only displays the checked value and does not
        // react to taps itself.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            modifier = checkboxModifier,
            colors = checkboxColors,
        )
    }

    // The spacer is composed regardless of the flags, which keeps both start barriers anchored
    // when the wrench icon and checkbox are absent.
    Spacer(Modifier.constrainAs(spacer, SpacerConstraint))
}
