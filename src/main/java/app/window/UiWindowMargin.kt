/*
 * Value holding a vertical and a horizontal spacing part. equals compares both parts with equals,
 * hashCode mixes them as 31 times the vertical hash plus the horizontal hash, and toString prints
 * them as v and h.
 */
package app.window

class UiWindowMargin(
    val vertical: ThemeSpacing,
    val horizontal: DensityScale,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiWindowMargin) return false

        if (vertical != other.vertical) return false
        if (horizontal != other.horizontal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vertical.hashCode()
        result = 31 * result + horizontal.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiWindowMargin(v=$vertical, h=$horizontal)"
    }
}
