package content.description

import androidx.annotation.DrawableRes

/**
 * A resource drawable to display as an icon.
 */
data class ResIcon(
    @DrawableRes val resource: Int,
    override val contentDescription: CommonString?
) : SizedContentDescription, ContentDescriptionProvider {
    /**
     * Priority reuses the resource id, so equal resources give equal priority.
     */
    override val priority: Int
        get() = resource

    override fun toString() = "Res(resource=$resource, contentDescription=$contentDescription)"
}
