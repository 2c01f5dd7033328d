/*
 * Provides test-tagged card containers: content is placed in a Column inside a UiContentCard whose
 * modifier carries the given tag.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ui.unifi.play.utility.Tag
import com.ui.unifi.play.utility.testTag
import ui.component.list.UiContentCard

@Composable
internal fun TaggedSurfaceContent(
    modifier: Modifier = Modifier,
    label: String? = null,
    labelInfo: Pair<*, *>? = null,
    description: String? = null,
    actionLabel: String? = null,
    actionInfo: Pair<*, *>? = null,
    tag: Tag,
    content: @Composable ColumnScope.() -> Unit
) {
    // The tag is appended to the caller's modifier, so the caller's own modifiers are kept; label
    // becomes the card title, and a null label is passed on as null.
    UiContentCard(modifier = modifier.testTag(tag), title = label) { Column(content = content) }
}

/**
 * Shortcut with no label; every other optional argument takes its default.
 */
@Composable
internal fun TaggedSurface(
    modifier: Modifier = Modifier,
    tag: Tag,
    content: @Composable ColumnScope.() -> Unit
) = TaggedSurfaceContent(modifier = modifier, tag = tag, content = content)
