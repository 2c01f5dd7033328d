/*
 * Holds the list of permission rows that the screen shows.
 */
package com.ui.unifi.play.viewmodel.data

data class PermissionUiState(
    val permissionList: List<PermissionItemData>
)
