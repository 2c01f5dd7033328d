/*
 * Builds two lookup tables, indexed by enum ordinal, that turn BinmeMessageName and ConnectType
 * constants into small fixed case numbers. A slot left at 0 means that constant has no case.
 */
package app.console.tasks;

import com.ui.unifi.play.binme.BinmeMessageName;
import com.ui.unifi.play.ucore.data.ConnectType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$ui$unifi$play$binme$BinmeMessageName;
    public static final int[] $SwitchMap$com$ui$unifi$play$ucore$data$ConnectType;

    static {
        int[] messageNames = new int[BinmeMessageName.values().length];
        // Each store has its own guard. If a constant is missing from the enum at run time, the
        // NoSuchFieldError is swallowed and only that entry stays 0.
        try {
            messageNames[BinmeMessageName.DEVICE_DISCOVERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ui$unifi$play$binme$BinmeMessageName = messageNames;
        int[] connectTypes = new int[ConnectType.values().length];
        try {
            // Example: ConnectType.WiFi always maps to 2, whatever its ordinal, so reordering the
            // enum does not change which case is chosen.
            connectTypes[ConnectType.Ethernet.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            connectTypes[ConnectType.WiFi.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            connectTypes[ConnectType.AutoLink.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            connectTypes[ConnectType.BlueTooth.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ui$unifi$play$ucore$data$ConnectType = connectTypes;
    }
}
