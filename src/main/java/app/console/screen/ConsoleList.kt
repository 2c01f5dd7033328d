/*
 * Renders a scrollable list of consoles, one row for each ConsoleUiState, showing a name, an
 * optional model-code subtitle and a status area. ConsoleList creates one ConsoleListState of dp
 * sizes and shares it with every ConsoleListItem. Each item builds a ConsoleListItemState from the
 * console's status and the current theme. It then passes that state to drawConsoleInfo for the
 * icon and text, and to ConsoleStatusRow for the badge, status text, dot and trailing icon.
 * Offline consoles get a non-clickable state with muted colors and a status label, while every
 * other status gets a clickable, success-colored state.
 */
package app.console.screen

import com.ui.unifi.play.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import java.util.Locale
import app.factory.CommonIconContent
import app.ui.compose.TintedIcon.TintedIcon
import landing.ConsoleUiState
import com.ui.core.ui.theme.UiTheme
import ui.icons.IconSet

@Composable
fun drawConsoleInfo(
    modifier: Modifier,
    state: ConsoleListState,
    itemState: ConsoleListItemState,
    consoleUi: ConsoleUiState,
) {
    // An empty primaryModelCode becomes null, so the 20dp subtitle Box is skipped entirely instead
    // of leaving an empty line under the title.
    val address = consoleUi.model.primaryModelCode.takeIf { it.isNotEmpty() }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.width(state.consoleIconBoxWidth.dp).fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The icon is always IconSet.globe, whatever the console; only its box width and size
            // come from the shared list state.
            CommonIconContent(IconSet.globe, Modifier.size(state.consoleIconSize.dp))
        }
        // weight(1f) gives the text column all the width left after the fixed icon box, so long
        // titles are cut off by the ellipsis instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f).padding(end = 13.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(Modifier.height(24.dp), contentAlignment = Alignment.CenterStart) {
                // The title falls back in order: spaceName if it is non-null and non-empty,
                // otherwise name, otherwise an empty string. For example, spaceName "" with name
                // "Home" shows "Home".
                Text(
                    text = consoleUi.spaceName?.takeIf { it.isNotEmpty() } ?: consoleUi.name.orEmpty(),
                    color = itemState.titleTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = UiTheme.typography.body.medium,
                )
            }
            if (address != null) {
                Box(Modifier.height(20.dp), contentAlignment = Alignment.CenterStart) {
                    Text(
                        text = address,
                        color = itemState.subtitleTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = UiTheme.typography.caption,
                    )
                }
            }
        }
    }
}

@Composable
fun ConsoleListItem(
    listState: ConsoleListState,
    consoleUi: ConsoleUiState,
    onClick: (ConsoleUiState) -> Unit,
) {
    val context = LocalContext.current

    val theme = UiTheme.colors
    // isDarkMode is a key of the remember below, because the theme colors are captured inside it
    // and would otherwise stay stale after a theme switch.
    val isDarkMode = theme.isDark

    // Recomputed whenever the theme variant or the console status changes.
    val colorScheme =
        remember(isDarkMode, consoleUi.status) {
            when (consoleUi.status) {
                DeviceStateType.DEVICE_STATE_TYPE_OFFLINE -> {
                    // The resource text is lowercased and its first character is titlecased, both
                    // in Locale.US, so "OFFLINE" becomes "Offline". The fixed locale keeps the
                    // result free of device-specific casing rules such as the Turkish dotted i.
                    val statusText =
                        context.getString((R.string.console_list_item_offline))
                            .lowercase(Locale.US)
                            .replaceFirstChar {
                                if (it.isLowerCase()) {
                                    it.titlecase(Locale.US)
                                } else {
                                    it.toString()
                                }
                            }
                    // The offline state disables clicks, uses tertiary text for both title and
                    // subtitle, and colors the dot with the danger accent.
                    ConsoleListItemState(
                        isClickable = false,
                        statusText = statusText,
                        titleTextColor = theme.text.tertiary,
                        subtitleTextColor = theme.text.tertiary,
                        statusTextColor = theme.text.secondary,
                        indicatorColor = theme.accents.danger.base,
                    )
                }
                else -> {
                    // A null statusText means ConsoleStatusRow shows no status label, and
                    // isClickable adds the trailing icon.
                    ConsoleListItemState(
                        isClickable = true,
                        statusText = null,
                        titleTextColor = theme.text.primary,
                        subtitleTextColor = theme.text.secondary,
                        statusTextColor = theme.accents.success.base,
                        indicatorColor = theme.accents.success.base,
                    )
                }
            }
        }

    val backgroundModifier = Modifier
        .background(theme.surfaces.layers.surface)
    // Only selected rows get the surface background. The clickable enabled flag comes from the
    // color scheme, so offline rows ignore taps.
    val itemModifier =
        Modifier
            .then(if (consoleUi.isSelected) backgroundModifier else Modifier)
            .clickable(enabled = colorScheme.isClickable) { onClick(consoleUi) }
            .height(listState.consoleItemHeight.dp)
            .fillMaxWidth()

    Column(modifier = itemModifier, verticalArrangement = Arrangement.Top) {
        // weight(1f) lets the row fill the whole fixed item height inside the Column.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = listState.consoleItemHorizontalPadding.dp),
        ) {
            drawConsoleInfo(
                Modifier.weight(1f),
                listState,
                colorScheme,
                consoleUi,
            )
            // The status row fills the height and sits after the weighted info block, so it stays
            // at the trailing edge.
            ConsoleStatusRow(Modifier.fillMaxHeight(), colorScheme, consoleUi)
        }
    }
}

@Composable
fun ConsoleList(
    consoles: List<ConsoleUiState>,
    onConsoleClick: (ConsoleUiState) -> Unit,
) {
    // remember without keys creates this state once per ConsoleList composition, and all items
    // read the same instance.
    val state =
        remember {
            // The arguments are positional. The fifth is the separator start, 16 + 52 = 68.
            ConsoleListState(
                60f, // consoleItemHeight
                16f, // consoleItemHorizontalPadding
                52f, // consoleIconBoxWidth
                32f, // consoleIconSize
                // Separator starts after the horizontal padding and the icon box.
                16f + 52f,
            )
        }

    LazyColumn(Modifier.fillMaxWidth()) {
        // No key is given, so items are tracked by their position in consoles.
        items(consoles) { console ->
            ConsoleListItem(
                listState = state,
                onClick = { onConsoleClick(it) },
                consoleUi = console,
            )
        }
    }
}

@Composable
fun ConsoleStatusRow(
    modifier: Modifier,
    itemState: ConsoleListItemState,
    consoleUi: ConsoleUiState,
) {
    // The badge appears only when the status reports isOnline and the access type is
    // DIRECT_ACCESS; in every other case the resource is null and no badge is drawn.
    val reverseProxyRes =
        if (consoleUi.status.isOnline() && consoleUi.accessType == AccessType.DIRECT_ACCESS) {
            R.string.console_list_item_reverse_proxy
        } else {
            null
        }
    // The badge text, its border and the dot all share this one color.
    val indicatorColor = itemState.indicatorColor

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (reverseProxyRes != null) {
            Text(
                text = stringResource(reverseProxyRes),
                color = indicatorColor,
                style = UiTheme.typography.body.small.copy(fontSize = 11.sp, lineHeight = 12.sp),
                modifier = Modifier
                    .height(20.dp)
                    .border(1.dp, indicatorColor, RoundedCornerShape(5.dp))
                    .padding(4.dp),
            )
        }
        // Only the offline state sets statusText, so this label appears only for offline consoles.
        if (itemState.statusText != null) {
            Text(
                text = itemState.statusText,
                color = itemState.statusTextColor,
            )
        }
        StatusDot(Modifier.size(24.dp), indicatorColor)
        // The trailing icon marks rows that respond to clicks.
        if (itemState.isClickable) {
            TintedIcon()
        }
    }
}

@Composable
fun StatusDot(
    modifier: Modifier,
    color: Color,
) {
    // An 8dp dot is centered inside the box whose size the caller gives, 24dp here. clip comes
    // before background so that only the circle is filled.
    Box(modifier, contentAlignment = Alignment.Center) {
        Spacer(
            Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color),
        )
    }
}
