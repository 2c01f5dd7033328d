/*
 * Wraps Compose's HorizontalPager so the pager always carries a test tag. The caller's modifier
 * gets testTag(tag) appended, and the other pager arguments are passed through, with
 * beyondBoundsPageCount sent as beyondViewportPageCount and nestedScrollConnection as
 * pageNestedScrollConnection.
 */
package app.pager2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag

object TaggedPager {
    /**
     * pageCount is read only to derive the default beyondBoundsPageCount, by integer division: 5
     * gives 2 and 1 gives 0. The number of pages shown comes from state. The fling and
     * nested-scroll defaults are built from that same state, so a caller who overrides them should
     * build them from the state it passes in.
     */
    @Composable
    fun HorizontalPagerWithTag(
        pageCount: Int,
        modifier: Modifier,
        state: PagerState,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        pageSize: PageSize = PageSize.Fill,
        // Keeps half of the pages composed on each side of the visible one.
        beyondBoundsPageCount: Int = pageCount / 2,
        pageSpacing: Dp = 0.dp,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state),
        userScrollEnabled: Boolean = true,
        reverseLayout: Boolean = false,
        key: (Int.() -> Any)? = null,
        nestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
        tag: Tag,
        pageContent: @Composable (PagerScope.(Int) -> Unit),
    ) {
        // testTag is chained after the caller's modifier, so the tag comes last in the modifier
        // chain applied to the pager.
        HorizontalPager(
            modifier = modifier.testTag(tag),
            state = state,
            contentPadding = contentPadding,
            pageSize = pageSize,
            beyondViewportPageCount = beyondBoundsPageCount,
            pageSpacing = pageSpacing,
            verticalAlignment = verticalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            reverseLayout = reverseLayout,
            key = key,
            pageNestedScrollConnection = nestedScrollConnection,
            pageContent = pageContent,
        )
    }
}
