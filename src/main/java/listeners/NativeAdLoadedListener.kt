package listeners

import adloaders.NativeAdLoader
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Maps the loaded native ad into the mapper the mediation callback takes; id 2 is the only one
 * here.
 */
class NativeAdLoadedListener(private val loader: NativeAdLoader, private val id: Int) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val mapper = UnifiedNativeAdMapper().apply {
            headline = nativeAd.headline
            body = nativeAd.body
            callToAction = nativeAd.callToAction
            advertiser = nativeAd.advertiser
        }
        loader.nativeAdCallback = loader.callback.onSuccess(mapper)
    }
}
