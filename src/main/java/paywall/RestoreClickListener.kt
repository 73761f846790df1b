package paywall

import android.view.View
import androidx.lifecycle.lifecycleScope
import billingcore.BillingCore
import kotlinx.coroutines.launch
import utils.WeatherUtil
import weather.forecast.channel.live.R
import weather.forecast.channel.live.billing.BillingActivity
import weather.forecast.channel.live.billing.billingStateCoroutine

/**
 * Restores purchases: an active subscription closes the paywall (through its BillingListener),
 * none shows the "failed" toast.
 */
class RestoreClickListener(private val activity: BillingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tied to the activity's lifecycle, so the restore is cancelled if the paywall is
        // destroyed first.
        activity.lifecycleScope.launch {
            billingStateCoroutine()
            // Read after the refresh; the subscribed case is left to the BillingListener to close.
            if (!BillingCore.isSubscribed) {
                WeatherUtil.showToast(activity, activity.getString(R.string.failed))
            }
        }
    }
}
