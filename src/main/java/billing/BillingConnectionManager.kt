/*
 * Builds the billing client with BillingCore as its purchases listener and connects it. start must
 * run first, since client is lateinit and reconnect reads it. On an OK setup result the monthly
 * product is queried, and purchases are synced in a coroutine on the main dispatcher because
 * syncPurchases suspends.
 */
package billing

import android.content.Context
import billingcore.BillingCore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the billing client and its connection. Once connected, the product and the purchases are
 * read again.
 */
object BillingConnectionManager {
    lateinit var client: BillingClient
        private set

    /**
     * True from a connection attempt until its setup result arrives, whether that result is OK or
     * not.
     */
    var isConnecting = false
        private set

    fun start(context: Context) {
        client = BillingClient.newBuilder(context).setListener(BillingCore).build()
        reconnect()
    }

    fun reconnect() {
        isConnecting = true
        client.startConnection { result ->
            isConnecting = false
            if (result.responseCode == BillingResponseCode.OK) {
                BillingCore.queryMonthlyProduct()
                CoroutineScope(Dispatchers.Main).launch { BillingCore.syncPurchases() }
            }
        }
    }
}
