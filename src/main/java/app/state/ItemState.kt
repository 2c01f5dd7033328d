package app.state

/** The state of a picker item (ItemClickAction): a chosen content, empty, or waiting for an update. */
sealed class ItemState {
    /** The item shows [content]. */
    data class Content(val content: Item) : ItemState()

    object Empty : ItemState()

    object Update : ItemState()

    object Refresh : ItemState()

    /** What a content item shows: its name and id. */
    data class Item(val name: String, val id: String)
}
