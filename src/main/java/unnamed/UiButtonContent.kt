/*
 * Maps positional modifier, text and click arguments onto a primary button.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.button.UiButtonPrimary

object UiButtonContent : (Modifier, String?, () -> Unit, Composer, Int) -> Unit {
    override fun invoke(
        p1: Modifier,
        p2: String?,
        p3: () -> Unit,
        p4: Composer,
        p5: Int
    ) {
        // A null text becomes the literal string "null" through toString.
        UiButtonPrimary(
            modifier = p1,
            onClick = p3,
            text = p2.toString()
        )
    }
}
