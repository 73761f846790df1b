// Stand-in for the Google Play Billing library (not served by the registries here): only the types and
// members this app calls, in a simplified shape. It answers unpaid: the connection succeeds, and there is no
// product, no price and no purchase until a test's own call gives them (see BillingClientImpl).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client. Its connection state is 0 (disconnected), CONNECTING or CONNECTED; a connection
 * finishes on the main looper. The store's answers are the public fields below, empty unless a
 * test sets them.
 */
public final class BillingClientImpl extends BillingClient {
  public int connectionState = 0;

  /** The one product the store offers, or null. */
  public ProductDetails product;

  /** The user's purchases. */
  public final List<Purchase> purchases = new ArrayList<>();

  /** What launchBillingFlow answers; OK means the store's purchase screen opened. */
  public int launchResponseCode = BillingResponseCode.OK;

  private final PurchasesUpdatedListener purchasesUpdatedListener;

  private final Handler handler = new Handler(Looper.getMainLooper());

  BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
    this.purchasesUpdatedListener = purchasesUpdatedListener;
  }

  @Override
  public int getConnectionState() {
    return connectionState;
  }

  @Override
  public void startConnection(BillingClientStateListener listener) {
    connectionState = ConnectionState.CONNECTING;
    handler.post(() -> {
      connectionState = ConnectionState.CONNECTED;
      listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    });
  }

  @Override
  public void queryProductDetailsAsync(String productId, ProductDetailsResponseListener listener) {
    List<ProductDetails> found = new ArrayList<>();
    if (product != null && product.getProductId().equals(productId)) {
      found.add(product);
    }
    listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
  }

  @Override
  public void queryPurchasesAsync(PurchasesResponseListener listener) {
    listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(purchases));
  }

  @Override
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return new BillingResult(launchResponseCode, launchResponseCode == BillingResponseCode.OK ? "" : "Billing flow failed");
  }

  /**
   * The user completes a purchase on the store's screen: it is added to purchases and the
   * client's listener hears of it.
   */
  public void completePurchase(Purchase purchase) {
    purchases.add(purchase);
    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
  }
}
