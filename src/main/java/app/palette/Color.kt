package app.palette

/**
 * Compose's Color members for a packed colour value, as the palette classes call them from Java:
 * Kotlin gives the value class's own members mangled names (equals-impl0, hashCode-impl,
 * toString-impl) that Java can't call.
 */
object Color {
    @JvmStatic
    fun equals_impl0(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun hashCode_impl(value: Long): Int = value.hashCode()

    @JvmStatic
    fun toString_impl(value: Long): String = androidx.compose.ui.graphics.Color(value.toULong()).toString()
}
