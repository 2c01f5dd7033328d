/*
 * Shows an optional label, within an AnimatedVisibilityScope, as one centered row of single-line
 * text in the theme's secondary text color and medium label style; a null label becomes empty
 * text, and the caller chooses the alignment.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ui.core.ui.theme.UiTheme

class LabelText(private val label: String?, private val textAlign: TextAlign) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
                // weight(1f) stretches the text across the row so textAlign has width to act on.
                Text(
                    text = label ?: "",
                    modifier = Modifier.weight(1f),
                    color = UiTheme.colors.text.secondary,
                    textAlign = textAlign,
                    maxLines = 1,
                    style = UiTheme.typography.label.medium,
                )
            }
        }
    }
