package billingcore

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.weather.billing.listeners.ListenerHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import billing.BillingConnectionManager

/**
 * The app's subscription state over the billing client: the monthly product and its price, the
 * purchase start, and whether a subscription is active.
 */
object BillingCore : PurchasesUpdatedListener {
    const val MONTHLY_PRODUCT_ID = "sub_monthly"

    /**
     * Read on every use, so BillingConnectionManager.start must run first, else the lateinit
     * client throws.
     */
    val billingClient: BillingClient
        get() = BillingConnectionManager.client

    /**
     * The monthly product as the store last gave it; null while it has given none.
     */
    var monthlyProduct: ProductDetails? = null
        private set

    var isSubscribed = false
        private set

    /**
     * Asks the store for the monthly product; none gives onError, else onPurchase with its flow.
     */
    fun launchPurchase(callback: PurchaseCallback) {
        // The product is queried again for each purchase, which also refreshes monthlyProduct.
        queryMonthlyProduct { result, product ->
            if (product == null) {
                callback.onError(BillingResultError(result.responseCode, result.debugMessage))
            } else {
                callback.onPurchase(BillingFlowParams.newBuilder().setProductDetails(product).build())
            }
        }
    }

    fun queryMonthlyProduct(onResult: (BillingResult, ProductDetails?) -> Unit = { _, _ -> }) {
        billingClient.queryProductDetailsAsync(MONTHLY_PRODUCT_ID) { result, list ->
            val product = list.firstOrNull().takeIf { result.responseCode == BillingResponseCode.OK }
            monthlyProduct = product
            onResult(result, product)
        }
    }

    /**
     * Asks the store for the user's purchases; returns whether a subscription is active.
     */
    suspend fun syncPurchases(): Boolean = suspendCoroutine { continuation ->
        billingClient.queryPurchasesAsync { result, purchases ->
            continuation.resume(result.responseCode == BillingResponseCode.OK && updatePurchases(purchases))
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A failed update or a null list leaves the state unchanged.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) updatePurchases(purchases)
    }

    /**
     * Tells the held listeners when a monthly subscription is purchased.
     */
    private fun updatePurchases(purchases: List<Purchase>): Boolean {
        // Only a monthly purchase in the PURCHASED state counts; pending purchases do not.
        isSubscribed = purchases.any {
            it.purchaseState == Purchase.PURCHASED && MONTHLY_PRODUCT_ID in it.products
        }
        // Listeners hear this on every update that finds a subscription, not only when it changes.
        if (isSubscribed) ListenerHolder.notifySubscribed()
        return isSubscribed
    }
}
