/*
 * Event wrapping a force-update value; CollectForceUpdate emits it on the channel.
 */
package app.console.tasks

import app.store.ForceUpdate

data class NewForceUpdateState(val forceUpdate: ForceUpdate) : StandaloneDeviceEvent()
