/*
 * Keeps a string until invoke receives the parameter map, then hands both to one of five static
 * helpers, always the value first and the map second.
 */
package com.ui.unifi.play.model.repository.console;

import a8.j_2;

import java.util.Map;

// Applies a string value to a parameter map; mode selects the target request.
public final class StringMapFunction implements j_2 {
    public final int mode;
    public final String value;

    public StringMapFunction(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        // Modes 0 to 3 choose audio source, music control command, stop alarm and delete quiet,
        // and 4 or any other value deletes an alarm. So new StringMapFunction(id, 9) routes to
        // deleteAlarm2.
        switch (this.mode) {
            case 0:
                return StandaloneDeviceRepository$setAudioSource$2.putValue(this.value, (Map) argument);
            case 1:
                return StandaloneDeviceRepository$setMusicControlCommand$2.putValue(this.value, (Map) argument);
            case 2:
                return StandaloneDeviceRepository$stopAlarm$2.putValue(this.value, (Map) argument);
            case 3:
                return StandaloneDeviceRepository.deleteQuiet2(this.value, (Map) argument);
            default:
                return StandaloneDeviceRepository.deleteAlarm2(this.value, (Map) argument);
        }
    }
}
