/*
 * Passes an AdMob rewarded load result to its RewardedAdLoader: success goes to onAdLoaded, and
 * failure goes directly to the loader's mediation callback.
 */
package adloaders

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(private val loader: RewardedAdLoader) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        loader.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.callback.onFailure(error)
    }
}
