/*
 * Checks when the billing connection is started again as the app returns to the foreground. One
 * test drives real activities through the process lifecycle; the others call the observer's onStop
 * and onStart by hand. Before each test the tracker is reset and the main looper idled, so the
 * client's posted connection has finished and its state is CONNECTED.
 */
package com.weather.billing.utilities

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import appstate.AppLifecycleTracker
import billing.BillingConnectionManager
import billingcore.BillingCore
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.BillingClient.ConnectionState
import com.android.billingclient.api.BillingClientImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReconnectionInitializeObserverTest {
    /**
     * A getter rather than a stored value, so each use reads whichever client the manager holds at
     * that moment.
     */
    private val client get() = BillingConnectionManager.client as BillingClientImpl
    private val owner = ProcessLifecycleOwner.get()
    private val observer = ReconnectionInitializeObserver()

    @Before
    fun connected() {
        AppLifecycleTracker.reset()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appReconnectsBillingWhenItComesBackToTheForeground() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        // the process lifecycle stops a moment after its last activity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AppLifecycleTracker.isStopped)

        // The product is set only after the app has stopped. The null below shows the first
        // connection found nothing, so a later value can only come from a fresh query.
        client.product = ProductDetails(BillingCore.MONTHLY_PRODUCT_ID, 4_990_000, "USD")
        assertNull(BillingCore.monthlyProduct)
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the new connection read the store's product again
        assertEquals(client.product, BillingCore.monthlyProduct)
        assertFalse(AppLifecycleTracker.isStopped)
    }

    @Test
    fun noReconnectWithoutStop() {
        observer.onStart(owner)
        assertFalse(BillingConnectionManager.isConnecting)
        // startConnection sets CONNECTING at once and sets CONNECTED only when the main looper
        // runs its post, so CONNECTED here shows no connection was started.
        assertEquals(ConnectionState.CONNECTED, client.connectionState)
    }

    @Test
    fun noReconnectWhileTheClientIsConnecting() {
        client.connectionState = ConnectionState.CONNECTING
        observer.onStop(owner)
        observer.onStart(owner)
        assertFalse(BillingConnectionManager.isConnecting)
        assertFalse(AppLifecycleTracker.isStopped)
    }

    @Test
    fun noReconnectWhileAConnectionIsUnderWay() {
        // The main looper is not idled, so this connection is still under way. The state is then
        // set by hand, which leaves only that pending connection to hold back another; a second
        // startConnection would have set CONNECTING again.
        BillingConnectionManager.reconnect()
        client.connectionState = ConnectionState.CONNECTED
        observer.onStop(owner)
        observer.onStart(owner)
        assertEquals(ConnectionState.CONNECTED, client.connectionState)
        assertFalse(AppLifecycleTracker.isStopped)
    }
}
