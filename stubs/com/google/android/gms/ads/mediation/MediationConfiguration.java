// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members this app
// calls. A load that reaches it gets a plain blank ad and the success callback at once.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationConfiguration {
  /** The server parameter that holds a custom event's or adapter's ad unit. */
  public static final String CUSTOM_EVENT_SERVER_PARAMETER_FIELD = "parameter";

  private final Bundle serverParameters;

  public MediationConfiguration(Bundle serverParameters) {
    this.serverParameters = serverParameters;
  }

  public Bundle getServerParameters() {
    return serverParameters;
  }
}
