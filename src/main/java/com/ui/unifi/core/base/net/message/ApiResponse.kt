package com.ui.unifi.core.base.net.message

import com.ui.unifi.core.base.utils.Serialization

/**
 * A reply to a DataClient request: its status header and its body.
 */
class ApiResponse : RegularResponse<SimpleResponseHeader>() {
    override fun parseHeader(headerString: String): SimpleResponseHeader =
        Serialization.decode(headerString)
}
