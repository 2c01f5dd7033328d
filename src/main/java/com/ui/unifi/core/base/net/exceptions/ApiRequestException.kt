package com.ui.unifi.core.base.net.exceptions

import com.ui.unifi.core.base.net.message.ApiResponse

/**
 * A request the console answered with an error status; [errorResponse] holds its header and body.
 */
class ApiRequestException(val errorResponse: ApiResponse) :
    Exception("Request failed: ${errorResponse.header?.statusCode}")
