/*
 * Renders a text inside a Row in one of two styles, chosen by kind.
 */
package app.ui.screens

class TextRowLambda(
    private val text: String,
    private val kind: Int
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.layout.RowScope.invoke() {
        // Only kind 1 gets the white caption Text. Kind 0 and every other value fall back to
        // SettingsText, so kind 2 renders the same as kind 0.
        if (kind == 0) {
            app.ui.widget.SettingsText(text)
        } else {
            if (kind != 1) {
                app.ui.widget.SettingsText(text)
            } else {
                androidx.compose.material3.Text(
                    text = text,
                    color = androidx.compose.ui.res.colorResource(id = com.ui.unifi.play.R.color.white),
                    style = com.ui.core.ui.theme.UiTheme.typography.caption
                )
            }
        }
    }
}
