/*
 * Value pairing a window size with a margin. Equality compares windowSize by reference and margin
 * by equals, and the hash combines both fields with the usual 31 multiplier.
 */
package app.window

class UiWindow(
    val windowSize: AudioSourceSelectAction,
    val margin: UiWindowMargin,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiWindow) return false

        if (windowSize !== other.windowSize) return false
        if (margin != other.margin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = windowSize.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiWindow(windowSize=$windowSize, margin=$margin)"
    }
}
