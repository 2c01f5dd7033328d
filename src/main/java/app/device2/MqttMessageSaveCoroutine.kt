/*
 * Runs DatabaseBuddy.addMessage on the IO dispatcher inside the caller's scope. It suspends until
 * that call finishes and then stores the result in the shared isSaved reference.
 */
package app.device2

import info.mqtt.android.service.room.MqMessageDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun saveMqttMessage(
    saveScope: CoroutineScope,
    db: MqMessageDatabase,
    clientHandle: String,
    topic: String,
    isSaved: Ref.ObjectRef<Boolean>
) {
    val saving = saveScope.async(Dispatchers.IO) {
        DatabaseBuddy().setDatabase(db).addMessage(clientHandle, topic)
    }
    // await rethrows any exception from addMessage, so isSaved is only assigned after a successful
    // call.
    isSaved.element = saving.await()
}
