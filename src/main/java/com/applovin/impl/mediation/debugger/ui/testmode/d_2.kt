package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import billingcore.BillingCore
import weather.forecast.channel.live.billing.BillingActivity
import weather.forecast.channel.live.billing.PurchaseListener

/**
 * The paywall's subscribe listener; id 2 is the only one here.
 */
class d_2(private val activity: BillingActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        BillingCore.launchPurchase(PurchaseListener(activity))
    }
}
