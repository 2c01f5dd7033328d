/*
 * Returns an Int on each call: the current value of valueState while isBlockingState is true,
 * otherwise the fixed fallback, so callers always see the latest state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class BlockingValueLambda(val isBlockingState: State<Boolean>, val valueState: MutableState<*>, val fallback: Int, val kind: Int) : () -> Int {
  /**
   * Kinds 0 to 2 cast the held value to Number and truncate it, so 2.7f gives 2; other kinds read
   * intValue.
   */
  override fun invoke() = when (kind) {
    0 -> if (isBlockingState.value) (valueState.value as Number).toInt() else fallback
    1 -> if (isBlockingState.value) (valueState.value as Number).toInt() else fallback
    2 -> if (isBlockingState.value) (valueState.value as Number).toInt() else fallback
    else -> if (isBlockingState.value) (valueState as MutableIntState).intValue else fallback
  }
}
