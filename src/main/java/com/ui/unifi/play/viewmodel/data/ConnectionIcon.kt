/*
 * Maps each connection kind to its drawable resource, with UNKNOWN used for an unrecognised
 * status.
 */
package com.ui.unifi.play.viewmodel.data

import com.ui.unifi.play.R

enum class ConnectionIcon(val resId: Int) {
    ETHERNET(R.drawable.ic_ethernet),
    WIFI(R.drawable.ic_wifi),
    BLUETOOTH(R.drawable.ic_bluetooth),
    LVDU_PORT(R.drawable.ic_leader_vdu_port),
    UNKNOWN(R.drawable.ic_unknown_status),
}
