/*
 * Lets one class carry a level and a flag for four settings, holding them until the map arrives in
 * invoke.
 */
package com.ui.unifi.play.model.repository.console;

import a8.j_2;

import java.util.Map;

// Applies a level and flag to a parameter map; mode selects the target request.
public final class LevelMapFunction implements j_2 {
    public final boolean enabled;
    public final int level;
    public final int mode;

    public LevelMapFunction(int level, boolean enabled, int mode) {
        this.mode = mode;
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object argument) {
        // Mode 0 is balance, 1 is LED brightness, 2 is screen brightness, and 3 or any other value
        // is volume limit; putLevel takes the level, then the flag, then the map. For example, new
        // LevelMapFunction(40, true, 1) sends 40, true and the map to the LED brightness helper.
        switch (this.mode) {
            case 0:
                return StandaloneDeviceRepository$setBalance$2.putLevel(this.level, this.enabled, (Map) argument);
            case 1:
                return StandaloneDeviceRepository$setLedBrightness$2.putLevel(this.level, this.enabled, (Map) argument);
            case 2:
                return StandaloneDeviceRepository$setScreenBrightness$2.putLevel(this.level, this.enabled, (Map) argument);
            default:
                return StandaloneDeviceRepository$setVolumeLimit$2.putLevel(this.level, this.enabled, (Map) argument);
        }
    }
}
