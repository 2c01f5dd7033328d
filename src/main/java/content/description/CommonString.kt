package content.description

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Contains strings that can be represented differently (e.g. resources or formatted string).
 */
sealed class CommonString {
    @Composable
    fun toCharSequence(context: Context): CharSequence {
        // The class is sealed, so this when needs no else branch. A new subclass won't compile
        // until it is handled here.
        return when (this) {
            is TextString -> value
            is ResStringWithParams -> {
                // Empty params call getString without format arguments.
                if (params.isEmpty()) context.getString(resource) else context.getString(resource, *params.toTypedArray())
            }
            is ComposableString -> composable(context)
        }
    }
}
