package adloaders

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Forwards a native load's failure and the loaded ad's events to the mediation callbacks.
 */
class NativeAdListener(private val loader: NativeAdLoader) : AdListener() {
    /**
     * Load failures go to the load callback; the other events go to nativeAdCallback and are
     * dropped while it is null.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.callback.onFailure(error)
    }

    override fun onAdOpened() {
        loader.nativeAdCallback?.onAdOpened()
    }

    override fun onAdClosed() {
        loader.nativeAdCallback?.onAdClosed()
    }

    override fun onAdClicked() {
        loader.nativeAdCallback?.reportAdClicked()
    }

    override fun onAdImpression() {
        loader.nativeAdCallback?.reportAdImpression()
    }
}
