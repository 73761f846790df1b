// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
  /** The purchase state of a paid purchase. */
  public static final int PURCHASED = 1;

  private final List<String> products;
  private final int purchaseState;

  public Purchase(List<String> products, int purchaseState) {
    this.products = products;
    this.purchaseState = purchaseState;
  }

  public List<String> getProducts() {
    return products;
  }

  public int getPurchaseState() {
    return purchaseState;
  }
}
