package state

/**
 * The rename-space screen's state: the longest name allowed, the current name and the names
 * already taken (a new name must differ from each of them).
 */
data class PresetState(
    val maxLength: Int,
    val name: String,
    val presetNames: Collection<String>,
)
