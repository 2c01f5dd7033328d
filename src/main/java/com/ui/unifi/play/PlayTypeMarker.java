/*
 * Declares no members, so implementing it adds nothing; it differs from PlayMarker only by name.
 */
package com.ui.unifi.play;

public interface PlayTypeMarker {}
