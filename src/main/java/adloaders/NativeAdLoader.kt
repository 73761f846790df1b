package adloaders

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

/**
 * One native load. The loaded ad reaches the mediation callback through NativeAdLoadedListener,
 * its events through NativeAdListener.
 */
class NativeAdLoader(
    val adConfiguration: MediationNativeAdConfiguration,
    val callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
) {
    /**
     * Set by NativeAdLoadedListener from onSuccess; null until the ad loads, and NativeAdListener
     * drops events while it is.
     */
    var nativeAdCallback: MediationNativeAdCallback? = null
}
