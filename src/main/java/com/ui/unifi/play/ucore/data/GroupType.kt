/*
 * Group kinds, each with a key string; GROUP uses the key LOCATION.
 */
package com.ui.unifi.play.ucore.data

enum class GroupType(var key: String) {
    GROUP("LOCATION"), UNKNOWN("UNKNOWN");
}
