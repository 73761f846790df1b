/*
 * Acts as the purchase callback for the paywall. onPurchase launches the Play billing flow with
 * the given parameters and logs its response code. A failed launch and onError both show the same
 * failure toast.
 */
package weather.forecast.channel.live.billing

import analytics.Analytics

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

import billing.BillingLog
import billingcore.BillingCore
import billingcore.BillingResultError
import billingcore.PurchaseCallback

import utils.WeatherUtil

import weather.forecast.channel.live.R

class PurchaseListener(private val activity: BillingActivity): PurchaseCallback {
    override fun onPurchase(params: BillingFlowParams) {
        // launchBillingFlow only reports whether the purchase screen could be opened. The purchase
        // result itself arrives through the billing client's purchases listener, not here.
        val billingResult = BillingCore.billingClient.launchBillingFlow(activity, params)
        BillingLog.d("Launch billing flow: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Other codes than OK show the toast and skip the click event.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            WeatherUtil.showToast(activity, activity.getString(R.string.failed))
        } else {
            Analytics.logEvent(null, "click_sub_monthly")
        }
    }

    override fun onError(error: BillingResultError) {
        WeatherUtil.showToast(activity, activity.getString(R.string.failed))
    }

}
