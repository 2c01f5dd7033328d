/*
 * Draws button content inside a row: a column holding an optional icon painted in the given tint,
 * with an optional one-line label below it, both centred horizontally. invoke builds the column's
 * layout node directly through the composer. It then emits the icon and the label, each in its own
 * replaceable group, so either can be absent without moving the other's slot. The four constructor
 * values are the only state, and a null icon or label just leaves that element out.
 */
package app.audio3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.util.CodeHelpers
import app.factory.CommonIconContent
import app.strings.resolveString
import app.theme.ThemeLocals
import app.typography.UiTypography
import app.ui.screens.TextStyles
import com.ui.core.ui.common.CommonIcon
import content.description.CommonString

class ButtonIconLabel(
    val icon: CommonIcon?,
    val tint: Color,
    val label: CommonString?,
    val bold: Boolean,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // When the changed flags allow it and the composer reports skipping, nothing is emitted
        // again and the previous output stays on screen. In every other case the whole column is
        // composed.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val centerHorizontally: Alignment.Horizontal = Alignment.Companion.CenterHorizontally
            val vertical: Arrangement.HorizontalOrVertical =
                androidx.compose.foundation.layout.a_2.g(4, Arrangement.INSTANCE, composer, -483455358)
            val modifier = Modifier.Companion
            // The measure policy centres the children horizontally. It is built before the node
            // group opens because the node setup below consumes it.
            val policy = ColumnKt.columnMeasurePolicy(vertical, centerHorizontally, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            // Layout nodes cannot be created without an applier, so this check runs before any
            // node work.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a new layout node, and later recompositions reuse the
            // existing one.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val nodeComposer = Updater.constructor_impl(composer)
            val setCompositeKeyHash = androidx.collection.a_2.i(
                nodeCompanion,
                nodeComposer,
                policy,
                nodeComposer,
                currentCompositionLocalMap,
            )
            // The composite key hash is written again only when the node is new or the remembered
            // hash differs, so an unchanged hash costs no update on recomposition.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                androidx.collection.a_2.x(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.collection.a_2.w(
                0,
                materializer,
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                2058660585,
            )
            // Each optional child gets its own constant-keyed group. Switching the icon between
            // null and non-null therefore does not shift the label's remembered slots.
            composer.startReplaceableGroup(-809204925)
            val currentIcon = icon
            if (currentIcon != null) {
                // The icon uses the captured tint, and its other optional parameters are passed as
                // null.
                CommonIconContent(
                    currentIcon,
                    null,
                    tint,
                    null,
                    composer,
                    0,
                    5,
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-809202957)
            val text = label
            if (text != null) {
                val labelText: String = resolveString(text, composer)
                val typography = composer.consume(ThemeLocals.localTypography) as UiTypography
                // The theme's body-large style gets a fixed 16 dp line height, so the label's
                // height does not follow the font's own line height.
                val style = TextStyles.withDpLineHeight(typography.body.large, Dp(16f), composer)
                val fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
                val overflow = TextOverflow.Ellipsis
                // Ellipsis overflow, softWrap false and maxLines 1 keep the label on one line. A
                // long label is cut off with an ellipsis instead of wrapping and making the button
                // taller.
                TextKt.Text(
                    labelText,
                    null,
                    0L,
                    0L,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    overflow,
                    false,
                    1,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    3120,
                    55262,
                )
            }
            // The label group and the layout groups opened above are still open when this call is
            // reached. They must all be closed here for the composer's group stack to stay
            // balanced.
            CodeHelpers.endGroups(composer)
        }
    }
}
