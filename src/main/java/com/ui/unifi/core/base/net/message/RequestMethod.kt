package com.ui.unifi.core.base.net.message

/**
 * HTTP methods a DataClient request can use.
 */
enum class RequestMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
}
