/*
 * Shared screen padding of 16dp left and right and 8dp top and bottom, plus a modifier shortcut
 * that applies it.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

fun Modifier.withContentPadding(): Modifier = padding(contentPadding)
