package app.ui.back

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Calls onBack on a system back press while enabled (null counts as enabled). */
@Composable
fun onBackPressHandler(enabled: Boolean? = null, onBack: () -> Unit) {
    BackHandler(enabled = enabled ?: true, onBack = onBack)
}
