// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
  void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
