package com.ui.unifi.play;

/**
 * Marks the activity component that injects MainActivity; the injection itself is in
 * ContextAvailableListener kind 0.
 */
public interface ActivityInjector {}
