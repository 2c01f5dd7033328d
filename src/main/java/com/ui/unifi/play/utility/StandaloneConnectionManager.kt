/*
 * An object declaration with no members, state or behavior.
 */
package com.ui.unifi.play.utility

object StandaloneConnectionManager
