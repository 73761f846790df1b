/*
 * Binds the sunrise and sunset layout: inflate creates the view and hands it to bind, which can
 * also wrap an existing view. bind checks seven children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Three of the found views are kept in
 * fields alongside the root, while the two images and two linear layouts are only checked.
 */
package weather.forecast.channel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import weather.forecast.channel.live.R;
import weather.forecast.channel.live.ui.customview.WeatherModuleView;
import weather.forecast.channel.live.widgets.SunRiseSetView;

public final class LayoutSunRiseSetBinding implements ViewBinding {
  @NonNull
  public final WeatherModuleView rootView;

  @NonNull
  public final SunRiseSetView sunRiseSetView;

  /**
   * Holds the view found under R.id.txtSunriseTime; the field name differs from the id.
   */
  @NonNull
  public final TextView riseTextView;

  /**
   * Holds the view found under R.id.txtSunsetTime.
   */
  @NonNull
  public final TextView setTextView;

  public LayoutSunRiseSetBinding(@NonNull WeatherModuleView rootView,
      @NonNull SunRiseSetView sunRiseSetView, @NonNull TextView riseTextView,
      @NonNull TextView setTextView) {
    this.rootView = rootView;
    this.sunRiseSetView = sunRiseSetView;
    this.riseTextView = riseTextView;
    this.setTextView = setTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSunRiseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, so the caller must add the returned
    // root.
    return bind(inflater.inflate(R.layout.layout_sun_rise_set, null, false));
  }

  @NonNull
  public static LayoutSunRiseSetBinding bind(@NonNull View rootView) {
    // id holds the required child that was not found
    int id;
    // Each failed lookup breaks out with id set to that view, so the throw below names it and
    // later children are not checked.
    missingId: {
      id = R.id.imgSunrise;
      ImageView imgSunrise = ViewBindings.findChildViewById(rootView, id);
      if (imgSunrise == null) {
        break missingId;
      }

      id = R.id.imgSunset;
      ImageView imgSunset = ViewBindings.findChildViewById(rootView, id);
      if (imgSunset == null) {
        break missingId;
      }

      id = R.id.layoutSunrise;
      LinearLayout layoutSunrise = ViewBindings.findChildViewById(rootView, id);
      if (layoutSunrise == null) {
        break missingId;
      }

      id = R.id.layoutSunset;
      LinearLayout layoutSunset = ViewBindings.findChildViewById(rootView, id);
      if (layoutSunset == null) {
        break missingId;
      }

      id = R.id.sunRiseSetView;
      SunRiseSetView sunRiseSetView = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseSetView == null) {
        break missingId;
      }

      id = R.id.txtSunriseTime;
      TextView riseTextView = ViewBindings.findChildViewById(rootView, id);
      if (riseTextView == null) {
        break missingId;
      }

      id = R.id.txtSunsetTime;
      TextView setTextView = ViewBindings.findChildViewById(rootView, id);
      if (setTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a WeatherModuleView; a view of another type would fail
      // here with a ClassCastException.
      return new LayoutSunRiseSetBinding((WeatherModuleView) rootView, sunRiseSetView, riseTextView,
          setTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
