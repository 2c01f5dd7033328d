package availability

import android.content.Context

/**
 * Module versions as the Play-services module loader gives them; 0 means "not available". The app
 * bundles no module, and the services' module provider is not on this build, so both are 0.
 */
object AvailabilityUtils {
    fun queryVersion(context: Context, name: String, flag: Boolean): Int = 0

    fun localVersion(context: Context, name: String): Int = 0
}
