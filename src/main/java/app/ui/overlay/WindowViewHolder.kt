/*
 * Pairs a window that may be null with a view and gets an insets controller from both, which is
 * null when the window is null.
 */
package app.ui.overlay

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class WindowViewHolder(
    val window: Window?,
    val view: View,
) {
    val insetsController: WindowInsetsControllerCompat? = window?.let { WindowCompat.getInsetsController(it, view) }
}
