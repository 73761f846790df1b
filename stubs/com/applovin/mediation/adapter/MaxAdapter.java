// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapter;

/** The nested types an adapter's initialize uses. */
public interface MaxAdapter {
  enum InitializationStatus {
    INITIALIZED_SUCCESS,
    INITIALIZED_FAILURE,
    DOES_NOT_APPLY
  }

  interface OnCompletionListener {
    void onCompletion(InitializationStatus status, String errorMessage);
  }
}
