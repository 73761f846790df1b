// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
  private final AdSize adSize;

  public MediationBannerAdConfiguration(Context context, Bundle serverParameters, AdSize adSize) {
    super(context, serverParameters);
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }
}
