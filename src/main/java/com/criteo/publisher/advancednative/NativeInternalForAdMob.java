package com.criteo.publisher.advancednative;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public class NativeInternalForAdMob {

  /** Wraps the renderer so that an AdChoices overlay is drawn over the rendered ad. */
  public static void a(
      @NonNull CriteoNativeAd nativeAd,
      @NonNull CriteoNativeRenderer criteoNativeRenderer
  ) {
    nativeAd.setRenderer(new AdChoiceOverlayNativeRenderer(criteoNativeRenderer));
  }

  /**
   * The public no-arg constructor is kept from shrinking and restricted to library use. The class
   * holds only static methods.
   */
  @Keep
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public NativeInternalForAdMob() {}
}
