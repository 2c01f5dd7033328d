package app.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.ui.unifi.play.R

/**
 * The image at [imageUrl], cropped and clipped to rounded corners (4dp unless given); the
 * placeholder shows while it loads or when it fails. [imageUrlSignature] keys the cached copy, so
 * a new signature loads the image again. (RoundedImageComposables.RoundedImage in Kotlin form.)
 */
@Composable
fun RoundedImage(modifier: Modifier, cornerRadius: Dp = 4.dp, imageUrl: String?, imageUrlSignature: String? = null) {
    val placeholder = painterResource(R.drawable.ic_default_album)
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(imageUrl).memoryCacheKey(imageUrlSignature).build(),
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop,
    )
}
