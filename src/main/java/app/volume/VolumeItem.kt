package app.volume

/** A row of a volume list: one device or a whole group. */
abstract class VolumeItem

/** The device row under the name most callers read it by. */
typealias Device2 = Device

/** A group's volume with its members' rows. */
typealias GroupVolumes = Volumes
