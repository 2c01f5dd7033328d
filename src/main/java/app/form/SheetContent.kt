/*
 * Composable body for a bottom sheet column, with the branch chosen by type. Type 0 casts the
 * stored callbacks and context to concrete types and passes them to BottomSheetContent. Any other
 * type renders a fixed sequence of SettingsItem rows. The same fields carry different types in
 * each branch: context is an AudioSourceSelectAction for type 0 and a Context otherwise. Rows
 * whose callbacks are cast as nullable appear only when that callback is non-null.
 */
package app.form

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.audio2.NowPlayingExpandUiState
import app.device.DispatchingReference
import app.device.flow.SettingsActionAdapter
import app.torvetor.NavigationCallbacks
import app.nav.graph.ExternalLinkAction
import app.ui.home.AudioSourceSelectAction
import app.ui.screens.SettingsItem
import app.ui.settings.ButtonVariant
import content.description.TintedResIcon
import ui.icons.IconSet

class SheetContent(
  private val onMarketplace: Any?,
  private val onSharedAddons: Function<*>?,
  private val onAddAddon: Function<*>?,
  private val onCreateAddon: Function<*>?,
  private val onAddonIndex: Function<*>?,
  private val onOtherDevices: Function<*>?,
  private val onSpotifyAuth: Function<*>?,
  private val context: Any?,
  private val type: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

  @Composable
  override fun invoke(
    scope: ColumnScope,
    composer: Composer,
    flags: Int
  ) {
    // In both branches the body runs unless the flags mark the inputs unchanged and the composer
    // can skip; in that case skipToGroupEnd keeps the previous output.
    when (type) {
      0 ->

        if (((flags) and 0x51 != 0x10 || !composer.skipping)) {

          // Each cast throws if its field does not hold the named type, so a type 0 instance must
          // be built with exactly these kinds of values.
          BottomSheetContent(
            onSharedAddons as DispatchingReference,
            onCreateAddon as DispatchingReference,
            onOtherDevices as DispatchingReference,
            onAddAddon as SettingsActionAdapter,
            onAddonIndex as SettingsActionAdapter,
            onMarketplace as NavigationCallbacks,
            onSpotifyAuth as NowPlayingExpandUiState,
            context as AudioSourceSelectAction
          )

        } else {
          composer.skipToGroupEnd()
        }

      else ->

        if (((flags) and 0x51 != 0x10 || !composer.skipping)) {

          // All rows in this branch share this variant and render in the order below. The
          // marketplace, shared addons, addon index and Spotify rows are left out when their
          // callback is null.
          val buttonVariant = ButtonVariant.DEFAULT_WITH_BLUE_ICON


          (onMarketplace as (() -> Unit)?)?.also { clickAction ->
            SettingsItem(
              icon = TintedResIcon(2131231023),
              title = stringResource(id = R.string.marketplace_title),
              variant = buttonVariant,
              onClick = clickAction
            )
          }
          (onSharedAddons as (() -> Unit)?)?.also { clickAction ->
            SettingsItem(
              icon = TintedResIcon(2131231580),
              title = stringResource(id = R.string.shared_addons_title),
              variant = buttonVariant,
              onClick = clickAction
            )
          }
          // This row and the create and digest rows use non-nullable casts, so their callbacks
          // must be set; a null value makes the cast throw.
          SettingsItem(
            icon = TintedResIcon(2131231261),
            title = stringResource(id = R.string.add_addons_title),
            variant = buttonVariant,
            onClick = onAddAddon as () -> Unit
          )

          SettingsItem(
            icon = TintedResIcon(2131231263),
            title = stringResource(id = R.string.create_addons_title),
            variant = buttonVariant,

            onClick = onCreateAddon as () -> Unit
          )

          (onAddonIndex as (() -> Unit)?)?.also { clickAction ->
            SettingsItem(
              icon = IconSet.updateDownloadTwoToned,
              title = stringResource(id = R.string.addon_index_title),
              variant = buttonVariant,
              onClick = clickAction
            )
          }

          // The digest row takes its click action from the onOtherDevices field.
          SettingsItem(
            icon = IconSet.mailOpen,
            title = stringResource(id = R.string.digest_title),
            variant = buttonVariant,
            onClick = onOtherDevices as () -> Unit
          )

          (onSpotifyAuth as (() -> Unit)?)?.also { clickAction ->
            SettingsItem(
              icon = TintedResIcon(2131231172),
              title = stringResource(id = R.string.spotify_title),
              variant = buttonVariant,
              onClick = clickAction
            )
          }

          // The about row is always shown. Its click action is an ExternalLinkAction built from
          // context, which must be a Context here, with argument 5.
          SettingsItem(
            icon = IconSet.infoTwoToned,
            title = stringResource(id = R.string.about_title),
            variant = buttonVariant,
            onClick = ExternalLinkAction(
              context as Context,
              5
            )
          )

        } else {
          composer.skipToGroupEnd()
        }
    }
  }
}
