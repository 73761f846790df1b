package paywall

import weather.forecast.channel.live.billing.BillingActivity

/**
 * Closes the paywall once a subscription is active.
 */
class BillingListener(private val activity: BillingActivity) {
    /**
     * Finishing the paywall is the whole response to a subscription.
     */
    fun onSubscribed() {
        activity.finish()
    }
}
