/*
 * Captures one call's arguments so the call can be replayed when recomposition is requested. The
 * constructor that takes a NameFieldState sets kind to 0 and the one that takes an a8.j_2 sets it
 * to 1, so target's runtime type always matches the cast in invoke. The two constructors take the
 * same values in different orders, matching each composable's parameter order.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.alarm.ui.TimePickerComposables

// Recomposes NameField (kind 0) or TimePickerPopup (any other kind) with the captured arguments.
class SettingsLambda : a8.m_2 {
    val kind: Int
    val modifier: Modifier
    val target: Any
    val title: String
    val number: Int
    val label: String
    val enabled: Boolean
    val flag: Boolean
    val changed: Int
    val changedNext: Int

    constructor(
        modifier: Modifier,
        target: NameFieldState,
        title: String,
        number: Int,
        label: String,
        enabled: Boolean,
        flag: Boolean,
        changed: Int,
        changedNext: Int
    ) {
        kind = 0
        this.modifier = modifier
        this.target = target
        this.title = title
        this.number = number
        this.label = label
        this.enabled = enabled
        this.flag = flag
        this.changed = changed
        this.changedNext = changedNext
    }

    constructor(
        modifier: Modifier, title: String, number: Int, changed: Int, enabled: Boolean,
        flag: Boolean, label: String, target: a8.j_2, changedNext: Int
    ) {
        kind = 1
        this.modifier = modifier
        this.title = title
        this.number = number
        this.changed = changed
        this.enabled = enabled
        this.flag = flag
        this.label = label
        this.target = target
        this.changedNext = changedNext
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The branches differ in which word gets the force bit. NameField uses changed as its
        // flags and gets changedNext untouched. TimePickerPopup gets changed as a plain argument
        // and changedNext as its flags.
        when (kind) {
            0 -> NameField(
                modifier, target as NameFieldState, title, number, label, enabled, flag,
                composer, updateChangedFlags(changed or 1), changedNext
            )
            else -> TimePickerComposables.TimePickerPopup(
                modifier, title, number, changed, enabled, flag, label, target as a8.j_2,
                composer, updateChangedFlags(changedNext or 1)
            )
        }
        return N7.z_2.a
    }
}
