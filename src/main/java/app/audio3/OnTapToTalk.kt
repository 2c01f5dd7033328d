package app.audio3

/** The callback a device or alarm row hands its id (or alarm) to when tapped. */
typealias OnTapToTalk = (Any?) -> Unit
