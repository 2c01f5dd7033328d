/*
 * Fixes an enable flag and a mode at construction, so one class can serve five setting requests,
 * each through its own static putEnableFlag helper.
 */
package com.ui.unifi.play.model.repository.console;

import a8.j_2;

import java.util.Map;

// Applies a boolean flag to a parameter map; mode selects the target request.
public final class FlagMapFunction implements j_2 {
    public final boolean enabled;
    public final int mode;

    public FlagMapFunction(boolean enabled, int mode) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object argument) {
        // Modes 0 to 3 pick locate, equalizer, loudness and group synchronize, and 4 or any other
        // value falls to persistent. So new FlagMapFunction(true, 2) passes its map and true to
        // the loudness helper, with the map first.
        switch (this.mode) {
            case 0:
                return StandaloneDeviceRepository$locateDevice$2.putEnableFlag((Map) argument, this.enabled);
            case 1:
                return StandaloneDeviceRepository$setEqualizerEnabled$2.putEnableFlag((Map) argument, this.enabled);
            case 2:
                return StandaloneDeviceRepository$setLoudness$2.putEnableFlag((Map) argument, this.enabled);
            case 3:
                return StandaloneDeviceRepository$updateGroupSynchronize$2.putEnableFlag((Map) argument, this.enabled);
            default:
                return StandaloneDeviceRepository$updatePersistent$2.putEnableFlag((Map) argument, this.enabled);
        }
    }
}
