// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

public final class ProductDetails {
  private final String productId;
  private final long priceAmountMicros;
  private final String priceCurrencyCode;

  public ProductDetails(String productId, long priceAmountMicros, String priceCurrencyCode) {
    this.productId = productId;
    this.priceAmountMicros = priceAmountMicros;
    this.priceCurrencyCode = priceCurrencyCode;
  }

  public String getProductId() {
    return productId;
  }

  public long getPriceAmountMicros() {
    return priceAmountMicros;
  }

  public String getPriceCurrencyCode() {
    return priceCurrencyCode;
  }
}
