/*
 * Stores the arguments of one of three composable calls in shared generic slots and replays that
 * call when invoked as a no-argument composable lambda. Each public constructor fixes the kind and
 * packs its arguments into the slots in its own order, and invoke casts them back. Kind 0 draws a
 * UiNotification, kind 1 an ActionButtonContainer and any other kind a checkbox.
 */
package app.ui.notification

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import register.checkboxComponent
import app.ui.action.ActionButtonContainer

/**
 * The slots value, source, action and extra mean something different for each kind, so they are
 * filled only through the public constructors, which keep each kind's packing in step with invoke.
 */
class ComposeRetainWrapper private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val value: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val source: Any?,
    private val action: Any?,
    private val extra: Any?,
) : @Composable () -> Unit {

    constructor(
        modifier: Modifier,
        data: NotificationData,
        enabled: Boolean,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        extra: ContentSlot,
        changed: Int,
        defaults: Int,
    ) : this(
        0, modifier, enabled, onClick, changed, defaults, data, onLongClick, extra,
    )

    /**
     * Here the enabled argument becomes the checkbox's checked state, text goes to source and
     * annotated goes to value.
     */
    constructor(
        modifier: Modifier,
        text: String,
        annotated: AnnotatedString,
        enabled: Boolean,
        onClick: (Boolean) -> Unit,
        onClick2: ((String) -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(
        2, modifier, enabled, annotated, changed, defaults, text, onClick, onClick2,
    )

    /**
     * The click callback goes into value, the interaction source into source, the indication into
     * action and the content lambda into extra.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        onClick: () -> Unit,
        source: MutableInteractionSource,
        indication: Indication,
        lambda: ComposableLambda,
        changed: Int,
        defaults: Int
    ) : this(
        1, modifier, enabled, onClick, changed, defaults, source, indication, lambda,
    )

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> UiNotification(
                modifier = modifier,
                content = source as NotificationData,
                onClick = value as () -> Unit,
                onLongClick = action as () -> Unit,
                enabled = enabled,
                body = extra as ContentSlot,
            )
            1 -> ActionButtonContainer(
                modifier,
                enabled,
                value as () -> Unit,
                source as MutableInteractionSource,
                action as Indication,
                extra as ComposableLambda,
            )
            else -> checkboxComponent(
                modifier = modifier,
                label = source as String,
                description = value as AnnotatedString,
                checked = enabled,
                onCheckedChanged = action as (Boolean) -> Unit,
                onUrlClicked = extra as ((String) -> Unit)?
            )
        }
    }
}
