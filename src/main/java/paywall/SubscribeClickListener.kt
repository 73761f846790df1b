/*
 * Each click starts a new BillingCore purchase flow and hands it a fresh PurchaseListener built on
 * the paywall activity.
 */
package paywall

import android.view.View
import billingcore.BillingCore
import weather.forecast.channel.live.billing.BillingActivity
import weather.forecast.channel.live.billing.PurchaseListener

/**
 * The paywall's subscribe listener.
 */
class SubscribeClickListener(private val activity: BillingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        BillingCore.launchPurchase(PurchaseListener(activity))
    }
}
