package app.torvetor

/** A banner control the group's host could not carry out (see TorveTorPlayerCommand). */
data object PlaybackFailedEvent
