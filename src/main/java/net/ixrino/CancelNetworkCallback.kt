/*
 * Cancelling unregisters callback. For that to work, owner.second must be a LazyStateHolder whose
 * value is a ConnectivityManager, otherwise the casts throw.
 */
package net.ixrino

import android.net.ConnectivityManager
import app.runtime.ComponentHolder
import app.util.lazy.LazyStateHolder
import functions.Subscription

class CancelNetworkCallback(val owner: ComponentHolder, val callback: NetworkCallbackImpl) : Subscription {
    override fun cancel() {
        ((owner.second as LazyStateHolder).value as ConnectivityManager).unregisterNetworkCallback(callback)
    }
}
