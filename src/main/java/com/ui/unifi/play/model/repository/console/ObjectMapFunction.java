/*
 * Stores the target as Object so one class can carry either kind of setting, and the cast to
 * String or SubAudio happens only in invoke.
 */
package com.ui.unifi.play.model.repository.console;

import a8.j_2;

import com.ui.unifi.play.ucore.data.SubAudio;

import java.util.Map;

// Applies a color or sub audio setting to a parameter map depending on mode.
public final class ObjectMapFunction implements j_2 {
    public final boolean enabled;
    public final int mode;
    public final Object target;

    public ObjectMapFunction(int mode, Object target, boolean enabled) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object argument) {
        // A target of the wrong type for its mode, such as a SubAudio with mode 0, throws
        // ClassCastException here rather than at construction.
        switch (this.mode) {
            case 0:
                return StandaloneDeviceRepository$setLedColor$2.putColor((String) this.target, this.enabled, (Map) argument);
            default:
                return StandaloneDeviceRepository.setSubAudio2((SubAudio) this.target, this.enabled, (Map) argument);
        }
    }
}
