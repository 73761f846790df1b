package billingcore

import com.android.billingclient.api.BillingFlowParams

/**
 * Hears whether a purchase can start: the flow parameters for the product, or the error.
 */
interface PurchaseCallback {
    /**
     * The params are built for the monthly product and are ready to start the store's purchase
     * flow.
     */
    fun onPurchase(params: BillingFlowParams)

    fun onError(error: BillingResultError)
}
