/*
 * Finishes the owning BillingActivity on any click, with no purchase or restore step first.
 */
package paywall

import android.view.View
import weather.forecast.channel.live.billing.BillingActivity

/**
 * The paywall's close listener.
 */
class CloseClickListener(private val activity: BillingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
