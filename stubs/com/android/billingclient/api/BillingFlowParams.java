// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

public final class BillingFlowParams {
  private final ProductDetails productDetails;

  private BillingFlowParams(ProductDetails productDetails) {
    this.productDetails = productDetails;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ProductDetails productDetails;

    public Builder setProductDetails(ProductDetails productDetails) {
      this.productDetails = productDetails;
      return this;
    }

    public BillingFlowParams build() {
      return new BillingFlowParams(productDetails);
    }
  }
}
