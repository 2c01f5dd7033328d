package app.ui.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import content.description.CommonString

object StringResolver {
    /** The text of a CommonString: plain text, a formatted string resource, or composed text. */
    @Composable
    fun resolve(string: CommonString): String = string.toCharSequence(LocalContext.current).toString()
}
