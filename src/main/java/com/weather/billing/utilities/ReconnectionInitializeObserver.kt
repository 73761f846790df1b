package com.weather.billing.utilities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.BillingClient

import billing.BillingConnectionManager
import billing.BillingLog
import appstate.AppLifecycleTracker

class ReconnectionInitializeObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the tracker state when the owner is destroyed.
        AppLifecycleTracker.reset()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only reconnect when the app comes back after having been stopped
        if (AppLifecycleTracker.isStopped) {
            BillingConnectionManager.run {
                // Skips when a connection attempt is already in progress or the client is
                // connecting, so reconnect is never started twice.
                if (!isConnecting && client.connectionState != BillingClient.ConnectionState.CONNECTING) {
                    AppLifecycleTracker.reset()
                    BillingLog.d("BillingClient: Reconnect on application starts")
                    reconnect()
                }
            }
            // Cleared whether or not a reconnect ran, so a later onStart without an intervening
            // onStop does nothing.
            AppLifecycleTracker.isStopped = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Sets the flag that the next onStart checks before reconnecting.
        AppLifecycleTracker.isStopped = true
    }
}
