/*
 * Stores the arguments of one composable call and replays that call when invoked with a Composer,
 * so one class can act as the restart callback for three different composables. The private
 * constructor keeps everything in generic slots. The public constructors map their parameters onto
 * first, second and third, and invoke casts those slots back according to variant.
 */
package app.equalizer.ui

import agreement.AgreementText
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import sliders.SliderThumbs

/**
 * Recomposition callback (composer, changed) that re-invokes the composable
 * selected by [variant] with the captured arguments.
 */
class ComposableWrapper private constructor(
    @JvmField val variant: Int,
    @JvmField val modifier: Modifier,
    @JvmField val first: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val color: Long,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Always selects variant 1. It stores the message in first, onAnnotation in second and
     * clickHandler in third.
     */
    constructor(
        modifier: Modifier,
        agreementMessage: AnnotatedString,
        enabled: Boolean,
        color: Long,
        onAnnotation: Function1<*, *>,
        clickHandler: Function1<*, *>,
        changed: Int,
    ) : this(1, modifier, agreementMessage, enabled, color, onAnnotation, clickHandler, changed)

    /**
     * Stores receiver in first, interactionSource in second and colors in third. Variant 0 draws a
     * CenteredSliderDefaults thumb and any value other than 0 or 1 draws a SliderThumbs thumb.
     * Variant 1 would send these slots to the agreement casts, so it cannot be used with this
     * constructor.
     */
    constructor(
        receiver: Any?,
        interactionSource: InteractionSource,
        modifier: Modifier,
        colors: Any?,
        enabled: Boolean,
        color: Long,
        changed: Int,
        variant: Int,
    ) : this(variant, modifier, receiver, enabled, color, interactionSource, colors, changed)

    /**
     * The changed value passed in p2 is only type-checked. Each branch instead sets the lowest bit
     * of the stored changed flags and passes them through updateChangedFlags, alongside the
     * current composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            val composer = p1 as Composer
            p2 as Int
            val receiver = first as CenteredSliderDefaults
            val interactionSource = second as InteractionSource
            receiver.Thumb(
                interactionSource,
                modifier,
                third as CenteredSliderColors,
                enabled,
                color,
                composer,
                updateChangedFlags(changed or 1),
            )
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            p2 as Int
            val agreementMessage = first as AnnotatedString
            val onAnnotation = second as Function1<Any?, Any?>
            val clickHandler = third as Function1<Any?, Any?>
            AgreementText(
                modifier,
                agreementMessage,
                enabled,
                color,
                onAnnotation,
                clickHandler,
                composer,
                updateChangedFlags(changed or 1),
            )
            Unit
        }
        else -> {
            val composer = p1 as Composer
            p2 as Int
            val receiver = first as SliderThumbs
            val interactionSource = second as InteractionSource
            receiver.drawThumb(
                interactionSource,
                modifier,
                third as SliderColors,
                enabled,
                color,
                composer,
                updateChangedFlags(changed or 1),
            )
            Unit
        }
    }
}
