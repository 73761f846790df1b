/*
 * Inflates the ad change city layout, verifies that its one required animation child is present,
 * and wraps the root ConstraintLayout; a missing child ends in a NullPointerException naming the
 * resource.
 */
package weather.forecast.channel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import weather.forecast.channel.live.R;

public final class FragmentAdChangeCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentAdChangeCityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdChangeCityBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_ad_change_city, null, false);
    // id holds the required child that was not found
    int id;
    // Leaving this block by break skips the return, so the throw below reports whatever id was
    // assigned last.
    missingId: {
      id = 2131362041;
      // The view is only checked for presence and is not kept in a field.
      LottieAnimationView lottieAdView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAdView == null) {
        break missingId;
      }

      return new FragmentAdChangeCityBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
