package com.weather.billing.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import paywall.BillingListener

/**
 * The billing listeners of the screens that are alive, each held until its lifecycle is destroyed.
 */
object ListenerHolder {
    private val listeners = mutableListOf<BillingListener>()

    fun addBillingListener(listener: BillingListener, lifecycle: Lifecycle) {
        // A listener added twice is held and notified twice.
        listeners.add(listener)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listeners.remove(listener)
        })
    }

    fun notifySubscribed() {
        // Iterates over a copy, so a listener may remove itself while being notified.
        listeners.toList().forEach { it.onSubscribed() }
    }
}
