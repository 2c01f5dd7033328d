/*
 * Parcelable snapshot holding the login screen's scene, username and password.
 */
package app.auth.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedState(
    val scene: AnimationState,
    val username: String,
    val password: String,
) : Parcelable
