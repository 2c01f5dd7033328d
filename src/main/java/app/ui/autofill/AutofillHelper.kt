package app.ui.autofill

import androidx.compose.ui.autofill.AutofillType

/** Autofill hints for a text field. */
object AutofillHelper {
    fun autofillTypeList(vararg types: AutofillType): List<AutofillType> = types.toList()
}
