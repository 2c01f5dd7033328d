package app.progress

import androidx.navigation.NavHostController

/** Kind 0 runs the callback unless the flag is set; kind 1 navigates up when the flag is set. */
class NavigateBackAction private constructor(private val kind: Int, private val flag: Boolean, private val target: Any?) : () -> Unit {
    constructor(disabled: (() -> Unit)?, enabled: Boolean) : this(0, enabled, disabled)
    constructor(enabled: Boolean, navController: NavHostController) : this(1, enabled, navController)
    /**
     * The casts rely on each constructor pairing its kind with the matching target type.
     */
    override fun invoke() {
        when (kind) {
            // Nothing runs when the flag is set, and a null callback is skipped too.
            0 -> { (if (!flag) target as (() -> Unit)? else null)?.invoke() }
            else -> { val navController = target as NavHostController; if (flag) navController.navigateUp() }
        }
    }
}
