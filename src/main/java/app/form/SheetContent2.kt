/*
 * Renders a now-playing bottom sheet for one streamer from a NowPlayingExpandUiState snapshot.
 * BottomSheet hosts SheetBody inside a Material3 modal sheet, and dismissal is reported through
 * selectAction. SheetBody lays out, in one scrolling column, a toolbar, the cover, the track text,
 * a progress bar, the elapsed and total times, the playback controls and a volume section.
 * Playback actions go to primary together with the event. Volume goes to selectAsPrimary when
 * there is no group volume; otherwise the group content receives secondary, openGroupVolume,
 * tertiary and the navigation callbacks.
 */
package app.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio2.AudioSource2
import app.audio2.MusicControlPanel
import app.audio2.NowPlayingExpandUiState
import app.device.DispatchingReference
import app.device.flow.SettingsActionAdapter
import app.torvetor.NavigationCallbacks
import app.keys.TimeFormats
import app.nav.graph.AlphaText
import app.nav.graph.BoldTitle
import app.nav.graph.openSpotifyApp
import app.player.ui.ShowGroupVolumeContent
import app.ui.components.AppBars
import ui.component.toolbar.ComposableContent
import app.ui.home.AudioSourceSelectAction
import app.ui.screens.RoundedImage
import app.ui.screens.ServiceLogoLabel
import app.ui.theme.appTypography
import app.volume.DeviceVolumeRow
import ui.component.toolbar.ToolbarItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    event: NowPlayingExpandUiState,
    selectAction: AudioSourceSelectAction,
    primary: DispatchingReference,
    selectAsPrimary: SettingsActionAdapter,
    secondary: DispatchingReference,
    openGroupVolume: SettingsActionAdapter,
    tertiary: DispatchingReference,
    navigationCallbacks: NavigationCallbacks
) {

    // With skipPartiallyExpanded set to true, the sheet is either fully expanded or hidden, with
    // no half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A swipe down or a tap outside only calls closeAudioSourceSelectAction; the sheet leaves the
    // screen only when the caller stops composing BottomSheet.
    ModalBottomSheet(
        onDismissRequest = { selectAction.closeAudioSourceSelectAction() },
        sheetState = sheetState) {
        // The arguments are positional and selectAction moves to the last slot, so they must
        // follow SheetBody's parameter order exactly.
        SheetBody(
            event,
            primary,
            selectAsPrimary,
            secondary,
            openGroupVolume,
            tertiary,
            navigationCallbacks,
            selectAction
        )
    }
}

@Composable
fun SheetBody(
    event: NowPlayingExpandUiState,
    primary: DispatchingReference,
    selectAsPrimary: SettingsActionAdapter,
    secondary: DispatchingReference,
    openGroupVolume: SettingsActionAdapter,
    tertiary: DispatchingReference,
    navigationCallbacks: NavigationCallbacks,
    selectAction: AudioSourceSelectAction
) {
    // The context is read here during composition because the click lambda below runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Vertical scrolling keeps the controls and volume rows reachable when the square cover fills
    // most of a short screen.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top) {

        // The toolbar has a fixed 44 dp height, shows the streamer name as its title and passes
        // selectAction on to its ToolbarItem.
        AppBars.TopAppBar(
            modifier = Modifier.height(44.dp),
            title = event.streamerName,
            content = ComposableContent {
                ToolbarItem(selectAction)
            }
        )

        val audioStream = event.audioStream
        // The size is made square first and then padded, so the image sits inset inside that
        // square. For a 360 dp wide sheet the image is 328 by 336 dp.
        RoundedImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            rounding = 12.dp,
            imageUrl = audioStream.coverUrl,
            imageSignature = audioStream.coverUrlSignature)

        // The service value drives both the click gate below and the logo label under the text.
        val service = audioStream.service
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp)
                // Only Spotify streams can be opened in their app
                .clickable(
                    enabled = service == AudioSource2.SPOTIFY
                ) {
                    openSpotifyApp(context)
                },
            verticalArrangement = Arrangement.Top
        ) {

            // ifEmpty swaps in the fallback text only for an empty string; a string of blanks is
            // shown as it is.
            val title = audioStream.title.ifEmpty { stringResource(id = R.string.keys_streamer_nowplaying_unknown_title) }
            val artist = audioStream.artist.ifEmpty { stringResource(id = R.string.keys_streamer_nowplaying_unknown_artist) }
            val album = audioStream.album.ifEmpty { stringResource(id = R.string.keys_streamer_nowplaying_unknown_album) }

            BoldTitle(
                text = title,
                fontSize = 20.sp)
            // For an empty artist and album, this line shows the two unknown fallbacks joined by
            // the bullet.
            AlphaText(
                text = "$artist • $album")

            ServiceLogoLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(36.dp),
                service = service)
        }

        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 4.dp),
            progress = com.bumptech.glide.e.N(audioStream))

        // The weighted Spacer takes all the free width, which pins the elapsed time to the left
        // edge and the total length to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = TimeFormats.formatDuration(audioStream.current),
                color = colorResource(id = R.color.subtitle),
                fontSize = appTypography().bodySize,
                lineHeight = appTypography().bodyLineHeight
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = TimeFormats.formatDuration(audioStream.length),
                color = colorResource(id = R.color.subtitle),
                fontSize = appTypography().bodySize,
                lineHeight = appTypography().bodyLineHeight
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each action from the panel is wrapped with the whole event, so primary receives the
            // action together with the stream it belongs to.
            MusicControlPanel(
                null,
                controls = audioStream.playbackControls,
                dispatch = { action -> primary.dispatch(action, event) })
        }

        // Whether a group volume exists decides which of the two volume layouts is shown.
        if (event.groupVolume == null) {
            // Without a group, only the first device's volume is shown
            val volumeInfo = event.deviceVolumes?.volumes?.firstOrNull()
            if (volumeInfo != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Each slider change, including whether it is the final value, is forwarded
                    // with this device's volume info; tapping the row itself does nothing.
                    DeviceVolumeRow(
                        deviceVolume = volumeInfo,
                        directAction = { volume, isFinal ->
                            selectAsPrimary.setVolume(volumeInfo, volume, isFinal)
                        },
                        onClick = {}
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // This branch is reached only when groupVolume was non-null in the check above,
                // and the property is asserted non-null again with !! when it is read here.
                ShowGroupVolumeContent(
                    groupVolume = event.groupVolume!!,
                    deviceVolumes = event.deviceVolumes,
                    ownerStreamId = event.streamerId,
                    secondary = secondary,
                    openGroupVolume = openGroupVolume,
                    tertiary = tertiary,
                    navigationCallbacks = navigationCallbacks
                )
            }
        }
    }
}
