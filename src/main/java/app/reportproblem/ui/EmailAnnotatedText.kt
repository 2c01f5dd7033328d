/*
 * Builds the support-card body text from a string resource and marks the first occurrence of the
 * support address with an "email" string annotation plus the theme's link colour, so a clickable
 * text can find the tapped address by that tag.
 */
package app.reportproblem.ui

import com.ui.unifi.play.R
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.ui.core.ui.theme.UiTheme

object EmailAnnotatedText {

    /**
     * Composable because the link colour is read from UiTheme.
     */
    @Composable
    operator fun invoke(ctx: Context): AnnotatedString {
        return with(ctx) {
            val text = getString(R.string.support_report_problem_screen_card_body_play)
            AnnotatedString.Builder().apply {
                append(text)
                val start = text.indexOf("support@vendor.example")
                val end = start + "support@vendor.example".length
                addStringAnnotation(
                    tag = "email", annotation = "support@vendor.example", start = start, end = end
                )
                addStyle(SpanStyle(color = UiTheme.colors.text.link), start, end)
            }.toAnnotatedString()
        }
    }
}
