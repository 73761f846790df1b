// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/** What the SDK hands an adapter with each load: a context and the server parameters. */
public class MediationAdConfiguration {
  private final Context context;
  private final Bundle serverParameters;

  public MediationAdConfiguration(Context context, Bundle serverParameters) {
    this.context = context;
    this.serverParameters = serverParameters;
  }

  public Context getContext() {
    return context;
  }

  public Bundle getServerParameters() {
    return serverParameters;
  }
}
