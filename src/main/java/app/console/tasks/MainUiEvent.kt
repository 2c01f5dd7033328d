package app.console.tasks

/** A UI event the main screens' tasks send: the handler navigates up on these two, logs the rest. */
sealed interface MainUiEvent

/** Leave the current screen (navigate up). */
data object NavigateUpEvent : MainUiEvent

/** Close the current screen (navigate up). */
data object CloseScreenEvent : MainUiEvent
