/*
 * Builds, once at class load, a table from each DeviceCommand ordinal to a branch number from 1 to
 * 7, so that a switch can dispatch on a command by its position.
 */
package app.account;

public abstract class DeviceCommandMappings {
    // Ordinal of each command to its branch number in a switch over DeviceCommand.
    public static final int[] $SwitchMap$app$account$DeviceCommand;

    static {
        // Sized by values() so every command has a slot; a command without an entry here keeps 0
        // and matches no branch.
        int[] mapping = new int[DeviceCommand.values().length];
        mapping[DeviceCommand.GET_STATE.ordinal()] = 1;
        mapping[DeviceCommand.GET_DEVICE_IDENTIFIERS.ordinal()] = 2;
        mapping[DeviceCommand.ACCOUNT_CREATE.ordinal()] = 3;
        mapping[DeviceCommand.ACCOUNT_DELETE.ordinal()] = 4;
        mapping[DeviceCommand.GET_AUTH_TOKEN.ordinal()] = 5;
        mapping[DeviceCommand.UPDATE_AUTH_TOKEN.ordinal()] = 6;
        mapping[DeviceCommand.INVALIDATE_AUTH_TOKEN.ordinal()] = 7;
        $SwitchMap$app$account$DeviceCommand = mapping;
    }
}
