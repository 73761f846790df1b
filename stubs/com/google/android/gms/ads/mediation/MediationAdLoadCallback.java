// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** The SDK's side of one load: the loaded ad, for which it returns the ad's event callback, or the failure. */
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
  MediationAdCallbackT onSuccess(MediationAdT mediationAd);

  void onFailure(AdError adError);
}
