// Stand-in for the AppLovin MAX SDK (not served by the registries here): only the members this app calls.
package com.applovin.mediation.adapter;

public class MaxAdapterError {
  private final int code;
  private final String message;

  public MaxAdapterError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
