/*
 * Plays a short vibration for a tick. The vibrator is resolved through ContextServiceProvider the
 * first time play reads it, and play returns at once when no Vibrator is available.
 */
package app.device3

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.sso.SsoConfigHolder

public class HapticPlayer(
    context: Context,
    mode: Int,
) {
    // Mode 1 lazily holds the SSO shared preferences, any other mode the vibrator.
    public val vibrator: Lazy<Any?> =
        lazy(
            ContextServiceProvider(
                context,
                if (mode == 1) 3 else 0,
            ),
        )

    public fun play(pattern: AudioStream) {
        // In mode 1 the lazy value is shared preferences, so this cast yields null and play
        // returns without vibrating.
        val vibrator = this.vibrator.value as? Vibrator
        if (vibrator == null) {
            SsoConfigHolder.config
            return
        }

        (this.vibrator.value as Vibrator).cancel()
        when (pattern) {
            // One-shot of 200 ms at amplitude 80 on the 1 to 255 scale.
            AudioStream.TICK -> (this.vibrator.value as Vibrator).vibrate(VibrationEffect.createOneShot(200L, 80))
            else -> {}
        }
    }
}
