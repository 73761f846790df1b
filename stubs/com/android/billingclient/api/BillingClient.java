// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {
  public @interface BillingResponseCode {
    int OK = 0;
  }

  public @interface ConnectionState {
    int CONNECTING = 1;
    int CONNECTED = 2;
  }

  public abstract int getConnectionState();

  public abstract void startConnection(BillingClientStateListener listener);

  public abstract void queryProductDetailsAsync(String productId, ProductDetailsResponseListener listener);

  public abstract void queryPurchasesAsync(PurchasesResponseListener listener);

  public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

  /**
   * The context is ignored here, though the library's client needs it.
   */
  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      return new BillingClientImpl(listener);
    }
  }
}
