package com.ui.unifi.core.base.net.message

/**
 * The JSON header part of a binme message.
 */
interface ResponseHeader
