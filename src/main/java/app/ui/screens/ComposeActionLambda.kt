/*
 * Stores the arguments for one of two composables and calls that composable later through
 * invoke(): AppScaffold for the first public constructor and PresetMenuItem for the second. Both
 * constructors pass a kind tag and their values to a private constructor, which keeps the values
 * in untyped fields. invoke() switches on the tag and casts each field back to the type that kind
 * expects.
 */
package app.ui.screens

class ComposeActionLambda private constructor(
    private val kind: Int,
    private val modifier: androidx.compose.ui.Modifier,
    private val primary: Any?,
    private val colorValue: androidx.compose.ui.graphics.Color,
    private val secondary: Any?,
    private val body: Any?
) {
    /**
     * Sets kind 0. The private constructor takes colorValue before secondary, so the argument
     * order here differs from this signature.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        primary: @androidx.compose.runtime.Composable () -> Unit,
        secondary: @androidx.compose.runtime.Composable () -> Unit,
        colorValue: androidx.compose.ui.graphics.Color,
        body: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
    ) : this(0, modifier, primary, colorValue, secondary, body)


    /**
     * Sets kind 1, storing the title string in primary and the tinted icon in secondary.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        primary: String,
        colorValue: androidx.compose.ui.graphics.Color,
        secondary: content.description.TintedResIcon,
        body: () -> Unit
    ) : this(1, modifier, primary, colorValue, secondary, body)


    @androidx.compose.runtime.Composable
    operator fun invoke() {
        // The casts hold because only the matching constructor sets each kind. Any kind other than
        // 0 takes the menu-item branch.
        when (kind) {
            0 -> app.ui.screens.AppScaffold(
                modifier,
                primary as @androidx.compose.runtime.Composable () -> Unit,
                secondary as @androidx.compose.runtime.Composable () -> Unit,
                colorValue,
                body as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
            )

            else -> app.equalizer.ui.PresetMenuItem(
                modifier,
                primary as String,
                colorValue,
                secondary as content.description.TintedResIcon,
                body as () -> Unit
            )
        }
    }
}
