/*
 * Draws one placeholder row: a rounded square on the left, a 16 dp gap, then two stacked rounded
 * bars. The upper bar is 144×14 dp and the lower is 96×10 dp, with 8 dp between them. Every block
 * is filled with the theme's divider colour. The moving highlight is not drawn here and comes from
 * the caller's modifier.
 */
package ui.component.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ui.core.ui.theme.UiTheme as AppTheme

@Composable
fun shimmerRow(horizontalPadding: Dp, verticalPadding: Dp) {
    val dimen = AppTheme.spacing
    val imageSize = (dimen.iconButtonSize)
    // size sets exact width and height first, so the later fillMaxWidth cannot widen the block,
    // and it stays imageSize square.
    val imageModifier =
        Modifier
            .size(imageSize)
            .fillMaxWidth()

    val softGrey = AppTheme.colors.divider

    // The first padding argument applies left and right and the second top and bottom. Vertical
    // centring lines the square up against the two-bar column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontalPadding, verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = imageModifier
                .background(softGrey, RoundedCornerShape(8.dp))
        )

        Spacer(modifier = Modifier.width(16.dp))

        Column(verticalArrangement = Arrangement.Top) {

            // The bars read the divider colour directly, which is the same value held in softGrey.
            Box(
                modifier = Modifier
                    .width(144.dp)
                    .height(14.dp)
                    .background(
                        AppTheme.colors.divider, RoundedCornerShape(8.dp)
                    )
            )
            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .width(96.dp)
                    .height(10.dp)
                    .background(
                        AppTheme.colors.divider, RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}
