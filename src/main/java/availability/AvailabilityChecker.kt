package availability

import android.content.Context

/**
 * Reports the versions of an optional Play-services module: the one installed on the device and
 * the one bundled with the app.
 */
interface AvailabilityChecker {
    fun queryVersion(context: Context, name: String, flag: Boolean): Int

    fun localVersion(context: Context, name: String): Int
}
