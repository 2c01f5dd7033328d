package com.ui.unifi.play.ucore.data

import com.ui.unifi.core.base.net.models.devices.ApolloController

/**
 * The cloud's record of a console's Play application as the app stores it in ConsoleEntity. The
 * install and run states keep their names; a missing UI path is empty.
 */
fun mapController(controller: ApolloController): UcoreConsoleDataType = PlayConsoleDataType(
    isConfigured = controller.isConfigured,
    isRunning = controller.isRunning,
    isInstalled = controller.isInstalled,
    version = controller.version,
    required = controller.required,
    harddriveRequired = controller.harddriveRequired,
    installState = controller.installState?.let { state -> ConsoleInstallDataState.entries.firstOrNull { it.name == state.name } },
    state = controller.state?.let { state -> ConsoleDataState.entries.firstOrNull { it.name == state.name } },
    ui = controller.ui.let {
        ConsoleUiData(it.baseUrl.orEmpty(), it.cdnPublicPaths.orEmpty(), it.icon.orEmpty(), it.fullWidth, it.order ?: 0, it.assetsPath.orEmpty(), it.bundle)
    },
)
