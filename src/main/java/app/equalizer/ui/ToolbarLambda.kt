/*
 * Builds toolbar pieces from one click handler and a slot number. Some slots wrap a side container
 * whose content is a new ToolbarLambda for a paired inner slot, and that inner lambda draws the
 * back icon button with the same handler. Slot 6 draws a red text button instead. Each piece skips
 * through the composer when its change flags and skipping state allow.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt

import app.design.buttons.UiButtonColor
import app.design.buttons.UiButtons
import app.design.components.UiIconButtons
import app.design.components.UiToolbarSideContainers
import app.design.icons.UiIcons

import kotlin.jvm.functions.Function0

class ToolbarLambda(val onClick: Function0<*>?, val slot: Int) : a8.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // For example, slot 3 creates a side container whose content is ToolbarLambda(onClick, 2),
        // which then renders the back button. In the same way, 1 pairs with 0, 5 with 4, 8 with 7,
        // and any unlisted slot with 9.
        when (slot) {
            0 -> backButton(composer, changed)

            1 -> sideContainer(composer, changed, -910636254, 0)

            2 -> backButton(composer, changed)

            3 -> sideContainer(composer, changed, 162999316, 2)

            4 -> backButton(composer, changed)

            5 -> sideContainer(composer, changed, -115048011, 4)

            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val click = onClick
                    // The red button is drawn only when a handler was given, so with a null
                    // onClick slot 6 emits nothing.
                    if (click != null) {
                        UiButtons.UiButton(
                            null, null, StringResources_androidKt.stringResource(2131886308, composer, 0),
                            null, null, null, UiButtonColor.RED, false, null, null, click, null, 0.0f, null, composer,
                            1769472, 0, 15259,
                        )
                    }
                }
            }

            7 -> backButton(composer, changed)

            8 -> sideContainer(composer, changed, -1751145375, 7)

            9 -> backButton(composer, changed)

            else -> sideContainer(composer, changed, -1433399837, 9)
        }
        return N7.z_2.a
    }

    // Botón de icono dentro de UiToolbarSideContainer; se salta si no hay cambios.
    private fun backButton(composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike slot 6, this icon button is emitted without checking onClick, which is passed
            // straight through.
            UiIconButtons.UiIconButton(UiIcons.back, null, 0L, false, onClick, composer, 0, 14)
        }
    }

    // Contenedor lateral de UiToolbar que aloja el botón del slot indicado.
    private fun sideContainer(composer: Composer, changed: Int, key: Int, innerSlot: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            UiToolbarSideContainers.UiToolbarSideContainer(
                null,
                ComposableLambdaKt.composableLambda(composer, key, true, ToolbarLambda(onClick, innerSlot)),
                composer, 48,
            )
        }
    }
}
