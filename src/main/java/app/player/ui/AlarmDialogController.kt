/*
 * Keeps one observable dialog slot and fills it with tooltip, bottom-sheet or permission content
 * for the Compose UI that reads dialogState. Each show method builds a DialogContent value and
 * passes it to setDialogState, replacing whatever was shown. closeTooltipDialog resets the slot to
 * null and is wired as the close action of every dialog built here. showPermissionDialog maps a
 * PermissionType id to resources and text, and adds a settings button for ids other than WIFI and
 * ENABLE_BLUETOOTH.
 */
package app.player.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.ui.core.ui.component.button.`UiButtonPrimary$Type`
import com.ui.unifi.play.R
import content.description.TintedResIcon
import com.ui.unifi.play.viewmodel.data.PermissionType

class AlarmDialogController {
    /**
     * Holds at most one dialog, with null meaning none; writes to it make Compose readers
     * recompose.
     */
    val dialogState: MutableState<DialogContent?> = mutableStateOf(null)

    /**
     * There is no queue, so calling a show method while a dialog is up discards the old one.
     */
    fun setDialogState(dialogState: DialogContent?) {
        this.dialogState.value = dialogState
    }

    fun closeTooltipDialog() {
        setDialogState(null)
    }

    /**
     * closeIcon becomes the back action, so passing null leaves no back handler; the close action
     * is always closeTooltipDialog, and by default the primary button just closes the dialog.
     */
    @Suppress("LongParameterList")
    fun showTooltip(
        @StringRes titleRes: Int?,
        @StringRes subtitleRes: Int?,
        @DrawableRes animationRes: Int,
        text: String? = null,
        onPrimaryButtonClick: (() -> Unit)? = { closeTooltipDialog() },
        closeIcon: (() -> Unit)? = null
    ) {
        setDialogState(
            AnimationTooltip(
                title = titleRes,
                subtitle = subtitleRes,
                animationRes = animationRes,
                primaryButtonText = text,
                onPrimaryButtonClick = onPrimaryButtonClick,
                onBackClick = closeIcon,
                onCloseClick = ::closeTooltipDialog
            )
        )
    }

    /**
     * The caller's onCloseClick goes to the sheet as onSubtitleClick, while the sheet's own close
     * action is fixed to closeTooltipDialog.
     */
    @Suppress("LongParameterList")
    fun showButtonDialog(
        title: String?,
        subtitle: String?,
        primaryButtonType: `UiButtonPrimary$Type` = `UiButtonPrimary$Type`.DEFAULT,
        primaryButtonText: String?,
        onPrimaryButtonClick: (() -> Unit)? = { closeTooltipDialog() },
        secondaryButtonText: String?,
        onCloseClick: (() -> Unit)? = { closeTooltipDialog() },
        closeIcon: TintedResIcon? = null
    ) {
        setDialogState(
            BottomSheet(
                title = title,
                subtitle = subtitle,
                primaryButtonText = primaryButtonText,
                primaryButtonType = primaryButtonType,
                secondaryButtonText = secondaryButtonText,
                onPrimaryButtonClick = onPrimaryButtonClick,
                onSubtitleClick = onCloseClick,
                onCloseClick = ::closeTooltipDialog,
                closeIcon = closeIcon
            )
        )
    }

    /**
     * Shows a sheet whose text argument appears as the secondary button text.
     */
    @Suppress("LongParameterList")
    fun showIconDialog(
        title: String?,
        subtitle: String?,
        text: String? = null,
        closeIcon: TintedResIcon? = null
    ) {
        // The empty lambda fills BottomSheet's third parameter by position, which Kotlin allows
        // because title and subtitle are named in their declared places.
        setDialogState(
            BottomSheet(
                title = title,
                subtitle = subtitle,
                {},
                secondaryButtonText = text,
                onCloseClick = ::closeTooltipDialog,
                closeIcon = closeIcon
            )
        )
    }

    /**
     * Four when expressions on permission.id pick the title, subtitle resource, image and
     * description; unlisted ids get the generic permissions title and description, the alarm image
     * and a null subtitle. For LOCATION, for example, the result is the location-services title, a
     * null subtitleRes, the double-Bluetooth image, the access-disabled description, and a primary
     * button that opens settings.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun showPermissionDialog(context: Context, permission: PermissionType) {
        val titleRes = when (permission.id) {
            PermissionType.WIFI.id -> {
                R.string.tm_wifi_connection_title
            }

            PermissionType.NETWORK.id -> {
                R.string.tm_alert_bg_network_connectivity
            }

            PermissionType.ENABLE_BLUETOOTH.id -> {
                R.string.bluetooth_pair_mobile_devices
            }

            PermissionType.BLUETOOTH.id -> {
                R.string.tm_alert_bg_bluetooth_permission
            }

            PermissionType.LOCATION.id -> {
                R.string.tm_alert_bg_location_services_required
            }

            else -> {
                R.string.tt_permissions
            }
        }
        // Only ENABLE_BLUETOOTH, BLUETOOTH and WIFI get a subtitle resource.
        val subtitleRes = when (permission.id) {
            PermissionType.ENABLE_BLUETOOTH.id -> R.string.bluetooth_is_required
            PermissionType.BLUETOOTH.id -> R.string.tm_alert_bg_enableing_bluetooth
            PermissionType.WIFI.id -> R.string.tm_enable_wifi_and_adapter_and_network_speed
            else -> null
        }
        val iconRes = when (permission.id) {
            PermissionType.NETWORK.id -> R.drawable.img_equipment_speed
            PermissionType.ENABLE_BLUETOOTH.id -> R.drawable.img_bluetooth
            PermissionType.BLUETOOTH.id, PermissionType.LOCATION.id -> R.drawable.img_bluetooth_double
            PermissionType.WIFI.id -> R.drawable.img_wifi
            else -> R.drawable.img_alarm
        }
        // Plain cases wrap one string with no styling; AnnotatedString is needed only for the bold
        // fragments.
        val subtitle = when (permission.id) {
            PermissionType.NETWORK.id -> AnnotatedString(context.getString(R.string.tm_alert_bg_no_network_connectivity))
            // The bold spans carry the spaces around each name, so the plain fragments need none;
            // the output reads lead-in, bold settings name, connector, bold device name, then a
            // period.
            PermissionType.ENABLE_BLUETOOTH.id -> buildAnnotatedString {
                append(context.getString(R.string.tm_alert_bg_bluetooth_disabled_menu))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ${context.getString(R.string.device_prepare_settings_string)} ")
                }
                append(context.getString(R.string.tm_alert_bg_bluetooth_disabled_in))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ${context.getString(R.string.tm_widthdrawal_device_string)}")
                }
                append(".")
            }

            PermissionType.BLUETOOTH.id -> AnnotatedString(context.getString(R.string.tm_alert_bg_bluetooth_no_permission))
            PermissionType.LOCATION.id -> AnnotatedString(context.getString(R.string.tm_alert_bg_access_disabled))
            // Same layout as the Bluetooth-enable text; only the lead-in string differs.
            PermissionType.WIFI.id -> buildAnnotatedString {
                append(context.getString(R.string.tm_alert_bg_wifi_disabled_menu))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ${context.getString(R.string.device_prepare_settings_string)} ")
                }
                append(context.getString(R.string.tm_alert_bg_bluetooth_disabled_in))
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ${context.getString(R.string.tm_widthdrawal_device_string)}")
                }
                append(".")
            }

            else -> AnnotatedString(context.getString(R.string.tt_permissions))
        }
        // Wi-Fi and Bluetooth-enable dialogs have no primary action
        val primaryButtonAction = if (PermissionType.WIFI.id != permission.id &&
            PermissionType.ENABLE_BLUETOOTH.id != permission.id
        ) {
            {
                // Clearing the slot first means the dialog is already gone when the user returns
                // from settings.
                closeTooltipDialog()
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, where
                // Android would otherwise throw.
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } else {
            null
        }
        setDialogState(
            PermissionRequired(
                title = titleRes,
                subtitle = subtitleRes,
                imageRes = iconRes,
                description = subtitle,
                onPrimaryButtonClick = primaryButtonAction,
                onCloseClick = ::closeTooltipDialog
            )
        )
    }

}
