/*
 * Repeatedly emits Unit to collectors of ticks, pausing interval milliseconds between emissions,
 * while externalScope stays active.
 */
package app.ticker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class Ticker(
  externalScope: CoroutineScope,
  private val interval: Long
) {
  private val mutableTicks = MutableSharedFlow<Unit>()
  val ticks = mutableTicks

  init {
    externalScope.launch {
      while (true) {
        // With no replay or buffer, a tick emitted while nothing collects is lost.
        mutableTicks.emit(Unit)
        delay(interval)
      }
    }
  }
}
