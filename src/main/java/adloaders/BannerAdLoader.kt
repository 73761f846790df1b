/*
 * Bridges one AdMob banner load to the mediation callbacks. The AdView is built with the
 * configuration's placement id and size and reports to this object as its AdListener. A successful
 * load hands this object, as the source of the banner view, to callback.onSuccess. The callback it
 * returns then receives the view's open, close, click and impression events.
 */
package adloaders

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

/**
 * One banner load: holds the AdView, is the banner the mediation callback receives, and forwards
 * the AdView's events.
 */
class BannerAdLoader(
    val adConfiguration: MediationBannerAdConfiguration,
    val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : AdListener(), MediationBannerAd {
    val adView = AdView(adConfiguration.context).apply {
        adUnitId = PlacementIdReader.getPlacementId(adConfiguration)
        setAdSize(adConfiguration.adSize)
        // this@BannerAdLoader is needed because inside apply, this refers to the AdView.
        setAdListener(this@BannerAdLoader)
    }

    /**
     * Null until onSuccess has returned, so events that arrive earlier are dropped by the safe
     * calls below.
     */
    private var bannerAdCallback: MediationBannerAdCallback? = null

    override fun getView(): View = adView

    override fun onAdLoaded() {
        bannerAdCallback = callback.onSuccess(this)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.onFailure(error)
    }

    override fun onAdOpened() {
        bannerAdCallback?.onAdOpened()
    }

    override fun onAdClosed() {
        bannerAdCallback?.onAdClosed()
    }

    override fun onAdClicked() {
        bannerAdCallback?.reportAdClicked()
    }

    override fun onAdImpression() {
        bannerAdCallback?.reportAdImpression()
    }
}
