package com.ui.unifi.play.ucore.data

/**
 * Holds exactly one non-null android value.
 */
data class Mobile(val android: Android)
