/*
 * Pairs a drawable resource id with an optional content description.
 */
package content.description

import androidx.annotation.DrawableRes

/**
 * A resource drawable to display as an icon.
 */
data class ResIcon(
    @DrawableRes val resource: Int,
    @get:JvmName("contentDescriptionValue") val contentDescription: CommonString?
) : SizedContentDescription, ContentDescriptionProvider {
    /**
     * The priority is the resource id itself, so icons compare by that number.
     */
    override fun getPriority(): Int = resource

    override fun getContentDescription(): CommonString? = contentDescription

    override fun toString() = "Res(resource=$resource, contentDescription=$contentDescription)"
}
