/*
 * Builds a home section with a tab row, a horizontal pager of illustration cards and a status
 * caption, all keyed on the current audio source. The source's ordinal is looked up in
 * ControlButtonUpdate.audioSourceSwitchMap, and the result 1, 2 or 3 picks both the drawable drawn
 * in the cards and the caption; for 2, flag chooses between two variants. Tab clicks scroll the
 * shared PagerState on the given scope, so the tab row and the pager follow one state.
 */
package app.player.ui

import com.ui.unifi.play.R
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import app.model.AutoSizeText
import app.pager2.HorizontalPagerWithTag
import app.palette.ColorPalettes
import com.ui.core.ui.theme.UiTheme as AppTheme
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import com.ui.core.ui.theme.UiTheme
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.HomeTab
import com.ui.unifi.play.utility.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.tabs.UiTabLayout
import ui.tabs.UiTabs

/**
 * audioSource and flag are Compose MutableState, so changing either from outside recomposes this
 * content with a new illustration and caption. tabs goes only to the tab row, while the pager's
 * page count comes from HomeTab.entries.
 */
class HomeTabsContent(
    val audioSource: MutableState<AudioSource>,
    val flag: MutableState<Boolean>,
    val onClick:()->Unit,
    val tabs : List<
            @Composable PagerScope.(pageIndex: Int) -> Unit>,
    val pagerState: PagerState,
    val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        val packageName = context.packageName
        // This is the prefix of an android.resource URI. Appending a numeric drawable ID, as each
        // branch below does, gives a URI that Coil loads from the app's own resources.
        val imageUrl = "android.resource://$packageName/"

        // Resource URI of the illustration for the current audio source
        val imageUrlWithSevera =
            when (ControlButtonUpdate.audioSourceSwitchMap[audioSource.value.ordinal]) {
                // Any value other than 1, 2 or 3 reaches the else branch and throws during
                // composition, so every AudioSource ordinal must map to one of these three.
                1
                -> {
                    "$imageUrl${R.drawable.icon_app}"
                }

                // When flag is true the error icon is used, otherwise the no-server icon. The
                // caption below makes the same choice, so the two must change together.
                2
                -> {
                    "$imageUrl${if (flag.value)
                        R.drawable.icon_server_error else R.drawable.icon_no_server
                    }"
                }

                3
                -> {
                    "$imageUrl${R.drawable.sever_disconnected}"
                }

                else -> throw NoWhenBranchMatchedException()
            }

        val uri =
            imageUrlWithSevera.toUri()

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            TitleBar(text = stringResource(id = R.string.app_name), fontSize = 18.sp, onClick = onClick)
            Spacer(
                modifier = Modifier
                    .height(AppTheme.spacing.titleGap)
            )

            UiTabLayout(
                modifier = Modifier.padding(horizontal = 24.dp),
                uiTabs = UiTabs(tabs),
                false,
                null,
                onClickTab = {
                    scope.launch {
                        // animateScrollToPage suspends until the animation ends, so it runs in a
                        // coroutine launched on scope. The clicked tab index is used directly as
                        // the page index.
                        pagerState.animateScrollToPage(it)
                    }
                }
            )
            // Every page draws the same card from uri because pageIndex is unused. aspectRatio 1.5
            // derives height from width: a 300dp-wide card is 200dp tall.
            HorizontalPagerWithTag(
                count = HomeTab.entries.size,
                tag = Tag.Page.custom("top_tab"),
                modifier = Modifier.padding(horizontal = 24.dp),
                state = pagerState,
            ) { pageIndex: Int ->
                Card(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .aspectRatio(1.5f),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.Transparent,
                    ),
                    shape = MaterialTheme.shapes.large
                ) {
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(uri)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    ) {
                        // Collecting painter.state as Compose state recomposes this slot whenever
                        // the load leaves Loading.
                        val state =
                            painter.state.collectAsState().value
                        if (state is
                                    AsyncImagePainter.State.Loading
                        ) {
                            // Placeholder sized to the available width while loading
                            BoxWithConstraints(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The spinner is square, with its side equal to the available
                                // width, so it scales with the card.
                                val iconSize = this@BoxWithConstraints.maxWidth
                                CircularProgressIndicator(
                                    modifier = Modifier.size(size = iconSize),
                                    color = MaterialTheme.colorScheme.secondary.copy(
                                        0.4f
                                    ),
                                )
                            }
                        } else {
                            // This branch is reached for every non-loading state, Error included,
                            // so a failed load no longer shows the spinner.
                            SubcomposeAsyncImageContent()
                        }
                    }
                }
            }
            // The caption repeats the illustration's lookup: 1 gives no_sever, 3 gives
            // sever_disconnected, and 2 depends on flag. An unexpected value throws as above. The
            // fixed 72dp height keeps the section's height the same across captions.
            AutoSizeText(
                text = when (ControlButtonUpdate.audioSourceSwitchMap[audioSource.value.ordinal]) {
                    1 -> {
                        stringResource(id = R.string.no_sever)
                    }

                    2 -> {
                        stringResource(id = if (flag.value)
                            R.string.sever_error else R.string.tip_because
                        )
                    }

                    3 -> {
                        stringResource(id = R.string.sever_disconnected)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }, style = UiTheme.typography.heading.medium
                    .copy(
                        color = ColorPalettes.standard.secondaryText,
                    ),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp)
                    .height(72.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
