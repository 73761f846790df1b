package com.adsdk.customadapters.admob.admob2admob

import adloaders.BannerAdLoader
import adloaders.InterstitialAdLoader
import adloaders.InterstitialLoadCallback
import adloaders.NativeAdListener
import adloaders.NativeAdLoader
import adloaders.PlacementIdReader
import adloaders.RewardedAdLoader
import adloaders.RewardedLoadCallback
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.VersionInfo
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import listeners.NativeAdLoadedListener

/**
 * The [AdmobMediationAdapter] is used to load AdMob ads through
 * the Google Mobile Ads SDK mediation.
 *
 * * Banner
 * * Native
 * * Interstitial
 * * Rewarded
 */
@Keep
open class AdmobMediationAdapter : Adapter() {

    /**
     * Banner ad loader.
     */
    private var bannerAdLoader: BannerAdLoader? = null

    /**
     * Native ad loader.
     */
    private var nativeAdLoader: NativeAdLoader? = null

    /**
     * Interstitial ad loader.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = null

    /**
     * Rewarded ad loader.
     */
    private var rewardedAdLoader: RewardedAdLoader? = null

    /**
     * Convert Google Mobile Ads SDK VersionInfo object to AdMob version object.
     */
    private fun com.google.android.gms.ads.VersionInfo.toAdapterVersion(): VersionInfo {
        // Both VersionInfo types carry the same three fields, so the conversion copies them one to
        // one.
        return VersionInfo(majorVersion, minorVersion, microVersion)
    }

    /**
     * Reports initialization as succeeded right away.
     *
     * @param context             A context.
     * @param initCompleteCallback Callback notified when initialization completes.
     * @param configurations      A list of adapter configurations.
     */
    override fun initialize(
        context: Context,
        initCompleteCallback: InitializationCompleteCallback,
        configurations: MutableList<MediationConfiguration>
    ) {
        Log.d(TAG, "initialize")
        // Success is reported immediately without reading the context or configurations. The load
        // methods do not depend on anything set up here.
        initCompleteCallback.onInitializationSucceeded()
    }

    /**
     * Loads a banner ad using the adapter.
     *
     * @param adConfiguration Contains the request parameters for the ad request.
     * @param callback A callback used to send the result of the ad load.
     */
    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) {
        // Each load replaces the stored loader, so only the most recent banner request stays
        // referenced here. The same holds for the other formats.
        bannerAdLoader = BannerAdLoader(adConfiguration, callback).apply {
            // TextUtils.isEmpty is true for both null and "". A missing placement ID fails with
            // code 101 and makes no network request.
            if (TextUtils.isEmpty(PlacementIdReader.getPlacementId(this.adConfiguration))) {
                val error = AdError(
                    101,
                    "Failed to load banner ad from Admob. Missing or invalid Placement ID.",
                    "com.adsdk.customadapters.admob.admob2admob"
                )
                Log.e(TAG, error.toString())
                this.callback.onFailure(error)
            } else {
                val request = AdRequest.Builder().build()
                adView.loadAd(request)
            }
        }
    }

    /**
     * Loads an interstitial ad using the adapter.
     *
     * @param adConfiguration Contains the request parameters for the ad request.
     * @param callback A callback used to send the result of the ad load.
     * `onFailure()` for a failed request.
     */
    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) {
        interstitialAdLoader = InterstitialAdLoader(adConfiguration, callback).apply {
            val config: MediationAdConfiguration = this.adConfiguration
            // Same check as for banners: a missing placement ID fails with code 101 before any
            // load starts.
            if (TextUtils.isEmpty(PlacementIdReader.getPlacementId(config))) {
                val error = AdError(
                    101,
                    "Failed to load interstitial ad from Admob. Missing or invalid Placement ID.",
                    "com.adsdk.customadapters.admob.admob2admob"
                )
                Log.e(TAG, error.toString())
                this.callback.onFailure(error)
            } else {
                val request = AdRequest.Builder().build()
                // The placement ID is read again here from the same config that passed the empty
                // check.
                InterstitialAd.load(
                    config.context,
                    PlacementIdReader.getPlacementId(config),
                    request,
                    InterstitialLoadCallback(this)
                )
            }
        }
    }

    /**
     * Loads a native ad using the adapter.
     */
    override fun loadNativeAd(
        adConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        nativeAdLoader = NativeAdLoader(adConfiguration, callback).apply {
            val config: MediationAdConfiguration = this.adConfiguration
            if (TextUtils.isEmpty(PlacementIdReader.getPlacementId(config))) {
                val error = AdError(
                    101,
                    "Failed to load native ad from Admob. Missing or invalid Placement ID.",
                    "com.adsdk.customadapters.admob.admob2admob"
                )
                Log.e(TAG, error.toString())
                this.callback.onFailure(error)
            } else {
                // Native ads go through AdLoader. The load result reaches the mediation callback
                // through the listeners built from this loader.
                val adLoader = AdLoader.Builder(config.context, PlacementIdReader.getPlacementId(config))
                    .forNativeAd(NativeAdLoadedListener(this))
                    .withAdListener(NativeAdListener(this))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Loads a rewarded ad using the adapter.
     *
     * @param adConfiguration Contains the request parameters for the ad request.
     * @param callback A callback used to send the result of the ad load.
     */
    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
        rewardedAdLoader = RewardedAdLoader(adConfiguration, callback).apply {
            val config: MediationAdConfiguration = this.adConfiguration
            if (TextUtils.isEmpty(PlacementIdReader.getPlacementId(config))) {
                val error = AdError(
                    101,
                    "Failed to load rewarded ad from Admob. Missing or invalid Placement ID.",
                    "com.adsdk.customadapters.admob.admob2admob"
                )
                Log.e(TAG, error.toString())
                this.callback.onFailure(error)
            } else {
                val request = AdRequest.Builder().build()
                // Same flow as interstitials: the result reaches the mediation callback through
                // RewardedLoadCallback wrapping this loader.
                RewardedAd.load(
                    config.context,
                    PlacementIdReader.getPlacementId(config),
                    request,
                    RewardedLoadCallback(this)
                )
            }
        }
    }

    /**
     * Get the Google Mobile Ads SDK version information.
     * @return com.google.android.gms.ads.mediation.VersionInfo
     */
    override fun getSDKVersionInfo(): VersionInfo {
        // The reported SDK version is the one the Google Mobile Ads SDK returns at runtime.
        return MobileAds.getVersion().toAdapterVersion()
    }

    /**
     * Return the versionInfo of the [AdmobMediationAdapter].
     * @return com.google.android.gms.ads.mediation.VersionInfo
     */
    override fun getVersionInfo(): VersionInfo {
        // Appends a zero component before splitting into version parts.
        val sdkVersionString = sdkVersionInfo.toString() + ".0"

        val versionParts = sdkVersionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (versionParts.size >= 4) {
            val major = Integer.parseInt(versionParts[0])
            val minor = Integer.parseInt(versionParts[1])
            var micro = Integer.parseInt(versionParts[2]) * 100
            micro += Integer.parseInt(versionParts[3])
            if (versionParts.size >= 5) {
                micro = micro * 100 + Integer.parseInt(versionParts[4])
            }
            return com.google.android.gms.ads.VersionInfo(major, minor, micro).toAdapterVersion()
        } else {
            // This branch is reached when the string had fewer than three dot-separated parts. It
            // falls back to 0.0.0 instead of throwing. A non-numeric part in the other branch
            // still throws NumberFormatException from parseInt.
            val warning = String.format(
                "Unexpected adapter version format: %s. " +
                        "Returning 0.0.0 for adapter version.", sdkVersionString
            )
            Log.w(TAG, warning)
            return com.google.android.gms.ads.VersionInfo(0, 0, 0).toAdapterVersion()
        }
    }

    companion object {
        const val TAG = "AdmobMediationAdapter"
    }

}
