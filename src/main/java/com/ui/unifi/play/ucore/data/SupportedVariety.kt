package com.ui.unifi.play.ucore.data

import androidx.room.Entity

/**
 * Room entity for a variety supported by a type for an action type.
 */
@Entity(primaryKeys = ["typeId", "actionType", "variety"])
data class SupportedVariety(
    val typeId: String,
    val actionType: ActionType,
    val variety: String
)
