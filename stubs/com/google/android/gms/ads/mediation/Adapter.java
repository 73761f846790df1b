// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

/** The base of a mediation adapter, which the SDK loads by class name. */
public abstract class Adapter {
  public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
      List<MediationConfiguration> configurations);

  public abstract VersionInfo getVersionInfo();

  public abstract VersionInfo getSDKVersionInfo();

  /**
   * This default never calls back; the real one reports an unsupported-format failure.
   */
  public void loadBannerAd(MediationBannerAdConfiguration adConfiguration,
      MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
  }

  public void loadInterstitialAd(MediationInterstitialAdConfiguration adConfiguration,
      MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
  }

  public void loadNativeAd(MediationNativeAdConfiguration adConfiguration,
      MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
  }

  public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration,
      MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
  }
}
