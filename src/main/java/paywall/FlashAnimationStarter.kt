package paywall

import weather.forecast.channel.live.billing.BillingActivity

/**
 * Starts the paywall's flash animation once the subscribe button is laid out.
 */
class FlashAnimationStarter(private val activity: BillingActivity) : Runnable {
    /**
     * Each run builds a fresh animator over the subscribe layout and flash image.
     */
    override fun run() {
        BillingActivity.createFlashAnimator(
            activity, activity.viewBinding.subscribeLayout, activity.viewBinding.flashImage
        ).start()
    }
}
