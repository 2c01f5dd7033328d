/*
 * Room entity keyed by error name; toMajorApiError uses the receiver's runtime simple class name
 * as that key.
 */
package com.ui.unifi.play.ucore.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ui.unifi.play.utility.ErrorMessage

@Entity
data class MajorApiError(@PrimaryKey val errorName: String) {
    companion object {

        fun ErrorMessage.toMajorApiError(): MajorApiError {
            return MajorApiError(
                javaClass.simpleName
            )
        }
    }
}
