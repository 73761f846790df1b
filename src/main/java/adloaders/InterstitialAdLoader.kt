/*
 * Bridges one AdMob interstitial to the mediation callbacks. InterstitialLoadCallback passes the
 * loaded ad to onAdLoaded, which keeps it, registers this object for its full-screen events and
 * hands this object to callback.onSuccess. The host later calls showAd, and each full-screen event
 * is forwarded to the callback that onSuccess returned.
 */
package adloaders

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration

/**
 * One interstitial load: is the interstitial the mediation callback receives, shows the loaded ad
 * and forwards its full-screen events.
 */
class InterstitialAdLoader(
    val adConfiguration: MediationInterstitialAdConfiguration,
    val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : FullScreenContentCallback(), MediationInterstitialAd {
    private var interstitialAd: InterstitialAd? = null

    private var interstitialAdCallback: MediationInterstitialAdCallback? = null

    /**
     * The ad is stored and its content callback set before onSuccess, since the host may call
     * showAd as soon as it learns of the load.
     */
    fun onAdLoaded(ad: InterstitialAd) {
        interstitialAd = ad
        ad.setFullScreenContentCallback(this)
        interstitialAdCallback = callback.onSuccess(this)
    }

    override fun showAd(context: Context) {
        // The context must be an Activity for the cast; before a load, nothing is shown.
        interstitialAd?.show(context as Activity)
    }

    override fun onAdShowedFullScreenContent() {
        interstitialAdCallback?.onAdOpened()
    }

    override fun onAdDismissedFullScreenContent() {
        interstitialAdCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        interstitialAdCallback?.onAdFailedToShow(error)
    }

    override fun onAdClicked() {
        interstitialAdCallback?.reportAdClicked()
    }

    override fun onAdImpression() {
        interstitialAdCallback?.reportAdImpression()
    }
}
