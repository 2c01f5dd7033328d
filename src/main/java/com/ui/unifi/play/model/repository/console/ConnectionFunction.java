/*
 * Routes a single callback argument to one of two static handlers, picked by the mode fixed at
 * construction.
 */
package com.ui.unifi.play.model.repository.console;

import a8.j_2;

import com.ui.unifi.play.model.data.device.AmpDevice;

// Mode 0 maps a connected device, any other mode handles a discovery error.
public final class ConnectionFunction implements j_2 {
    public final int mode;

    public ConnectionFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object argument) {
        // Any mode other than 0, for example 5, casts the argument to Throwable, and an argument
        // of the wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return StandaloneDeviceRepository$rememberConnectedDevices$1.mapDevice((AmpDevice) argument);
            default:
                return ConsoleRepository.logDiscoverError((Throwable) argument);
        }
    }
}
