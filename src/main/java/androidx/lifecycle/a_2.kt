package androidx.lifecycle

import weather.forecast.channel.live.billing.BillingActivity

/**
 * Starts the paywall's flash animation once the subscribe button is laid out; id 9 is the only
 * one here.
 */
class a_2(private val activity: BillingActivity, private val id: Int) : Runnable {
    override fun run() {
        BillingActivity.createFlashAnimator(
            activity, activity.viewBinding.subscribeLayout, activity.viewBinding.flashImage
        ).start()
    }
}
