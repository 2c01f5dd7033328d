/*
 * Wraps one header value as a string, number or boolean, with no other kinds allowed.
 */
package com.ui.unifi.core.base.utils

sealed class HeaderValue {
    data class StringHeader(val value: String) : HeaderValue()
    data class NumberHeader(val value: Number) : HeaderValue()
    data class BooleanHeader(val value: Boolean) : HeaderValue()
}
