/*
 * Enumerates four access kinds, with no extra data or behaviour.
 */
package com.ui.unifi.play.ucore.data

enum class AccessType {
    CLOUD_ACCESS, DIRECT_ACCESS, STANDALONE_ACCESS, LOCAL_ACCESS
}
