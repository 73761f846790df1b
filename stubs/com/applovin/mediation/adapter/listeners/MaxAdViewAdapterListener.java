// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
  void onAdViewAdLoaded(View adView);

  void onAdViewAdLoadFailed(MaxAdapterError error);
}
