/*
 * Holds one AmpDevice, built once at class load from fixed sample values: a UPL_AMP_B model,
 * DISCOVERED state, the dummy extra info, and a fresh Info and Equalizer.
 */
package model;

import com.ui.unifi.play.equalizer.data.Equalizer;
import com.ui.unifi.play.model.data.device.AmpDevice;
import com.ui.unifi.play.ucore.data.DeviceState;
import com.ui.unifi.play.ucore.data.ExtraInfo;
import com.ui.unifi.play.ucore.data.Info;

public abstract class AmpDeviceConstants {

    public static final AmpDevice sampleAmpDevice = new AmpDevice(
            "AA:BB:CC:DD:EE:FF",
            DeviceModel.UPL_AMP_B, ExtraInfo.Companion.getDummyExtraInfo(), "AA:BB:CC:DD:EE:FF", "PowerAmp1", false, DeviceState.DISCOVERED, null, new Info(), new Equalizer(), "192.168.1.35",
            "", 0L, null);
}
