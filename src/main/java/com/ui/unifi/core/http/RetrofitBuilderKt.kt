/*
 * Declares 30-second connect and read timeout constants, private to this file.
 */
@file:JvmName("RetrofitBuilderKt")

package com.ui.unifi.core.http

private const val NETWORK_CONNECT_TIMEOUT = 30L
private const val NETWORK_READ_TIMEOUT = 30L
