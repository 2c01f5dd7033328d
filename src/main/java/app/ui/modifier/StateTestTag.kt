package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Test tag that carries a checked state, e.g. "ui_switch_true", so tests can tell the states apart. */
fun Modifier.stateTestTag(state: Boolean, tag: String): Modifier = testTag("${tag}_$state")
