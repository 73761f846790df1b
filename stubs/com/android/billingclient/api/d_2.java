// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see d_2).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client. Its connection state is the int field a: 0 disconnected, 1 connecting, 2 connected;
 * a connection finishes on the main looper. The store's answers are the public fields below,
 * empty unless a test sets them.
 */
public final class d_2 extends BillingClient {
  public int a = 0;

  /** The one product the store offers, or null. */
  public ProductDetails product;

  /** The user's purchases. */
  public final List<Purchase> purchases = new ArrayList<>();

  /** What launchBillingFlow answers; 0 (OK) means the store's purchase screen opened. */
  public int launchResponseCode = 0;

  private final PurchasesUpdatedListener purchasesUpdatedListener;

  private final Handler handler = new Handler(Looper.getMainLooper());

  d_2(PurchasesUpdatedListener purchasesUpdatedListener) {
    this.purchasesUpdatedListener = purchasesUpdatedListener;
  }

  @Override
  public void startConnection(BillingClientStateListener listener) {
    a = 1;
    handler.post(() -> {
      a = 2;
      listener.onBillingSetupFinished(new BillingResult(0, ""));
    });
  }

  @Override
  public void queryProductDetailsAsync(String productId, ProductDetailsResponseListener listener) {
    List<ProductDetails> found = new ArrayList<>();
    if (product != null && product.getProductId().equals(productId)) {
      found.add(product);
    }
    listener.onProductDetailsResponse(new BillingResult(0, ""), found);
  }

  @Override
  public void queryPurchasesAsync(PurchasesResponseListener listener) {
    listener.onQueryPurchasesResponse(new BillingResult(0, ""), new ArrayList<>(purchases));
  }

  @Override
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return new BillingResult(launchResponseCode, launchResponseCode == 0 ? "" : "Billing flow failed");
  }

  /**
   * The user completes a purchase on the store's screen: it is added to purchases and the
   * client's listener hears of it.
   */
  public void completePurchase(Purchase purchase) {
    purchases.add(purchase);
    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase));
  }
}
