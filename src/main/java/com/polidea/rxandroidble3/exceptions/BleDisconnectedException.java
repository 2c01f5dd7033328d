/*
 * Signals a lost BLE connection. The no-argument constructor builds a fixed message for status -1,
 * with a description looked up from a status table.
 */
package com.polidea.rxandroidble3.exceptions;

import logging.LogOptions;
import status.StatusDescriptions;

public class BleDisconnectedException extends BleException {
    @Deprecated
    public BleDisconnectedException() {
        super(createMessage());
    }

    // The MAC address is always masked in the message.
    private static String createMessage() {
        Integer status = -1;
        String description = (String) StatusDescriptions.byCode.get(status);
        // A code with no entry in the table is reported as UNKNOWN.
        String statusDescription = description == null ? "UNKNOWN" : description;
        int macAddressMode = LogOptions.macAddressMode;
        return "Disconnected from MAC='XX:XX:XX:XX:XX:XX' with status -1 (" + statusDescription + ")";
    }
}
