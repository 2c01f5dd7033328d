/*
 * Builds the audio sheet's body as a composable function object: a title bar, a video clipped to a
 * 250 dp circle, a description and an optional primary button, stacked top to bottom. AudioSheet
 * passes it as content to TitledContent, and it reads everything from one AudioState. Both
 * clickable parts go through StateAction: code 0 for the title bar's action and code 1 for the
 * button, so all behaviour lives in the state's callbacks.
 */
package app.player.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.UiButtonPrimary
import app.ui.screens.VideoPlayer
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.palette.ColorPalettes
import com.ui.core.ui.component.button.UiButtonPrimary.Type
import com.ui.core.ui.theme.UiTheme
import kotlin.jvm.functions.Function2

/**
 * Implementing Function2<Composer?, Int, Unit> lets an instance stand where composable content is
 * expected; the state is fixed when the object is built.
 */
class AudioCard(
    private val state: AudioState,
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val uri =
            Uri.parse("android.resource://" + LocalContext.current.packageName + "/" + state.videoRes)
        Column(
            verticalArrangement = Arrangement.Top,
            modifier =
                Modifier
                    .fillMaxWidth(),
        ) {
            val titleResId = state.titleRes
            // A missing title resource gives an empty title, but the bar is still drawn. The
            // dispatcher is remembered per state instance, so recompositions reuse it until a
            // different state arrives.
            TitleBar(
                title = if (titleResId != null) stringResource(titleResId) else "",
                fontSize = 18.sp,
                titleChannel = state.titleChannel,
                actionDispatcher = remember(state) { StateAction(state, 0) },
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens().headerSpacing))
            Box(
                contentAlignment = Alignment.Center,
                modifier =
                    Modifier
                        .size(250.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterHorizontally),
            ) {
                // Inspection mode is true in previews and layout inspection, so the player is
                // skipped there and the circle stays empty.
                if (!LocalInspectionMode.current) {
                    VideoPlayer(
                        uri = uri,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // A null description falls back to an empty string, so the text keeps its padding and
            // the layout does not shift.
            Text(
                text = state.descriptionRes?.let { stringResource(it) } ?: "",
                style = UiTheme.typography.text.body.copy(color = ColorPalettes.neutralPalette12.textSecondary),
                textAlign = TextAlign.Start,
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
            )
            val buttonText = state.buttonText
            // With no button text no button is drawn, so onButtonClick cannot be triggered from
            // this card.
            if (buttonText != null) {
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier =
                        Modifier
                            .padding(AppTheme.dimens().contentSpacing)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                ) {
                    UiButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        onButtonClick = remember(state) { StateAction(state, 1) },
                        type = Type.DEFAULT,
                        text = buttonText,
                    )
                }
            }
            Spacer(modifier = Modifier.height(AppTheme.dimens().contentSpacing))
        }
    }
}
