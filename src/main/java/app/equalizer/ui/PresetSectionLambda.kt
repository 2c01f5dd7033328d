/*
 * Stores the arguments for a preset section and replays them into AutofillHelper.show with the
 * composer supplied at invoke time.
 */
package app.equalizer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import app.presets.section.AutofillHelper

import kotlin.jvm.functions.Function0

/** Lambda de la sección de presets: delega en AutofillHelper.show. */
class PresetSectionLambda(
    val title: String?, val subtitle: String?, val selectedName: String?,
    val presets: s9.b?, val onSelect: Function0<*>?,
    val content: a8.j_2?, val changedFlags: Int, val mask: Int,
) : a8.m_2 {
    /**
     * title and presets are asserted non-null, so a lambda built with either one null throws here.
     * The stored flags get their lowest bit set before they are passed on.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        AutofillHelper.show(
            title!!, subtitle, selectedName, presets!!,
            onSelect, content,
            p1 as Composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1), mask,
        )
        return N7.z_2.a
    }
}
