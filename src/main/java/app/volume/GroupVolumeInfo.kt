package app.volume

/** The volume row of a group: its level is what the member sliders are scaled against. */
data class GroupVolumeInfo(
    val id: String,
    val name: String? = null,
    val volume: Int,
    val enabled: Boolean = true,
) : VolumeItem() {
    val level: Int get() = volume
}
