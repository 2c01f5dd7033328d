package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * Dimensions of a [UiButton].
 *
 * @param heightMin                Minimum height of the button
 * @param widthMin                 Minimum width of the button
 * @param cornerRadius             Corner radius of the button
 * @param iconSize                 Size of the icon in the button
 * @param contentPadding           Padding of the button's content
 * @param contentPaddingIconOnly   Padding of the content when only an icon is shown
 * @param contentSpacing           Spacing between the icon and the text
 */
class ButtonDimens(
    val heightMin: Dp,
    val widthMin: Dp,
    val cornerRadius: Dp,
    val iconSize: Dp,
    val contentPadding: PaddingValues,
    val contentPaddingIconOnly: PaddingValues,
    val contentSpacing: Dp
) {
    /**
     * Equality is structural over all seven fields. A new field must be added to equals, hashCode
     * and toString together, or equal instances could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonDimens) return false

        if (heightMin != other.heightMin) return false
        if (widthMin != other.widthMin) return false
        if (cornerRadius != other.cornerRadius) return false
        if (iconSize != other.iconSize) return false
        if (contentPadding != other.contentPadding) return false
        if (contentPaddingIconOnly != other.contentPaddingIconOnly) return false
        if (contentSpacing != other.contentSpacing) return false

        return true
    }

    /**
     * The hash is built from the same fields as equals, folded with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = heightMin.hashCode()
        result = 31 * result + widthMin.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + contentPadding.hashCode()
        result = 31 * result + contentPaddingIconOnly.hashCode()
        result = 31 * result + contentSpacing.hashCode()
        return result
    }

    override fun toString(): String {
        return "Dimens(" +
                "heightMin=$heightMin, " +
                "widthMin=$widthMin, " +
                "cornerRadius=$cornerRadius, " +
                "iconSize=$iconSize, " +
                "contentPadding=$contentPadding, " +
                "contentPaddingIconOnly=$contentPaddingIconOnly, " +
                "contentSpacing=$contentSpacing)"
    }
}
