package app.ui.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Row content that shows a [Badge] for [count]. */
fun badgeRowItemLambda(count: Int): @Composable RowScope.() -> Unit = { Badge(count) }
