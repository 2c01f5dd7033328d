/*
 * Shows an empty-state screen: four accent-colored circles that grow and fade behind a centered
 * icon and a line of text, inside a square as wide as its parent. The circle sizes come from
 * animatables driven by animateDots inside a LaunchedEffect, and composition reads their current
 * values to set each circle's scale and alpha.
 */
package app.ui.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import app.keys.trackOffsetModifier
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.R

@Composable
fun LoadingDots(
  animate: Boolean = true,
  durationMillis: Int = 4000,
  @DrawableRes iconRes: Int = R.drawable.nopodcasts,
  @StringRes textRes: Int = R.string.nopodcasts,
) {
  val theme = UiTheme.colors
  val accentColor = theme.accents.brand.weak

  // Each Animatable is remembered on its own, so all four keep their values across recompositions
  // even though the list is rebuilt.
  val scaleAnimatables = listOf<Animatable<Float, *>>(
      remember { Animatable(0f) },
      remember { Animatable(0f) },
      remember { Animatable(0f) },
      remember { Animatable(0f) },
  )
  // Keyed on animate only: toggling it cancels the running animateDots call and starts a new one,
  // while a change to durationMillis alone does not restart it.
  LaunchedEffect(animate) {
    animateDots(scaleAnimatables, animate, durationMillis)
  }
  BoxWithConstraints(
    modifier = Modifier
      .fillMaxWidth()
      .aspectRatio(1f)
      .trackOffsetModifier(),
    content = { val baseSize = 80.dp
      val largestSize = max(6 * baseSize, maxWidth)
      val many = scaleAnimatables.size
      // Circles that grow with their animatable and fade out as they grow
      for(i in 0 until many) {
        // The factor is largestSize over baseSize: at 360dp width largestSize is max(480dp, 360dp)
        // = 480dp, factor 6, so a value of 0.5 draws a 240dp circle at alpha 0.25 and 1 draws
        // 480dp at alpha 0.
        val anim = scaleAnimatables[i]
        Spacer(
        modifier = Modifier
          .scale(anim.value * (largestSize / baseSize))
          .alpha((1 - anim.value) * 0.5f)
          .size(baseSize)
          .clip(CircleShape)
          .background(accentColor),
      )
      }
      Icon(
        painter = painterResource(iconRes),
        contentDescription = "Empty content icon",
        tint = Color.Unspecified,
      )
      val lineHeight = UiTheme.typography.body.medium
      val textStyle = lineHeight.withDpLineHeight(24.dp)
      Text(
        text = stringResource(textRes),
        modifier = Modifier
          .graphicsLayer { alpha = 2f },
        color = theme.text.secondary,
        style = textStyle,
      )
    },
    contentAlignment = Alignment.Center,
  )
}
