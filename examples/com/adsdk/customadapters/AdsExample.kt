/*
 * Plays the host SDK against two mediation adapters and prints every callback. The AdMob part
 * loads each format through the Google mediation Adapter API. One Printer per load acts both as
 * the load callback and as the callback for that ad's later events. Idling the main looper after
 * each placement runs the posted shows. The Mintegral part calls the MAX adapter API, initializing
 * once per app key and then loading four formats per placement. Its listeners read the server
 * parameters back, so the output shows what they hold when the adapter reports.
 */
package com.adsdk.customadapters

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapters.MintegralMediationAdapter
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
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
import com.google.android.gms.ads.rewarded.RewardItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the ads SDKs' part for the two custom adapters, under Robolectric: creates each adapter by
 * class name, initializes it, loads each format with a placement id and without, and prints what
 * the callbacks received. Run by the README's ads command; not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AdsExample {
    /**
     * One set-up activity per test instance. It is the context of every call and the screen that
     * Printer posts to and shows full-screen ads on.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun admob() {
        // The adapter is created by name through its no-argument constructor, so a class that is
        // absent, lacks that constructor or is no Adapter fails here at run time.
        val adapter = Class.forName("com.adsdk.customadapters.admob.admob2admob.AdmobMediationAdapter")
            .getDeclaredConstructor().newInstance() as Adapter
        // The empty list passes no mediation configurations to initialize.
        adapter.initialize(activity, object : InitializationCompleteCallback {
            override fun onInitializationSucceeded() = println("AdMob adapter: initialized")
            override fun onInitializationFailed(error: String) = println("AdMob adapter: initialization failed: $error")
        }, mutableListOf())
        println("AdMob adapter: version ${adapter.versionInfo}, SDK ${adapter.sdkVersionInfo}")
        // The null pass leaves the server bundle without the key, so the adapter is loaded with no
        // placement id.
        for (placementId in listOf("admob-placement-1", null)) {
            val server = Bundle().apply {
                if (placementId != null) putString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD, placementId)
            }
            println("-- placement id: $placementId")
            adapter.loadBannerAd(MediationBannerAdConfiguration(activity, server, AdSize.BANNER), Printer("banner"))
            adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(activity, server), Printer("interstitial"))
            adapter.loadNativeAd(MediationNativeAdConfiguration(activity, server), Printer("native"))
            adapter.loadRewardedAd(MediationRewardedAdConfiguration(activity, server), Printer("rewarded"))
            // Runs what was posted to the main looper, including Printer's posted shows, so one
            // placement's output is printed before the next placement's header.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun mintegral() {
        // Built through the constructor that takes the AppLovin SDK instance; the cast exposes the
        // MAX adapter methods called below.
        val adapter = Class.forName("com.applovin.mediation.adapters.CustomMintegralAdapter")
            .getConstructor(AppLovinSdk::class.java).newInstance(AppLovinSdk.getInstance(activity)) as MintegralMediationAdapter
        for (appKey in listOf("mintegral-app-key", null)) {
            // app_key goes only into the second bundle, and the result line reads it back from the
            // server parameters, so the output shows whether initialize put a value there. In the
            // null pass the bundle maps app_key to null.
            val parameters = MaxAdapterParametersImpl(Bundle(), Bundle().apply { putString("app_key", appKey) })
            adapter.initialize(parameters, activity) { status, _ ->
                println("Mintegral adapter, app key $appKey: $status, server app_key ${parameters.serverParameters.getString("app_key")}")
            }
        }
        for (placementId in listOf("custom-placement-1", null)) {
            // Each pass builds fresh parameters whose server placement_id starts as
            // server-placement; the other bundle carries the custom id or null.
            val parameters = MaxAdapterParametersImpl(
                Bundle().apply { putString("placement_id", "server-placement") },
                Bundle().apply { putString("placement_id", placementId) }
            )
            // A lambda rather than a value, so the server placement is read when a listener fires,
            // after the adapter has had the parameters.
            val placement = { parameters.serverParameters.getString("placement_id") }
            println("-- custom placement id: $placementId")
            adapter.loadInterstitialAd(parameters, activity, object : MaxInterstitialAdapterListener {
                override fun onInterstitialAdLoaded() = println("interstitial loaded, placement ${placement()}")
                override fun onInterstitialAdLoadFailed(error: MaxAdapterError) = println("interstitial failed: ${error.message}")
            })
            adapter.loadRewardedAd(parameters, activity, object : MaxRewardedAdapterListener {
                override fun onRewardedAdLoaded() = println("rewarded loaded, placement ${placement()}")
                override fun onRewardedAdLoadFailed(error: MaxAdapterError) = println("rewarded failed: ${error.message}")
            })
            // The format argument tells the view loader which kind of view ad to load; here it is
            // a banner.
            adapter.loadAdViewAd(parameters, MaxAdFormat.BANNER, activity, object : MaxAdViewAdapterListener {
                override fun onAdViewAdLoaded(adView: android.view.View) = println("banner loaded, placement ${placement()}")
                override fun onAdViewAdLoadFailed(error: MaxAdapterError) = println("banner failed: ${error.message}")
            })
            adapter.loadNativeAd(parameters, activity, object : MaxNativeAdAdapterListener {
                override fun onNativeAdLoaded(nativeAd: MaxNativeAd, extraInfo: Bundle?) = println("native loaded, placement ${placement()}")
                override fun onNativeAdLoadFailed(error: MaxAdapterError) = println("native failed: ${error.message}")
            })
        }
    }

    /** The SDK's side of one load: prints the result and the loaded ad's events, and shows full-screen ads. */
    private inner class Printer<A, C>(private val format: String) : MediationAdLoadCallback<A, C>,
        MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback,
        MediationNativeAdCallback {
        /**
         * Loaders such as InterstitialAdLoader store what onSuccess returns, so the show is posted
         * to run after this call has returned. A show fired inside this call would report events
         * before any callback is stored. The !! throws if a null ad is reported as a success.
         */
        override fun onSuccess(mediationAd: A): C {
            println("$format loaded: ${mediationAd!!.javaClass.simpleName}")
            // the SDK shows a full-screen ad once the app asks, after the load
            activity.window.decorView.post {
                (mediationAd as? MediationInterstitialAd)?.showAd(activity)
                (mediationAd as? MediationRewardedAd)?.showAd(activity)
            }
            // Printer implements every per-ad callback interface, so returning itself serves
            // whichever callback type C the format asks for and routes that ad's events to the
            // prints below. The cast is unchecked because C is erased.
            @Suppress("UNCHECKED_CAST")
            return this as C
        }

        override fun onFailure(adError: AdError) = println("$format failed: $adError")
        override fun onAdOpened() = println("$format opened")
        override fun onAdClosed() = println("$format closed")
        override fun reportAdImpression() = println("$format impression")
        override fun reportAdClicked() = println("$format clicked")
        override fun onAdFailedToShow(adError: AdError) = println("$format failed to show: $adError")
        override fun onUserEarnedReward(rewardItem: RewardItem) = println("$format reward: ${rewardItem.amount} ${rewardItem.type}")
    }
}
