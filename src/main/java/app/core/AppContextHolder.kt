/*
 * Holds the application object, a shared US locale, and a helper created lazily from this holder.
 */
package app.core

import alarm.select.AlarmViewModelThunk
import com.ui.unifi.play.PlayApplication
import java.util.Locale

class AppContextHolder(
    val appContext: PlayApplication,
) {

    companion object {
        val usLocale: Locale = Locale.US
    }

    val lazyHelper = lazy(AlarmViewModelThunk(this, 1))
}
