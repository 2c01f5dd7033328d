/*
 * Shows the first-run consent page and lets onContinue through only once the user has ticked the
 * box. The tick is one remembered state shared by the checkbox, the terms text and the action
 * button. Ticking the box or tapping the plain part of the terms text updates all three. A tap on
 * a linked phrase is looked up through its URL annotation and opened with an ACTION_VIEW intent
 * instead of toggling the tick.
 */
package app.consent.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.scaffold.WindowInsetHandlingScaffold
import com.ui.core.ui.theme.UiTheme

/**
 * The first-run (welcome) screen: the app title, the terms of service and privacy policy with
 * their links, and the accept button, which stays disabled until the box is ticked.
 */
object ConsentScreen {

    @Composable
    operator fun invoke(onContinue: () -> Unit) {
        val context = LocalContext.current
        // remember keeps the tick across recompositions only, so the box starts unticked each time
        // this screen enters composition again.
        val isChecked = remember { mutableStateOf(false) }
        val terms = TermsTextBuilder(context)
        WindowInsetHandlingScaffold {
            Column(
                modifier = Modifier.fillMaxSize().padding(vertical = UiTheme.spacing.vertical.extraLarge),
                verticalArrangement = Arrangement.spacedBy(UiTheme.spacing.vertical.large),
            ) {
                ThemedTitle()
                Spacer(Modifier.weight(1f))
                Row(
                    modifier = Modifier.padding(horizontal = UiTheme.spacing.horizontal.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = isChecked.value, onCheckedChange = { isChecked.value = it })
                    // A tap on the terms or privacy phrase opens its "URL" annotation.
                    ClickableText(
                        text = terms,
                        style = UiTheme.typography.body.medium.copy(color = UiTheme.colors.text.primary),
                        onClick = { offset ->
                            terms.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                                // The annotation's item is the link string, and ACTION_VIEW lets
                                // the system choose the app that opens it. For example, a tap
                                // whose offset falls inside the privacy phrase's annotated range
                                // opens the link and leaves the box as it was.
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                            } ?: run { isChecked.value = !isChecked.value }
                        },
                    )
                }
                // The trailing () calls what ActionButtonContent returns. It receives the state
                // object rather than its current value, so it reads later ticks.
                ActionButtonContent(isChecked, onContinue)()
            }
        }
    }
}
