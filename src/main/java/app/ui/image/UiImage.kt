/*
 * Draws a drawable resource as a Compose Image. The painter comes from the icon's resource id, and
 * the accessibility description comes from its optional CommonString.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.ui.text.getString
import content.description.ResIcon

/** A drawable resource icon, described by its content description when it has one. */
@Composable
fun UiImage(
    icon: ResIcon,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // A null content description leaves the image undescribed for accessibility services. Scaling
    // defaults to Fit, and no tint is applied unless a filter is passed.
    Image(
        painter = painterResource(icon.resource),
        contentDescription = icon.contentDescription?.getString(),
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
