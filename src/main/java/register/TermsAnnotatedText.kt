/*
 * Builds the consent text for the terms. The two link labels are resolved first and substituted
 * into the description template. Then each label's position in the finished text receives a "URL"
 * annotation and the theme's link color. UrlClickHandler looks up these annotations by the same
 * tag.
 */
package register

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.ui.core.ui.theme.UiTheme
import content.description.ResStringWithParams
import app.ui.resources.StringResolver

internal object TermsAnnotatedText {
    @Composable
    operator fun invoke(context: Context): AnnotatedString =
        buildAnnotatedString {
            val tos =
                StringResolver.resolve(
                    ResStringWithParams(com.ui.core.ui.sso.R.string.ui_sso_register_terms_description_tos),
                )
            val eula =
                StringResolver.resolve(
                    ResStringWithParams(com.ui.core.ui.sso.R.string.ui_sso_register_terms_description_eula),
                )
            // The labels are passed as template parameters, so the template decides their order;
            // the spans below are found by searching the result rather than assumed.
            val description =
                StringResolver.resolve(
                    ResStringWithParams(
                        com.ui.core.ui.sso.R.string.ui_sso_register_terms_description,
                        listOf(
                            tos,
                            eula,
                        ),
                    ),
                )
            append(description)

            // indexOf finds the first occurrence of the label. For example, a label of 4
            // characters starting at 20 gets the range 20 until 24, with the end exclusive.
            val start2 = description.indexOf(eula)
            val end2 = start2 + eula.length
            addStringAnnotation(
                tag = "URL",
                annotation = "https://www.vendor.example/eula/",
                start = start2,
                end = end2,
            )
            // The annotation and the style use identical ranges, so the coloured text is exactly
            // the tappable text.
            addStyle(
                style = SpanStyle(color = UiTheme.colors.text.link),
                start = start2,
                end = end2,
            )

            val start = description.indexOf(tos)
            val end = start + tos.length
            addStringAnnotation(
                tag = "URL",
                annotation = "https://www.vendor.example/legal/termsofservice/",
                start = start,
                end = end,
            )
            addStyle(
                style = SpanStyle(color = UiTheme.colors.text.link),
                start = start,
                end = end,
            )
        }
}
