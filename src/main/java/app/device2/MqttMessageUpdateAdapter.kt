/*
 * Updates an existing MqMessageEntity row through Room, binding the same eight column values as
 * the insert adapter and then the row key. UPDATE OR ABORT stops the statement on a constraint
 * violation instead of replacing rows.
 */
package app.device2

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import info.mqtt.android.service.room.MqMessageDatabase_Impl
import app.entity.MqMessageEntity

class MqttMessageUpdateAdapter(
    val __db: DeviceHolder,
    database: MqMessageDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<MqMessageEntity>(database) {
    /**
     * Placeholders 1 to 8 hold the new values and placeholder 9 selects the row. Because column 1
     * receives the same messageId as the WHERE clause, the key itself stays the same.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `MqMessageEntity` SET `messageId` = ?,`clientHandle` = ?,`topic` = ?,`mqttMessage` = ?,`qos` = ?,`retained` = ?,`duplicate` = ?,`timestamp` = ? WHERE `messageId` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: MqMessageEntity) {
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
        val _tmp_1: Long = entity.qos.value.toLong()
        statement.bindLong(5, _tmp_1)
        val _tmp_2: Int = if (entity.retained) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.duplicate) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        statement.bindLong(8, entity.timestamp)
        // Placeholder 9 repeats messageId for the WHERE clause. When messageId is null, no row
        // matches, because `= NULL` is never true in SQL.
        if (entity.messageId == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.messageId!!)
        }
    }
}
