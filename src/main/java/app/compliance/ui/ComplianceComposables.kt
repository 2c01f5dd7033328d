/*
 * Compose UI for a compliance screen. ComplianceScreen collects the view model's state, hands it
 * to ComplianceContent for a toolbar-and-body scaffold, and restarts an effect whenever the item
 * list changes. Each region's block comes from DescriptionColumn, which stacks RegionRow's country
 * title and regulatory marks above an optional ComplianceText. The other composables are reusable
 * pieces: a tappable link that hands its URL to an ACTION_VIEW intent, a selectable pill-shaped
 * button, a horizontal chooser row shown only when there is more than one item, and a scrolling
 * column around a content card.
 */
package app.compliance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.content.Intent
import android.net.Uri
import app.audio4.ItemList
import app.factory.CommonIconContent
import app.regulatory.AustraliaNotice
import app.regulatory.CanadaNotice
import app.regulatory.ComplianceDetails
import app.regulatory.RegionNotice
import app.regulatory.UnitedStatesNotice
import app.ui.scaffold.ScreenScaffold
import app.ui.screens.withDpLineHeight
import com.ui.unifi.play.R
import ui.component.toolbar.BackAction
import ui.component.toolbar.UiToolbar
import com.ui.core.ui.common.CommonIcon
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.settings.compliance.presentation.ComplianceViewModel
import content.description.CommonString
import content.description.TintedResIcon
import ui.component.list.UiContentCard

@Composable
fun DescriptionColumn(
    modifier: Modifier = Modifier,
    notice: RegionNotice
) {
    // The caller's modifier comes first, so the 16dp padding sits inside any size or background it
    // sets. The 12dp spacing only goes between children that are emitted, so a notice with a null
    // description gets no trailing gap.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        RegionRow(notice)
        notice.description?.let { ComplianceText(text = it) }
    }
}

@Composable
fun ComplianceText(modifier: Modifier = Modifier, text: String) {
    // The fixed 16dp line height and the tertiary color are layered onto the medium body style
    // with copy, which keeps the rest of the theme style.
    val style = UiTheme.typography.body.medium.withDpLineHeight(16.dp).copy(
        color = UiTheme.colors.text.tertiary
    )
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}

@Composable
fun RegionRow(notice: RegionNotice) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This when is an expression, so it must cover every RegionNotice subtype. Adding a
        // subtype stops compilation here until it gets a branch.
        val countryTitle = when (notice) {
            is UnitedStatesNotice -> "United States"
            is CanadaNotice -> "Canada"
            is AustraliaNotice -> "Australia"
        }
        // The fixed 120dp width means the marks always start 128dp from the row's start (120 plus
        // the 8dp spacing), whatever the length of the country name, so stacked regions line up.
        Text(
            text = countryTitle,
            modifier = Modifier.width(120.dp),
            style = UiTheme.typography.title.large.withDpLineHeight(20.dp)
        )

        // Each region shows its own marks: United States an icon plus an ID line, Canada two lines
        // of formatted text, and Australia only an icon.
        when (notice) {
            is UnitedStatesNotice -> Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonIconContent(
                    icon = TintedResIcon(R.drawable.compliance_fc),
                    modifier = Modifier.height(21.dp),
                    tint = UiTheme.colors.icon.secondary
                )
                // The United States row names the FCC ID.
                Text(
                    text = "FCC ID: SWX-UPLA",
                    style = UiTheme.typography.title.medium.withDpLineHeight(16.dp)
                )
            }

            is CanadaNotice -> Column(
                verticalArrangement = Arrangement.Top
            ) {
                // Both Canadian lines share one style. The identifiers are passed as format
                // arguments to string resources, so the surrounding wording comes from resources
                // while the codes stay in code.
                val style = UiTheme.typography.title.medium.withDpLineHeight(16.dp)
                Text(
                    text = stringResource(R.string.ised_mark_format, "6545A-UPLA"),
                    style = style
                )
                val modelString = "ICES-003(B)/NMB-003(B)"
                Text(
                    text = stringResource(R.string.ice_model_mark, modelString),
                    style = style
                )
            }

            is AustraliaNotice -> {
                // The 21dp height matches the United States icon, which keeps icon heights equal
                // across regions.
                CommonIconContent(
                    icon = TintedResIcon(R.drawable.compliance_rcm),
                    modifier = Modifier.height(21.dp),
                    tint = UiTheme.colors.icon.secondary
                )
            }
        }
    }
}

@Composable
fun ComplianceLink() {
    val complianceLink = "https://www.vendor.example/compliance/"
    val annotatedText = buildAnnotatedString {
        append(complianceLink)
        // The style and the annotation both span from 0 to the link's full length, so every
        // character is underlined and every tap offset lands inside the annotation.
        addStyle(
            style = SpanStyle(
                color = UiTheme.colors.text.link,
                textDecoration = TextDecoration.Underline
            ),
            start = 0,
            end = complianceLink.length
        )
        // The "URL" annotation carries the link target for the click handler.
        addStringAnnotation(
            tag = "URL",
            annotation = complianceLink,
            start = 0,
            end = complianceLink.length
        )
    }
    // The context is read during composition because LocalContext.current can only be read in a
    // composable, not inside the click lambda.
    val context = LocalContext.current
    // A tap looks up "URL" annotations at the tapped offset. If there is no match, firstOrNull
    // makes the tap a no-op. Otherwise the stored string goes to an ACTION_VIEW intent with
    // FLAG_ACTIVITY_NEW_TASK, which lets startActivity run from a context that is not an Activity.
    ClickableText(
        text = annotatedText,
        onClick = { offset -> annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
    )
}

@Composable
fun ComplianceScreen(
    model: ComplianceViewModel = hiltViewModel(),
    navigateUp: () -> Unit,
    navigation: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading state.value here recomposes the screen on every new state.
    val state = model.state.collectAsStateWithLifecycle()
    ComplianceContent(state.value, navigateUp)
    // remember creates regionState once from the first items and does not reset it on later
    // emissions. The effect receives both it and the live State object.
    val regionState = remember { mutableStateOf(state.value.items) }
    // Keying on items cancels the running effect and starts a new one each time the list changes.
    // Changes to other state fields leave it running.
    LaunchedEffect(state.value.items) {
        ComplianceEffect(navigation, regionState, state)
    }
}

@Composable
fun ComplianceContent(
    state: ComplianceUiState,
    navigateUp: () -> Unit
) {
    ScreenScaffold(
        topBar = { UiToolbar(title = "Compliance", navigation = BackAction.Instance, onNavigationClicked = navigateUp) },
        content = { ComplianceBody(state) }
    )
}

@Composable
fun IconLabelButton(
    modifier: Modifier,
    icon: CommonIcon,
    label: CommonString,
    enabled: Boolean = true,
    selected: Boolean,
    colors: ButtonColors = UiTheme.colors.let { palette ->
        remember(palette, selected) {
            // The colors are remembered per palette and selected flag, so ButtonColors is rebuilt
            // only when one of those changes. Selected gives the surface layer with primary text;
            // unselected gives a transparent container with secondary text.
            val containerColor = if (selected) palette.surfaces.layers.surface else Color.Transparent
            val contentColor = if (selected) palette.text.primary else palette.text.secondary
            // The disabled colors repeat the enabled ones, so enabled = false stops clicks without
            // changing the look.
            ButtonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor,
                disabledContentColor = contentColor
            )
        }
    },
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 8.dp,
        vertical = ButtonDefaults.ContentPadding.calculateTopPadding()
    ),
    cornerSize: Dp = 100.dp,
    onClick: () -> Unit
) {
    // The icon and label tint follows selected on its own, so a caller passing custom colors still
    // gets the link tint when the button is selected.
    val tintColor = if (selected)
        UiTheme.colors.text.link
    else
        UiTheme.colors.text.secondary
    // RoundedCornerShape clamps any radius larger than half the button's smaller side, so the
    // default 100dp gives a pill: a 40dp-tall button gets 20dp rounded ends.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerSize),
        colors = colors,
        contentPadding = contentPadding
    ) {
        IconLabel(
            icon = icon,
            label = label,
            tintColor = tintColor
        )
    }
}

@Composable
fun ItemRow(items: ItemList<String?>, index: Int, callback: (Int) -> Unit) {
    // A single item needs no row to choose from.
    if (items.size <= 1) return
    // The items, the current index and the callback that receives a chosen index all go to
    // LazyComplianceRow, which supplies the row's content.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = LazyComplianceRow(items, index, callback)
    )
}

@Composable
fun ScrollableColumn(
    modifier: Modifier = Modifier,
    details: ComplianceDetails
) {
    // rememberScrollState keeps the scroll position across recompositions. The 35dp spacer leaves
    // empty room below the card at the end of the scroll.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // ScrollContent gets a plain Modifier, so the caller's modifier only shapes the outer
        // column.
        UiContentCard(content = { ScrollContent(Modifier, details) })
        Spacer(Modifier.height(35.dp))
    }
}
