/*
 * Names a string-producing composable lambda with an id so it can be compared as a CommonString.
 */
package content.description

import android.content.Context
import androidx.compose.runtime.Composable

class ComposableString(
    val id: String,
    val composable: @Composable (Context) -> CharSequence
) : CommonString() {
    /**
     * Only the id counts, so two instances with the same id but different lambdas are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ComposableString && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
