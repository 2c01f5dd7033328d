/*
 * Builds a sentence from string resources as an AnnotatedString in which two phrases, found by
 * searching the sentence for them, are coloured as links and tagged URL with their target address.
 */
package app.consent.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.ui.core.ui.theme.UiTheme

object TermsTextBuilder : @Composable (Context) -> AnnotatedString {
    @Composable
    override fun invoke(ctx: Context): AnnotatedString {

        val normalModeText =
            ctx.getString(2131886746)
        val termsText = ctx.getString(2131886748)
        val privacyPolicy = ctx.getString(2131886747)
        // build annotated string
        val annotatedString = AnnotatedString.Builder().apply {
            append(normalModeText)
            // indexOf returns the first match, so each phrase is expected to occur within the full
            // sentence; a phrase starting at 15 with length 5 gives the range 15 until 20, end
            // exclusive.
            val termsTextIndex = normalModeText.indexOf(termsText)
            val termsTextLength = termsTextIndex + termsText.length
            // Under tag URL the address can be looked up by offset with getStringAnnotations when
            // the text is tapped.
            addStringAnnotation(
                tag = "URL",
                annotation = "https://www.company.example/legal/termsofservice/",
                start = termsTextIndex,
                end = termsTextLength
            )
            addStyle(SpanStyle(color = UiTheme.colors.text.link), termsTextIndex, termsTextLength)

            val privacyTextIndex =
                normalModeText.indexOf(privacyPolicy)
            val privacyTextLength = privacyTextIndex + privacyPolicy.length
            addStringAnnotation(
                tag = "URL",
                annotation = "https://www.company.example/legal/privacypolicy/",
                start = privacyTextIndex,
                end = privacyTextLength
            )
            addStyle(
                SpanStyle(color = UiTheme.colors.text.link),
                privacyTextIndex,
                privacyTextLength
            )

        }.toAnnotatedString()

        return annotatedString
    }

}
