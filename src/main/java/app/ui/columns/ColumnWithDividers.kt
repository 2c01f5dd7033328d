/*
 * Lays out content with SubcomposeLayout, using a MeasurePolicyUiWithDividers built from the
 * content lambda and the divider lambda.
 */
package app.ui.columns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

/**
 * A single shared lambda keeps the default divider's identity the same on every call, so it does
 * not change the remember key.
 */
private val defaultContent: @Composable () -> Unit = { ColumnWithDividersContent() }

@Composable
fun UiColumnWithDividers(
    modifier: Modifier = Modifier,
    divider: @Composable () -> Unit = defaultContent,
    content: @Composable UiColumnWithDividersScope.() -> Unit
) {
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = remember(
            content,
            divider
        ) {
            MeasurePolicyUiWithDividers(
                content = { UiColumnWithDividersScope.content() },
                dividers = divider
            )
        }
    )
}
