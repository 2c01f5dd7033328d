/*
 * Supplies the composable body, taking a scope, a composer and changed flags, that draws a 20 dp
 * icon button centred vertically in the captured row scope. The captured onClick is wrapped once
 * in a CallbackLambda and kept in the composition's remembered slot. The wrapper and the aligned
 * modifier then go to IconButton with DefaultIconButtonBody as its content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lambda.CallbackLambda
import kotlin.jvm.internal.Lambda

/**
 * rowScope is needed because align(Alignment.Vertical) is offered only inside a row scope.
 */
class AnimatedIconButtonContent(@JvmField val rowScope: RowScopeInstance, @JvmField val onClick: () -> Unit) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        val changedFlags = (p3 as Number).toInt()
        if (isTraceInProgress()) {
            traceEventStart(
                209221336, changedFlags, -1,
                "com.ui.core.ui.component.settings.UiSettingsTextField.<anonymous>.<anonymous>.<anonymous> (UiSettingsTextField.kt:206)",
            )
        }
        val modifier = Modifier.size(20.dp)
        val centerVertically = Alignment.CenterVertically
        val alignedModifier = with(rowScope) { modifier.align(centerVertically) }
        composer.startReplaceableGroup(-1704622835)
        val onClick = this.onClick
        // The wrapper is rebuilt only when onClick differs from the previous composition or the
        // slot is still Composer.Empty on first composition. Otherwise the stored wrapper is
        // reused, which keeps IconButton's argument stable.
        val changed = composer.changed(onClick)
        var remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            remembered = CallbackLambda(onClick, 2)
            composer.updateRememberedValue(remembered)
        }
        val function = remembered as () -> Unit
        composer.endReplaceableGroup()
        IconButton(function, alignedModifier, false, null, DefaultIconButtonBody, composer, 24576, 12)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return Unit
    }
}
