package app.volume

/** A row of a volume list: one device or a whole group. */
abstract class VolumeItem
