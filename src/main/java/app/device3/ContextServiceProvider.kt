/*
 * Hands out context-backed objects on demand, chosen by an integer kind. Kind 0 yields a vibrator
 * or null, kinds 1 and 2 yield the cache directory after creating it, and any other kind yields
 * the "ui_sso_prefs" shared preferences. As a zero-argument function it can be passed straight to
 * lazy, as HapticPlayer does.
 */
package app.device3

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.sso.SsoConfigHolder
import kotlin.jvm.internal.Lambda

internal class ContextServiceProvider(
    private val context: Context,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Only above S (API 31) is VibratorManager's default vibrator used, with no
            // hasVibrator check; S itself and older releases take the older vibrator service.
            0 -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                (context.applicationContext.getSystemService("vibrator_manager") as? VibratorManager)
                    ?.getDefaultVibrator()
            } else {
                val vibrator = context.applicationContext.getSystemService("vibrator") as? Vibrator
                // A missing service and a device without vibration hardware both end in null.
                if (vibrator == null) {
                    SsoConfigHolder.config
                    null
                } else if (!vibrator.hasVibrator()) {
                    SsoConfigHolder.config
                    null
                } else {
                    vibrator
                }
            }

            1 -> {
                // checkNotNull throws IllegalStateException with this message when the context has
                // no cache directory; mkdirs's result is ignored, so an existing directory is
                // fine.
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            2 -> {
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            else -> context.getSharedPreferences("ui_sso_prefs", 0)
        }
}
