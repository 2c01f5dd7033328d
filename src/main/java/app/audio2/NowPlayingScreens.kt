/*
 * Shows the zones that are playing as a horizontally swiped row of fixed-height cards.
 * NowPlayingPager takes the list of zone states and composes one NowPlayingItem per page. Each
 * item wraps CardItemView in a 66 dp card, with the zone state as its model. The click and action
 * callbacks pass unchanged from pager to item to card, so whoever calls the pager receives both
 * the card tap and the two-argument action.
 */
package app.audio2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.pager2.TaggedPager

import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.Tag.Page

import ui.component.list.UiContentCard

// Sample now-playing zones
private val previewItems = listOf(
    NowPlayingUiState(
        "eyJhbGciOiJIUzI1NiIsInR5c",
        "Living Room",
        false,
        AudioStream(
            AudioSource2.SPOTIFY, "Patience", "Take That", "Beautiful World", 300, 120,
            "https://upload.wikimedia.org/wikipedia/en/a/aa/Beautiful_World_cover.png", streamingDeviceId = "F4:E2:C6:1F:A3:CC", isStreamPlaying = false,
            isGroupPlay = false, isNextAllowed = false
        )
    ),
    NowPlayingUiState(
        "GciOieyJhb",
        "Kitchen",
        false,
        AudioStream(
            AudioSource2.UNKNOWN, "Beautiful World", "", "", 300, 10,
            "https://upload.wikimedia.org/wikipedia/en/a/aa/Beautiful_World_cover.png", streamingDeviceId = "F4:E2:C6:1F:A3:DD", isStreamPlaying = false,
            isGroupPlay = true, isNextAllowed = false
        )
    ),
    NowPlayingUiState(
        "F4:E2:C6:1F:A3:EE",
        "Zone 2",
        false,
        AudioStream(
            AudioSource2.UNKNOWN, "Viva La Vida", "", "", 300, 20,
            "https://upload.wikimedia.org/wikipedia/en/a/aa/Beautiful_World_cover.png", streamingDeviceId = "F4:E2:C6:1F:A3:EE", isStreamPlaying = false,
            isGroupPlay = true, isNextAllowed = false
        )
    ),
    NowPlayingUiState(
        "F4:E2:C6:1F:FF:11",
        "Zone 3",
        false,
        AudioStream(
            AudioSource2.UNKNOWN, "99 problems", "Jay Z", "The Black Album", 300, 30,
            "https://www.google.com/url?sa=i&url=https%3A%2F%2Fwww.amazon.com%2FBlack-Album-Jay-Z%2Fdp%2FB0000DZFL0&psig=AOvVaw0pn565nG9A-YLs0cVZSEuH&ust=1728982875309000&source=images&cd=vfe&opi=89978449&ved=0CBQQjRxqFwoTCPCch6PBjYkDFQAAAAAdAAAAABAE",
            streamingDeviceId = "F4:E2:C6:1F:FF:11", isStreamPlaying = false, isGroupPlay = false, isNextAllowed = false
        )
    ),
    NowPlayingUiState(
        "F4:E2:C6:1F:FF:22",
        "Zone 5",
        false,
        AudioStream(
            AudioSource2.UNKNOWN, "Take Me To Church", "Hozier", "Hozier", 300, 290,
            "https://www.google.com/url?sa=i&url=https%3A%2F%2Fwww.amazon.com%2FBlack-Album-Jay-Z%2Fdp%2FB0000DZFL0&psig=AOvVaw0pn565nG9A-YLs0cVZSEuH&ust=1728982875309000&source=images&cd=vfe&opi=89978449&ved=0CBQQjRxqFwoTCPCch6PBjYkDFQAAAAAdAAAAABAE",
            streamingDeviceId = "F4:E2:C6:1F:FF:11", isStreamPlaying = false, isGroupPlay = false, isNextAllowed = false
        )
    )
)

@Composable
internal fun NowPlayingItem(
    modifier: Modifier,
    nowPlayingUiState: NowPlayingUiState,
    onClick: (Any?) -> Unit,
    content: (Any?, Any?) -> Any?
){
    // The card's 66 dp height matches the pager's height, so a single card fills a page
    // vertically.
    UiContentCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
    ) {
        Column {
            // The value CardItemView returns is then called with this Column's scope. The action
            // lambda forwards both of its arguments straight to content.
            CardItemView(
                onCardClick = onClick,
                model = nowPlayingUiState,
                modifier = Modifier,
                onActionClick = { item, playing -> content(item, playing) }
            )(this)
        }
    }
}

@Composable
internal fun NowPlayingPager(
    modifier: Modifier,
    uiState: NowPlayingsUiState,
    onClick: (Any?) -> Unit,
    content: (Any?, Any?) -> Any?
){
    // The count is read through a lambda, so the pager state picks up a changed list size on
    // recomposition. The pageCount passed below comes from the same list, which keeps the two in
    // step.
    val pagerState = rememberPagerState(pageCount = { uiState.items.size })
    // With more than one zone, the wider side padding leaves room for neighbouring pages to show
    // at the edges. For example, 3 zones give 30 dp, while 1 zone gives 16 dp. An empty list gives
    // 16 dp and a pager with zero pages, so no item is composed.
    val padding = if (uiState.items.size > 1) 30.dp else 16.dp
    TaggedPager.HorizontalPagerWithTag(
        tag = Page.custom(postfix = "bottom_tab_now_playing"),
        pageCount = uiState.items.size,
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = padding),
        pageSize = PageSize.Fill,
        pageSpacing = 6.dp,
    ) {
        // it is the page index, from 0 to items.size - 1, so each page shows the zone at that
        // position and shares the same two callbacks.
        NowPlayingItem(Modifier, uiState.items[it], onClick, content)
    }
}
