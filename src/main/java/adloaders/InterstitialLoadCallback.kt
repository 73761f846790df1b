/*
 * Passes an AdMob interstitial load result to its InterstitialAdLoader: a loaded ad goes to the
 * loader's onAdLoaded, and a failure goes straight to the loader's mediation callback.
 */
package adloaders

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val loader: InterstitialAdLoader) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        loader.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.callback.onFailure(error)
    }
}
