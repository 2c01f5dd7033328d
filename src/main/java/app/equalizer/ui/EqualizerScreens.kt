/*
 * Builds the audio profile picker: a settings row with a switch and an action icon, plus a bottom
 * sheet showing one row per entry of audioProfiles. AudioProfileSetting holds a local showProfiles
 * flag. The action icon sets the flag, which composes AudioProfileSheet, and the sheet's dismiss
 * callback clears it. The sheet body stacks an image, a title, a divider, the profile rows and a
 * reset button.
 */
package app.equalizer.ui

import com.ui.unifi.play.R
import action.actionIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.UiButtonPlain
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.AudioProfile
import divider.Divider
import icon.IconRes
import content.description.Tint
import icon.TintedIcon
import image.Icon
import image.UiImage
import placement.Placement
import semantics.toggleTag
import settings.SettingsItem
import sheet.UiBottomSheet
import textstyle.withDpLineHeight

/**
 * Fixed display order of the sheet rows. ProfileRow gives each of these four its own icon and
 * strings; any other profile falls to the else branches.
 */
val audioProfiles = listOf(AudioProfile.CUSTOM, AudioProfile.MUSIC, AudioProfile.MOVIE, AudioProfile.NIGHT)

// Bottom sheet listing the available audio profiles
@Composable
fun AudioProfileSheet(onDismiss: () -> Unit) {
    // The same onDismiss reaches SheetContent as onReset, so the reset button runs the sheet's
    // dismiss callback.
    UiBottomSheet(Placement.BOTTOM, onDismiss = onDismiss) {
        SheetContent(onDismiss)
    }
}

/**
 * Lays out the sheet body, centered horizontally. Profile rows receive only their profile, and
 * onReset is the only callback used in this column.
 */
@Composable
fun SheetContent(onReset: () -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.padding(top = 24.dp, bottom = 9.dp)) {
            UiImage(IconRes(R.drawable.star_fill, null), Modifier.height(24.dp))
        }
        Row(Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) {
            Text(text = stringResource(R.string.audio_profile_title),
                style = withDpLineHeight(UiTheme.typography.regular.bodyLarge, 24.dp),
                color = UiTheme.colors.colors().onSurfaceVariant)
        }
        Divider(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
        audioProfiles.forEach { profile ->
            ProfileRow(profile = profile)
        }
        UiButtonPlain(onClick = onReset, desc = stringResource(R.string.action_reset))
        Spacer(Modifier.height(20.dp))
    }
}

// Settings toggle whose action opens the audio profile sheet
@Composable
fun AudioProfileSetting(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    subtitle: String? = null,
) {
    // Held with remember, so the sheet starts closed whenever this item enters composition again.
    var showProfiles by remember { mutableStateOf(false) }
    // Tapping the row and flipping the switch both report the negated checked value through
    // onCheckedChange. The caller owns checked, so the switch moves only after the caller
    // recomposes with the new value. The title string is empty because titleContent supplies the
    // text.
    SettingsItem(
        modifier = modifier.toggleTag(checked, "ui_settings_toggle"),
        title = "",
        titleContent = { Text(stringResource(R.string.audio_profile_title)) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled) },
        titleAction = actionIcon { showProfiles = true },
        subtitleContent = { subtitle?.let { Text(it) } },
        enabled = enabled,
        onClick = { onCheckedChange(!checked) },
    )
    // The sheet exists only while the flag is true. Dismissing it clears the flag, which removes
    // the sheet on the next recomposition.
    if (showProfiles) {
        AudioProfileSheet { showProfiles = false }
    }
}

/**
 * The icon and both strings come from separate when expressions over the same profile. For
 * example, a value other than the four listed shows the equalizer icon with the disabled title and
 * subtitle strings.
 */
@Composable
fun ProfileRow(modifier: Modifier = Modifier, profile: AudioProfile) {
    val profileIcon = when (profile) {
        AudioProfile.MUSIC -> R.drawable.headset
        AudioProfile.MOVIE -> R.drawable.mobile
        AudioProfile.NIGHT -> R.drawable.notification
        AudioProfile.CUSTOM -> R.drawable.edit2
        else -> R.drawable.equalizer
    }
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Icon(TintedIcon(profileIcon, Tint("profile_dlg_icon_tint", ProfileTintScheme)), Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left after the 24dp icon and the 12dp gap.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(text = stringResource(
                    when (profile) {
                        AudioProfile.MUSIC -> R.string.profile_music
                        AudioProfile.MOVIE -> R.string.profile_movie
                        AudioProfile.NIGHT -> R.string.profile_night
                        AudioProfile.CUSTOM -> R.string.profile_custom
                        else -> R.string.audio_profile_title_disabled
                    }), color = UiTheme.colors.colors().primary,
                style = withDpLineHeight(UiTheme.typography.regular.bodyLarge, 24.dp))
            Text(text = stringResource(
                    when (profile) {
                        AudioProfile.MUSIC -> R.string.profile_music_desc
                        AudioProfile.MOVIE -> R.string.profile_movie_desc
                        AudioProfile.NIGHT -> R.string.profile_night_desc
                        AudioProfile.CUSTOM -> R.string.profile_custom_desc
                        else -> R.string.audio_profile_subtitle_disabled
                    }), color = UiTheme.colors.colors().onSurfaceVariant,
                style = withDpLineHeight(UiTheme.typography.regular.bodyLarge, 24.dp))
        }
    }
}
