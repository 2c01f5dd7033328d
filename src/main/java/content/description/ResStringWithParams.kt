package content.description

import androidx.annotation.StringRes

/**
 * A string resource with optional formatting parameters.
 */
data class ResStringWithParams(
    @StringRes val resource: Int,
    val params: List<Any> = emptyList()
) : CommonString() {
    /**
     * Prints params through the list's own toString. An empty list shows as [].
     */
    override fun toString() = "Res(resource=$resource, params=$params)"
}
