package app.ui.testing

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags UI tests look nodes up by. */
object TestTagModifiers {
    fun withTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
