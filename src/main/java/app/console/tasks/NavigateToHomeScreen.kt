/*
 * Event carrying a console id and a nullable console name for home navigation.
 */
package app.console.tasks

data class NavigateToHomeScreen(
    val consoleId: String,
    val consoleName: String?,
) : StandaloneDeviceEvent()
