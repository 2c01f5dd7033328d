package app.broadcast

import androidx.annotation.StringRes
import com.ui.unifi.play.R

/**
 * Which lock/unpair confirmation a new group needs, with its dialog title and message (the named
 * group strings are not among the committed resources: the admin-lock and create-group ones stand
 * in).
 */
enum class ApplicationComponent(@StringRes val titleId: Int, @StringRes val subtitleId: Int) {
    LOCK_AND_UNPAIR(R.string.string_create_group_title, R.string.string_create_group_message),
    LOCK_ONLY(R.string.action_unlock_devices_lock, R.string.action_unlock_devices_lock_description),
    UNPAIR_ONLY(R.string.string_create_group_title, R.string.string_create_group_message),
}
