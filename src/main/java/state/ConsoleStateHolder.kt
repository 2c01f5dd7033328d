package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/** The state of the chosen console; null until a console is chosen. */
class ConsoleStateHolder {
    val stateFlow: Flow<Any?> = MutableStateFlow(null)
}
