package app.data

/** The item a click in ItemClickAction is about: its id and current value. */
data class ItemInfo(val id: String, val value: Int)
