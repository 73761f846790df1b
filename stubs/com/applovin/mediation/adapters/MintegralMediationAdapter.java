// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * The Mintegral network's adapter: initialization completes, and each load reports a blank ad to the
 * listener it is given.
 */
public class MintegralMediationAdapter implements MaxAdapter {
  public MintegralMediationAdapter(AppLovinSdk sdk) {
  }

  public void initialize(MaxAdapterInitializationParameters parameters, Activity activity,
      OnCompletionListener onCompletionListener) {
    // The parameters and activity are ignored and success is reported at once, unlike the real
    // adapter, which starts the Mintegral SDK from the server parameters and can report failure.
    onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
  }

  public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxInterstitialAdapterListener listener) {
    listener.onInterstitialAdLoaded();
  }

  public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxRewardedAdapterListener listener) {
    listener.onRewardedAdLoaded();
  }

  public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity,
      MaxAdViewAdapterListener listener) {
    listener.onAdViewAdLoaded(new View(activity));
  }

  public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity,
      MaxNativeAdAdapterListener listener) {
    listener.onNativeAdLoaded(new MaxNativeAd(), null);
  }
}
