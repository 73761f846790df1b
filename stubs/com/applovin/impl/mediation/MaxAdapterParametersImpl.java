// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.impl.mediation;

import android.os.Bundle;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/** The parameters the SDK hands an adapter: the network's server parameters and the app's custom ones. */
public class MaxAdapterParametersImpl implements MaxAdapterInitializationParameters, MaxAdapterResponseParameters {
  private final Bundle serverParameters;
  private final Bundle customParameters;

  public MaxAdapterParametersImpl(Bundle serverParameters, Bundle customParameters) {
    this.serverParameters = serverParameters;
    this.customParameters = customParameters;
  }

  @Override
  public Bundle getServerParameters() {
    return serverParameters;
  }

  @Override
  public Bundle getCustomParameters() {
    return customParameters;
  }
}
