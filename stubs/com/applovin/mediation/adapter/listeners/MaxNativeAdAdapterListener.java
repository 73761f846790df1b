// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxNativeAdAdapterListener {
  void onNativeAdLoaded(MaxNativeAd nativeAd, Bundle extraInfo);

  void onNativeAdLoadFailed(MaxAdapterError error);
}
