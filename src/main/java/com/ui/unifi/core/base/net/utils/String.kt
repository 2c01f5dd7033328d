/*
 * Tests strings for a lowercase scheme prefix and hashes them with MD5.
 */
package com.ui.unifi.core.base.net.utils

import java.security.MessageDigest

// 协议头://或者协议头:/
private val FULL_PATH_REGEX = ("^\\p{Lower}+://?+.+$").toRegex()

fun String.isFullPath(): Boolean {
    return FULL_PATH_REGEX.containsMatchIn(this)
}

/**
 * Digests the UTF-8 bytes.
 */
fun String.md5(): String = MessageDigest.getInstance("MD5").digest(toByteArray()).toHexString()
