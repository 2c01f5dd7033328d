/*
 * Builds preview content for the device setup screen. A sample device is copied with different
 * ids, connect types and adopt states. The copies are summarized into a SelectedSetupUiState and
 * rendered through SelectedSetupContent with no-op callbacks. A third preview shows the centered
 * status icon inside a content card. The composable lambdas at the top only forward to the private
 * preview functions.
 */
package app.devicesetup

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import model.DeviceModel
import ui.component.list.UiContentCard

/**
 * 默认配置状态预览
 */
private val SetupStatePreview = @Composable {
    SetupStatePreviewContent()
}

/**
 * 失败配置状态预览
 */
private val FailedSetupPreview = @Composable {
    FailedSetupPreviewContent()
}

/**
 * 卡片内容预览
 */
private val ErrorSetupPreview = @Composable {
    ErrorSetupPreviewContent()
}

/**
 * 文本颜色
 */
private val TextColor: @Composable () -> Color = {
    UiTheme.colors.text.primary
}

/**
 * 预览用设备数据
 */
private fun previewDevice(): StateDeviceItemData = StateDeviceItemData(
    id = "",
    name = "PowerAmp-0a8d",
    deviceModel = DeviceModel.UPL_AMP_B,
    mac = "0a:8d:12:0a:8d",
    ip = "192.168.0.2",
    status = "PENDING ADOPT",
    statusDescription = "status description",
    stateType = DeviceStateType.DEVICE_STATE_TYPE_ONLINE,
    isOnline = true,
    isUpdating = false,
    adoptState = DeviceAdoptState.ADOPTED,
    connectType = ConnectType.BlueTooth
)

/**
 * 根据设备列表汇总配置状态
 */
private fun previewUiState(devices: List<StateDeviceItemData>): SelectedSetupUiState {
    // allCompleted is computed once because it feeds both the second argument and the last flag,
    // which is true only when every device is completed and at least one has failed. On an empty
    // list all() returns true, so both the completed and failed flags come out true, with zero
    // counts.
    val allCompleted = devices.all { it.isCompleted }
    return SelectedSetupUiState(
        devices,
        allCompleted,
        devices.all { it.isFailed },
        devices.count { !it.isCompleted },
        devices.count { it.adoptState == DeviceAdoptState.ADOPTED },
        devices.count { it.isFailed },
        allCompleted && devices.any { it.isFailed }
    )
}

@Composable
private fun SetupStatePreviewContent() {
    val data = previewDevice()
    // The copies keep the base device's name, MAC and IP. Only id and connect type change, giving
    // one device per connection kind.
    val devices = listOf(
        data,
        data.copy(id = "2", connectType = ConnectType.WiFi),
        data.copy(id = "3", connectType = ConnectType.Ethernet)
    )
    SelectedSetupContent(previewUiState(devices), {}, {}, {}, {})
}

@Composable
private fun FailedSetupPreviewContent() {
    val data = previewDevice()
    // Two of the three devices have FAILED adopt state, so the adopted count passed on is 1,
    // against 3 in the default preview.
    val devices = listOf(
        data.copy(id = "1", adoptState = DeviceAdoptState.FAILED, connectType = ConnectType.BlueTooth),
        data.copy(id = "2", adoptState = DeviceAdoptState.FAILED, connectType = ConnectType.WiFi),
        data.copy(id = "3", connectType = ConnectType.Ethernet)
    )
    SelectedSetupContent(previewUiState(devices), {}, {}, {}, {})
}

@Composable
private fun ErrorSetupPreviewContent() {
    UiContentCard {
        CenteredBoxContent()
    }
}
