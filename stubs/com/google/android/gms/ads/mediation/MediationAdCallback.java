// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
  void onAdOpened();

  void onAdClosed();

  void reportAdImpression();

  void reportAdClicked();
}
