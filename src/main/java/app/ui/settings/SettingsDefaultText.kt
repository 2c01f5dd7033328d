/*
 * Holds a notification's body text and optional title; toString prints both labelled Default.
 */
package app.ui.settings

import content.description.CommonString
import content.description.ResStringWithParams

data class SettingsDefaultText(
    val text: ResStringWithParams,
    val title: CommonString?,
) {
    override fun toString(): String = "Default(text=$text, title=$title)"
}
