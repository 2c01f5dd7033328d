/*
 * Lists the three states a permission item can carry, including NONE.
 */
package com.ui.unifi.play.viewmodel.data

enum class PermissionState {
    ENABLE,
    DISABLE,
    NONE;
}
