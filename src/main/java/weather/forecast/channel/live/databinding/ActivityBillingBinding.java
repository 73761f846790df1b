/*
 * Gives the paywall code typed access to the views of one inflated layout. inflate builds the
 * layout with no parent and passes its root to bind. bind looks up every required child by id,
 * then either returns a binding holding them all or throws naming the first id it could not find.
 */
package weather.forecast.channel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.channel.live.R;

/**
 * Binds the paywall screen, activity_billing.
 */
public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final TextView priceSecText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final TextView subscribeContentText;

  @NonNull
  public final ConstraintLayout subscribeLayout;

  @NonNull
  public final TextView subscribeTitleText;

  @NonNull
  public final TextView termsText;

  /**
   * Stores the views as given without checking them; going through bind is what guarantees each
   * one was found.
   */
  public ActivityBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton,
      @NonNull ImageView flashImage,
      @NonNull TextView priceSecText,
      @NonNull TextView priceText,
      @NonNull TextView privacyText,
      @NonNull TextView restoreText,
      @NonNull TextView subscribeContentText,
      @NonNull ConstraintLayout subscribeLayout,
      @NonNull TextView subscribeTitleText,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.flashImage = flashImage;
    this.priceSecText = priceSecText;
    this.priceText = priceText;
    this.privacyText = privacyText;
    this.restoreText = restoreText;
    this.subscribeContentText = subscribeContentText;
    this.subscribeLayout = subscribeLayout;
    this.subscribeTitleText = subscribeTitleText;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root comes back unattached, and its layout_ attributes are
    // not turned into LayoutParams until a parent adds it.
    return bind(inflater.inflate(R.layout.activity_billing, null, false));
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // id holds the required child that was not found
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so only a complete
    // set of views reaches the return. Lookups run in a fixed order: with both closeButton and
    // termsText absent, the error names closeButton.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById searches below the root, not the root itself, and returns null instead
      // of throwing when no view has the id.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashImage;
      ImageView flashImage = ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.priceSecText;
      TextView priceSecText = ViewBindings.findChildViewById(rootView, id);
      if (priceSecText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.restoreText;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.subscribeContentText;
      TextView subscribeContentText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContentText == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      ConstraintLayout subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.subscribeTitleText;
      TextView subscribeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitleText == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBillingBinding((ConstraintLayout) rootView, closeButton, flashImage, priceSecText, priceText, privacyText, restoreText, subscribeContentText, subscribeLayout, subscribeTitleText, termsText);
    }
    // Reached only through a break, so id holds the last id tried; getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception means the layout and these ids disagree, for example a layout with no view
    // whose id is priceText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
