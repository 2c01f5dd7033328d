/*
 * Holds the setup progress of the selected devices as a list, outcome counts and flags, defaulting
 * to empty, zero and false.
 */
package com.ui.unifi.play.viewmodel.data.device

data class SelectedSetupUiState(
    val selectedDevices: List<StateDeviceItemData> = emptyList(),
    val isAllCompleted: Boolean = false,
    val isAllFailed: Boolean = false,
    val settingUpCount: Int = 0,
    val successCount: Int = 0,
    val failedCount: Int = 0,
    val isShowRetry: Boolean = false
)
