/*
 * A shared AccountState value that DeviceIdentifiersContinuation maps to no UUID.
 */
package app.account;

public final class Idle extends AccountState {
    public static final Idle INSTANCE = new Idle();
}
