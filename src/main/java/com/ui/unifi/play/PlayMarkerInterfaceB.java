package com.ui.unifi.play;

/**
 * The application's injector; PlayApplication has no injected fields.
 */
public interface PlayMarkerInterfaceB {
    void injectPlayApplication(PlayApplication playApplication);
}
