// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  public BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getDebugMessage() {
    return debugMessage;
  }
}
