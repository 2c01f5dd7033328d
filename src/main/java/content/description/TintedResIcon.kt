/*
 * Describes an icon drawn from a drawable resource with an optional tint and content description;
 * tint and description both default to null.
 */
package content.description

import androidx.annotation.DrawableRes
import com.ui.core.ui.common.CommonIcon

/**
 * A resource drawable to display as an icon.
 */
data class TintedResIcon(
    @DrawableRes val resource: Int,
    val tint: Tint? = null,
    @get:JvmName("contentDescriptionValue") val contentDescription: CommonString? = null
) : CommonIcon(), SizedContentDescription {
    /**
     * Like ResIcon, returns the resource id as the priority, so two icons with the same resource
     * report the same priority.
     */
    override fun getPriority(): Int = resource

    override fun getContentDescription(): CommonString? = contentDescription

    override fun toString() = "Res(resource=$resource, tint=$tint, contentDescription=$contentDescription)"
}
