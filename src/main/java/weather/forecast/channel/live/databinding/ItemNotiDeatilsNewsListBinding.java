/*
 * Inflates the news list item layout, checks in order that five image and text children exist, and
 * keeps only the root CardView. The first absent child stops the checks, and its resource name
 * goes into a NullPointerException.
 */
package weather.forecast.channel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import weather.forecast.channel.live.R;

public final class ItemNotiDeatilsNewsListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemNotiDeatilsNewsListBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotiDeatilsNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, so the caller is responsible for attaching it.
    View rootView = inflater.inflate(R.layout.item_noti_deatils_news_list, null, false);
    // id holds the required child that was not found
    int id;
    // For example, if image1 is found but text1 is not, id still holds 2131362644 when the break
    // reaches the throw.
    missingId: {
      id = 2131362643;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362644;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362712;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362713;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362811;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // None of the five found views are stored, and the cast assumes the layout root is a
      // CardView.
      return new ItemNotiDeatilsNewsListBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
