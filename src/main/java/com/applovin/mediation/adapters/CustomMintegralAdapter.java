/*
 * Wraps the superclass ad network adapter so that an app key and a placement id supplied as custom
 * parameters are copied into the server parameters before each call reaches the superclass.
 * Initialization is skipped with DOES_NOT_APPLY when no app key is supplied. Interstitial and
 * rewarded loads are posted to the activity's UI thread and reach the superclass through public
 * static helpers and private forwarding methods. Banner and native loads call the superclass
 * directly on the calling thread.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

public class CustomMintegralAdapter extends MintegralMediationAdapter {

    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_PLACEMENT_ID = "placement_id";

    public CustomMintegralAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * Mutates the given parameters in place; when the placement_id custom value is null or empty,
     * the server parameters are left as they were.
     */
    private void addPlacementIdToServerParams(final MaxAdapterResponseParameters parameters) {
        String unitIdFromStr = Utils.getCustomParameter(parameters, KEY_PLACEMENT_ID);
        if (!TextUtils.isEmpty(unitIdFromStr))
            Utils.putServerParameters(parameters, KEY_PLACEMENT_ID, unitIdFromStr);
    }

    private void loadInterstitialAdNow(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        super.loadInterstitialAd(parameters, activity, listener);
    }

    private void loadRewardedAdNow(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        super.loadRewardedAd(parameters, activity, listener);
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletionListener) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one ends
        // initialization here.
        String appKeyFromStr = Utils.getCustomParameter(parameters, KEY_APP_KEY);
        if (!TextUtils.isEmpty(appKeyFromStr))
            Utils.putServerParameters(parameters, KEY_APP_KEY, appKeyFromStr);
        else {
            // On this path the completion listener is called once and super.initialize is never
            // reached.
            onCompletionListener.onCompletion(InitializationStatus.DOES_NOT_APPLY, null);
            return;
        }
        super.initialize(parameters, activity, onCompletionListener);
    }

    @Override
    public void loadRewardedAd(final MaxAdapterResponseParameters parameters, final Activity activity, final MaxRewardedAdapterListener listener) {
        addPlacementIdToServerParams(parameters);
        // runOnUiThread runs the lambda at once when already on the UI thread and otherwise queues
        // it, so in that case this method returns before the load begins.
        activity.runOnUiThread(() -> callLoadRewardedAd(this, parameters, activity, listener));
    }

    /**
     * Forwards to the private loadRewardedAdNow, which calls the superclass rewarded load with the
     * same arguments.
     */
    public static void callLoadRewardedAd(CustomMintegralAdapter adapter, MaxAdapterResponseParameters parameters,
                                          Activity activity, MaxRewardedAdapterListener listener) {
        adapter.loadRewardedAdNow(parameters, activity, listener);
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        addPlacementIdToServerParams(parameters);
        activity.runOnUiThread(() -> callLoadInterstitialAd(this, parameters, activity, listener));
    }

    public static void callLoadInterstitialAd(CustomMintegralAdapter adapter, MaxAdapterResponseParameters parameters,
                                              Activity activity, MaxInterstitialAdapterListener listener) {
        adapter.loadInterstitialAdNow(parameters, activity, listener);
    }

    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity, MaxAdViewAdapterListener listener) {
        addPlacementIdToServerParams(parameters);
        // Unlike the full-screen formats, this load stays on the caller's thread.
        super.loadAdViewAd(parameters, adFormat, activity, listener);
    }

    @Override
    public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, MaxNativeAdAdapterListener listener) {
        addPlacementIdToServerParams(parameters);
        super.loadNativeAd(parameters, activity, listener);
    }
}
