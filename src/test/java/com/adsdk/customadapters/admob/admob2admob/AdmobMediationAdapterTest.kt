/*
 * Robolectric tests of AdmobMediationAdapter through the Google Mobile Ads mediation interfaces.
 * The adapter must be creatable by class name and load banner and interstitial ads, must fail
 * every format with one error when no placement id is set, and must derive versionInfo from the
 * SDK version string. Each load goes through a Recorder that keeps the loaded ad or the error. The
 * ad callbacks it returns are proxies that append every called method's name to events, so call
 * order can be asserted.
 */
package com.adsdk.customadapters.admob.admob2admob

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.mediation.Adapter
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
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobMediationAdapterTest {
    /**
     * JUnit builds a fresh test instance for each test, so each test gets its own activity and an
     * empty events list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /** Records the load's result, and hands back an ad callback that records the ad's events. */
    private inner class Recorder<A, C>(private val callbackType: Class<C>) : MediationAdLoadCallback<A, C> {
        var loaded: A? = null
        var error: AdError? = null

        override fun onSuccess(mediationAd: A): C {
            loaded = mediationAd
            // The proxy implements callbackType by recording the method name and returning null,
            // so the adapter can call any callback method without a hand-written fake.
            return callbackType.cast(Proxy.newProxyInstance(callbackType.classLoader, arrayOf(callbackType)) { _, method, _ ->
                events.add(method.name)
                null
            })
        }

        override fun onFailure(adError: AdError) {
            error = adError
        }
    }

    private fun server(placementId: String?) = Bundle().apply {
        // A null id leaves the key out of the bundle, while an empty string stores it as present
        // but blank; the failure test uses both forms of missing.
        if (placementId != null) putString(MediationConfiguration.CUSTOM_EVENT_SERVER_PARAMETER_FIELD, placementId)
    }

    private fun VersionInfo.parts() = listOf(majorVersion, minorVersion, microVersion)

    @Test
    fun adapterLoadedByClassNameLoadsAndShowsAds() {
        // Reflection through the public no-argument constructor is how mediation creates an
        // adapter from its class name, so this fails if that constructor is missing.
        val adapter = Class.forName(AdmobMediationAdapter::class.java.name).getDeclaredConstructor().newInstance() as Adapter

        val banner = Recorder<MediationBannerAd, MediationBannerAdCallback>(MediationBannerAdCallback::class.java)
        adapter.loadBannerAd(MediationBannerAdConfiguration(activity, server("unit-1"), AdSize.BANNER), banner)
        // The banner's view must be an AdView whose ad unit id is exactly the server parameter
        // passed in.
        assertEquals("unit-1", (banner.loaded!!.view as AdView).adUnitId)

        val interstitial = Recorder<MediationInterstitialAd, MediationInterstitialAdCallback>(MediationInterstitialAdCallback::class.java)
        adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(activity, server("unit-2")), interstitial)
        interstitial.loaded!!.showAd(activity)
        // showAd must report exactly these two callback calls, opened before impression, and no
        // others.
        assertEquals(listOf("onAdOpened", "reportAdImpression"), events)
    }

    @Test
    fun missingPlacementIdFailsEachFormatWithCode101() {
        val adapter = AdmobMediationAdapter()
        val banner = Recorder<MediationBannerAd, MediationBannerAdCallback>(MediationBannerAdCallback::class.java)
        adapter.loadBannerAd(MediationBannerAdConfiguration(activity, server(null), AdSize.BANNER), banner)
        val interstitial = Recorder<MediationInterstitialAd, MediationInterstitialAdCallback>(MediationInterstitialAdCallback::class.java)
        adapter.loadInterstitialAd(MediationInterstitialAdConfiguration(activity, server("")), interstitial)
        val native = Recorder<UnifiedNativeAdMapper, MediationNativeAdCallback>(MediationNativeAdCallback::class.java)
        adapter.loadNativeAd(MediationNativeAdConfiguration(activity, server(null)), native)
        val rewarded = Recorder<MediationRewardedAd, MediationRewardedAdCallback>(MediationRewardedAdCallback::class.java)
        adapter.loadRewardedAd(MediationRewardedAdConfiguration(activity, server(null)), rewarded)

        val errors = mapOf("banner" to banner.error, "interstitial" to interstitial.error, "native" to native.error, "rewarded" to rewarded.error)
        for ((format, error) in errors) {
            // Every format shares code 101, and the message starts with its own format name, e.g.
            // banner gives Failed to load banner ad from Admob.; passing the message as assertion
            // text prints it on failure.
            assertEquals(101, error!!.code)
            assertTrue(error.message, error.message.startsWith("Failed to load $format ad from Admob."))
        }
    }

    /**
     * Only toString is overridden and the numeric fields are all 0, so the expected values below
     * show versionInfo is parsed from the version string.
     */
    private fun adapterWithSdkVersion(version: String) = object : AdmobMediationAdapter() {
        override fun getSDKVersionInfo() = object : VersionInfo(0, 0, 0) {
            override fun toString() = version
        }
    }

    @Test
    fun versionInfoFromTheSdkVersion() {
        // four parts once the zero is appended: micro * 100 + 0
        assertEquals(listOf(1, 2, 300), adapterWithSdkVersion("1.2.3").versionInfo.parts())
        // five parts: (3 * 100 + 4) * 100 + 0
        assertEquals(listOf(1, 2, 30400), adapterWithSdkVersion("1.2.3.4").versionInfo.parts())
        // fewer than four parts: 0.0.0
        assertEquals(listOf(0, 0, 0), adapterWithSdkVersion("7").versionInfo.parts())
    }
}
