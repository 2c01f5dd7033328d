/*
 * Picks the device-control repository for callers. The standalone flag is read again from the
 * console repository on every get(), so a mode change takes effect on the next call.
 */
package com.ui.unifi.play.model.repository.console

class DeviceRepositoryProvider(
    private val consoleRepository: ConsoleRepository,
    private val consoleDeviceRepository: ConsoleDeviceRepository,
    private val standaloneDeviceRepository: StandaloneDeviceRepository
) {
    private val isStandaloneMode get() = consoleRepository.isStandaloneMode()

    val isConsoleMode get() = consoleRepository.isConsoleMode()

    fun get(): IControlRepository =
        if (isStandaloneMode) {
            standaloneDeviceRepository
        } else {
            consoleDeviceRepository
        }
}
