/*
 * Draws one pager page: a 250 dp bordered circle that plays imageUri through VideoPlayer, with a
 * 32 dp-wide slot on each side. Only on the page whose index equals AudioSource.SPEAKERS.ordinal
 * can a slot hold an arrow that flips the shared selectedState. The left arrow shows while the
 * state is false and sets it true, and the right arrow shows while it is true and sets it false.
 * The caller owns selectedState, so a flip recomposes every reader of it, including this page.
 */
package app.player.ui

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.screens.VideoPlayer
import app.palette.ColorPalettes
import app.palette.color6
import app.palette.color8
import ui.icons.IconSet
import com.ui.unifi.play.ucore.data.AudioSource

@Composable
internal fun PagerScope.AudioSourcePage(
    selectedState: MutableState<Boolean>,
    imageUri: Uri?,
    page: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.0.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On page 0, if that is the speakers ordinal, and with selectedState false, the left arrow
        // shows; any other page gets the spacer.
        if (AudioSource.SPEAKERS.ordinal == page && !selectedState.value) {
            Icon(
                painter = painterResource(IconSet.arrowLeftPrimary.resource),
                contentDescription = "back button",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .clickable {
                        selectedState.value = true
                    },
                tint = ColorPalettes.neutralPalette12.color8
            )
        } else {
            // 32 dp equals the 24 dp icon plus its 8 dp padding, so the circle stays centred
            // whichever side has the arrow.
            Spacer(modifier = Modifier.size(32.dp))
        }

        // Clipping to CircleShape keeps the video inside the round border.
        Box(
            modifier = Modifier
                .size(250.dp)
                .clip(CircleShape)
                .then(
                    Modifier.border(
                        1.dp,
                        ColorPalettes.neutralPalette12.color6,
                        CircleShape
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // In preview or inspection mode the player is skipped, and only the empty bordered
            // circle is drawn.
            if (!LocalInspectionMode.current) {
                // imageUri is forced non-null, so outside inspection mode a null Uri throws
                // NullPointerException here.
                VideoPlayer(
                    modifier = Modifier.fillMaxSize(), uri = imageUri!!
                )
            }
        }

        // This uses the same page test as the left arrow with the opposite state, so at most one
        // arrow shows at a time.
        if (AudioSource.SPEAKERS.ordinal == page && selectedState.value) {
            Icon(
                painter = painterResource(IconSet.arrowRightPrimary.resource),
                contentDescription = "back button",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .clickable {
                        selectedState.value = false
                    },
                tint = ColorPalettes.neutralPalette12.color8
            )
        } else {
            Spacer(modifier = Modifier.size(32.dp))
        }
    }
}
