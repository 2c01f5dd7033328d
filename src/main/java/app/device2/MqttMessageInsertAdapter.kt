/*
 * Writes a MqMessageEntity into the MqMessageEntity table through Room, binding each field to its
 * placeholder by position. INSERT OR REPLACE means that when a row conflicts on a unique column,
 * that row is replaced rather than the insert failing.
 */
package app.device2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import info.mqtt.android.service.room.MqMessageDatabase_Impl
import app.entity.MqMessageEntity

class MqttMessageInsertAdapter(
    val __db: DeviceHolder,
    database: MqMessageDatabase_Impl,
) : EntityInsertionAdapter<MqMessageEntity>(database) {
    /**
     * Placeholders 1 to 8 follow the column order listed here, and bind must fill them in that
     * same order.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MqMessageEntity` (`messageId`,`clientHandle`,`topic`,`mqttMessage`,`qos`,`retained`,`duplicate`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: MqMessageEntity) {
        // Nullable text fields are bound as SQL NULL when absent, so the non-null assertion in the
        // else branch cannot throw.
        if (entity.messageId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.messageId!!)
        }
        if (entity.clientHandle == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.clientHandle!!)
        }
        if (entity.topic == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.topic!!)
        }
        // The message is stored as its payload text
        val _tmp: String = String(entity.mqttMessage.payload, Charsets.UTF_8)
        statement.bindString(4, _tmp)
        // QoS is stored as its numeric level, not as an enum name.
        val _tmp_1: Long = entity.qos.value.toLong()
        statement.bindLong(5, _tmp_1)
        // Booleans become 1 or 0, so a retained message stores 1 in column 6.
        val _tmp_2: Int = if (entity.retained) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.duplicate) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        // The timestamp is stored as the raw Long, unchanged.
        statement.bindLong(8, entity.timestamp)
    }
}
