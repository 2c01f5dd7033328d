/*
 * Holds the arguments of one composable call so that call can be run again on recomposition. The
 * first constructor always sets kind to 0 (GridLayout). The second takes kind from its caller: 1
 * gives ClickableItem and any other value gives PageIndicator. invoke casts content to the type
 * the chosen composable needs.
 */
package app.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.ClickableItems
import app.ui.pager.PageIndicator

// Recomposes one of several composables; kind selects which one.
class ContentLambda : a8.m_2 {
    val kind: Int
    val modifier: Modifier
    val value: Int
    val content: Any
    val changed: Int

    constructor(modifier: Modifier, value: Int, content: ComposableLambda, changed: Int) {
        kind = 0
        this.modifier = modifier
        this.value = value
        this.content = content
        this.changed = changed
    }

    constructor(modifier: Modifier, content: Any, value: Int, changed: Int, kind: Int) {
        this.kind = kind
        this.modifier = modifier
        this.content = content
        this.value = value
        this.changed = changed
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        when (kind) {
            // OR-ing 1 into the saved flags marks the replayed call as forced.
            0 -> GridLayout(modifier, value, content as ComposableLambda, composer, updateChangedFlags(changed or 1))
            // ClickableItem receives value as its flag word and changed unchanged as a second
            // word.
            1 -> ClickableItems.ClickableItem(
                modifier, content as () -> Unit, composer, updateChangedFlags(value or 1), changed
            )
            else -> PageIndicator(modifier, content as PagerState, value, composer, updateChangedFlags(changed or 1))
        }
        return N7.z_2.a
    }
}
