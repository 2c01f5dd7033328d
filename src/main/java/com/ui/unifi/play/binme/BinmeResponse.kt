package com.ui.unifi.play.binme

/**
 * A parsed console push event: its header and the body parsed for its event, or null.
 */
data class BinmeResponse(
    val header: PlayResponseHeader,
    val body: Any?,
)
