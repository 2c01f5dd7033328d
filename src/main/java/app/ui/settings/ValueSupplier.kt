package app.ui.settings

import androidx.compose.runtime.mutableStateOf

// Type 0 yields a state holding the inverted flag, any other type a log message.
internal class ValueSupplier(
    private val initial: Boolean,
    private val type: Int
) : () -> Any {
    /**
     * Returns Any, so callers must cast: a MutableState of Boolean for type 0, a String otherwise.
     */
    override fun invoke(): Any {
        return if (type == 0) {
            mutableStateOf(!initial)
        } else {
            "AccountMgr - Android Account name migration necessary - $initial"
        }
    }
}
