package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.ui.resources.StringResolver
import content.description.CommonString

/** The text of a [CommonString] in the current configuration. */
@Composable
fun CommonString.getString(): String = StringResolver.resolve(this)

@Composable
fun CommonString.getAnnotatedString(): AnnotatedString = AnnotatedString(getString())
