// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxInterstitialAdapterListener {
  void onInterstitialAdLoaded();

  void onInterstitialAdLoadFailed(MaxAdapterError error);
}
