/*
 * Only DEVICE_STATE_TYPE_OFFLINE is mapped, to case 1; the slot for every other DeviceStateType
 * ordinal stays 0.
 */
package app.console.screen;

import com.ui.unifi.play.viewmodel.data.DeviceStateType;

// Ordinal lookup table for switches over DeviceStateType.
public abstract class DeviceStateSwitchMap {
    public static final int[] $SwitchMap$com$ui$unifi$play$viewmodel$data$DeviceStateType;

    static {
        int[] mapping = new int[DeviceStateType.values().length];
        // If this constant raises NoSuchFieldError, the table stays all zeros and class
        // initialization still completes.
        try {
            mapping[DeviceStateType.DEVICE_STATE_TYPE_OFFLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ui$unifi$play$viewmodel$data$DeviceStateType = mapping;
    }
}
