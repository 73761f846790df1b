/*
 * Injects the job service's dependencies in onCreate, before the base Service code runs. The
 * service is its own component holder. It creates its component manager lazily, once, using
 * double-checked locking on a volatile field.
 */
package weather.forecast.channel.live.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import generated.GeneratedComponent;

import serviceinject.ServiceComponent;

public abstract class Hilt_WeatherJobService extends Service implements GeneratedComponent {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Not volatile; it is only read and written in onCreate, which guards against injecting twice.
   */
  public boolean injected = false;

  /**
   * Lazily creates the component manager and returns its generated component.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so that two threads that both saw null create only one
        // manager.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried on a later
      // onCreate.
      injected = true;
      ((ServiceComponent) generatedComponent()).inject((WeatherJobService) this);
    }
    super.onCreate();
  }
}
