/*
 * Robolectric tests of CustomMintegralAdapter as a MintegralMediationAdapter: initialization must
 * need a non-empty custom app key, and ad loads must prefer a non-empty custom placement id over
 * the server one. Each parameters object puts the same key in both its server and custom bundles,
 * so a test can read the server bundle afterward to see what the adapter copied into it.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.os.Bundle
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapter.InitializationStatus
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.sdk.AppLovinSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomMintegralAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Created by class name through its AppLovinSdk constructor; the cast checks that the class is
     * a MintegralMediationAdapter.
     */
    private val adapter = Class.forName(CustomMintegralAdapter::class.java.name)
        .getConstructor(AppLovinSdk::class.java).newInstance(AppLovinSdk.getInstance(activity)) as MintegralMediationAdapter

    private fun parameters(key: String, server: String?, custom: String?) = MaxAdapterParametersImpl(
        Bundle().apply { putString(key, server) }, Bundle().apply { putString(key, custom) }
    )

    private fun initialize(appKey: String?): Pair<InitializationStatus?, MaxAdapterParametersImpl> {
        val parameters = parameters("app_key", null, appKey)
        var status: InitializationStatus? = null
        // status is read as soon as initialize returns, so the checks rely on the completion
        // callback running before that; otherwise status stays null.
        adapter.initialize(parameters, activity) { s, _ -> status = s }
        return status to parameters
    }

    @Test
    fun adapterLoadedByClassNameInitializesAndLoadsWithTheCustomIds() {
        val (status, initParameters) = initialize("key-1")
        assertEquals(InitializationStatus.INITIALIZED_SUCCESS, status)
        assertEquals("key-1", initParameters.serverParameters.getString("app_key"))

        val parameters = parameters("placement_id", "server-id", "custom-id")
        var loaded = false
        adapter.loadInterstitialAd(parameters, activity, object : MaxInterstitialAdapterListener {
            override fun onInterstitialAdLoaded() {
                loaded = true
            }

            override fun onInterstitialAdLoadFailed(error: MaxAdapterError) {}
        })
        assertTrue(loaded)
        // The custom id now sits in the server bundle in place of server-id.
        assertEquals("custom-id", parameters.serverParameters.getString("placement_id"))
    }

    @Test
    fun missingAppKeyDoesNotApplyAndSkipsTheBase() {
        // Looping over null and empty shows both count as a missing key.
        for (appKey in listOf(null, "")) {
            val (status, parameters) = initialize(appKey)
            assertEquals(InitializationStatus.DOES_NOT_APPLY, status)
            assertNull(parameters.serverParameters.getString("app_key"))
        }
    }

    @Test
    fun emptyCustomPlacementIdLeavesTheServerOne() {
        val parameters = parameters("placement_id", "server-id", "")
        adapter.loadAdViewAd(parameters, MaxAdFormat.BANNER, activity, object : MaxAdViewAdapterListener {
            override fun onAdViewAdLoaded(adView: android.view.View) {}
            override fun onAdViewAdLoadFailed(error: MaxAdapterError) {}
        })
        // An empty custom id is ignored and server-id stays; the listener bodies are empty because
        // only the parameters are checked.
        assertEquals("server-id", parameters.serverParameters.getString("placement_id"))
    }
}
