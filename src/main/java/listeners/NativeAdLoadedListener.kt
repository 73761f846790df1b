/*
 * Turns a loaded AdMob native ad into a UnifiedNativeAdMapper with its headline, body, call to
 * action and advertiser, and hands it to the loader's mediation callback.
 */
package listeners

import adloaders.NativeAdLoader
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Maps the loaded native ad into the mapper the mediation callback takes.
 */
class NativeAdLoadedListener(private val loader: NativeAdLoader) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val mapper = UnifiedNativeAdMapper().apply {
            headline = nativeAd.headline
            body = nativeAd.body
            callToAction = nativeAd.callToAction
            advertiser = nativeAd.advertiser
        }
        // Storing the returned callback lets NativeAdListener forward the ad's later events.
        loader.nativeAdCallback = loader.callback.onSuccess(mapper)
    }
}
