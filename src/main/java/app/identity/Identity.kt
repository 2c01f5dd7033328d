package app.identity

/**
 * One thing a LAN discovery answer says about a device (its address, name, model, ...).
 * [isSingle] tells whether a device has at most one value of this kind.
 */
interface Identity {
    fun isSingle(): Boolean
}
