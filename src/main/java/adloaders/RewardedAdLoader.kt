/*
 * Bridges one AdMob rewarded ad to the mediation callbacks, in the same order as the interstitial
 * loader. RewardedLoadCallback passes the loaded ad to onAdLoaded, which stores it, registers this
 * object for full-screen events and then calls callback.onSuccess. showAd displays the ad on an
 * Activity and forwards the earned reward. The open, close, failure, click and impression events
 * are forwarded as well.
 */
package adloaders

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * One rewarded load: is the rewarded ad the mediation callback receives, shows the loaded ad and
 * forwards its full-screen events and the reward.
 */
class RewardedAdLoader(
    val adConfiguration: MediationRewardedAdConfiguration,
    val callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
) : FullScreenContentCallback(), MediationRewardedAd {
    private var rewardedAd: RewardedAd? = null

    private var rewardedAdCallback: MediationRewardedAdCallback? = null

    /**
     * Storing the ad before onSuccess lets a showAd that follows at once find it.
     */
    fun onAdLoaded(ad: RewardedAd) {
        rewardedAd = ad
        ad.setFullScreenContentCallback(this)
        rewardedAdCallback = callback.onSuccess(this)
    }

    override fun showAd(context: Context) {
        // The reward is forwarded only through this show listener; the cast requires an Activity.
        rewardedAd?.show(context as Activity) { reward -> rewardedAdCallback?.onUserEarnedReward(reward) }
    }

    override fun onAdShowedFullScreenContent() {
        rewardedAdCallback?.onAdOpened()
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedAdCallback?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        rewardedAdCallback?.onAdFailedToShow(error)
    }

    override fun onAdClicked() {
        rewardedAdCallback?.reportAdClicked()
    }

    override fun onAdImpression() {
        rewardedAdCallback?.reportAdImpression()
    }
}
