/*
 * String checks for IPv4 form and for loopback or private ranges; isPrivateIp needs both a valid
 * IPv4 match and a private prefix, such as 172.16 through 172.31.
 */
package com.ui.unifi.core.base.utils

import androidx.core.util.PatternsCompat

import java.util.regex.Pattern

fun String.isIPv4Address(): Boolean = PatternsCompat.IP_ADDRESS.matcher(this).matches()

// Loopback and RFC 1918 private ranges
private val privateIpPattern = Pattern.compile("^127\\..*|^10\\..*|^172\\.1[6-9]\\..*|^172\\.2[0-9]\\..*|^172\\.3[0-1]\\..*|^192\\.168\\..*")
fun String.isPrivateIp(): Boolean = this.isIPv4Address() && privateIpPattern.matcher(this).matches()
