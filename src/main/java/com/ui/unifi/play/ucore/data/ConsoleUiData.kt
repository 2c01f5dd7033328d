package com.ui.unifi.play.ucore.data

/**
 * Where the console serves an application's web UI and assets.
 */
data class ConsoleUiData(
    val basePath: String,
    val proxyPath: String,
    val iconPath: String,
    val fullWidth: Boolean?,
    val order: Int,
    val assetsPath: String,
    val bundle: String?,
)
