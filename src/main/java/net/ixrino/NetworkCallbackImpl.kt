/*
 * A network callback whose reaction to each event is chosen by kind, with target holding what that
 * kind reports to. Kind 0 passes events to e.z and emits ConnectedState or CardDefaults.instance
 * to the Emitter in target. Kind 1 posts a ConnectivityRunnable to the main thread, with true on
 * available and false on lost. Kind 2 hands availability for the network to
 * AccountConnectionHelper. Events a kind does not handle go to the base callback.
 */
package net.ixrino

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.remote.AccountConnectionHelper
import app.ui.notification.TaggedInvoker
import logging.ClickActionWrapper
import streams.Emitter
import tasks.ConnectivityRunnable
import threading.MainThread

class NetworkCallbackImpl(val target: Any?, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                com.bumptech.glide.e.z(ClickActionWrapper(network, 23))
                @Suppress("UNCHECKED_CAST")
                val emitter = target as Emitter<Any?>
                emitter.emit(ConnectedState(network))
            }
            1 -> {
                // The update runs on the main thread through its handler, not on the thread that
                // delivers the callback.
                MainThread.handler().post(ConnectivityRunnable(0, this, true))
            }
            else -> {
                // Any kind other than 0 or 1 takes this branch, so target must be an
                // AccountConnectionHelper.
                AccountConnectionHelper.updateNetworkCapability(target as AccountConnectionHelper, network, true)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            1 -> {
                MainThread.handler().post(ConnectivityRunnable(0, this, false))
            }
            2 -> {
                AccountConnectionHelper.updateNetworkCapability(target as AccountConnectionHelper, network, false)
            }
            else -> {
                // Kind 0 and unknown kinds leave onLost to the base class, so kind 0 emits nothing
                // when a network is lost.
                super.onLost(network)
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                com.bumptech.glide.e.z(TaggedInvoker(12, network, networkCapabilities))
            }
            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    override fun onUnavailable() {
        if (kind == 0) {
            com.bumptech.glide.e.z(StateFactory.unavailableInstance)
            @Suppress("UNCHECKED_CAST")
            val emitter = target as Emitter<Any?>
            emitter.emit(CardDefaults.instance)
        } else {
            super.onUnavailable()
        }
    }
}
