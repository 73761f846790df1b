package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import weather.forecast.channel.live.billing.BillingActivity

/**
 * The paywall's close listener; id 1 is the only one here.
 */
class c_2(private val activity: BillingActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
