/*
 * Injects the screen receiver's dependencies on the first broadcast it handles, using the
 * component exposed by the application. A volatile flag checked before and inside a lock makes
 * injection run once, even when broadcasts arrive on several threads at once.
 */
package weather.forecast.channel.live.receiver;

import util.ContextUtils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import generated.GeneratedComponent;

import receiverinject.ReceiverComponent;

public abstract class Hilt_ScreenReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object injectLock = new Object();

  /**
   * Subclasses that override onReceive must call this, or their injected fields stay unset.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectLock) {
        // Checked again under the lock because another thread may have finished injecting while
        // this one waited.
        if (!injected) {
          Application application = ContextUtils.getApplication(context.getApplicationContext());
          if (application instanceof GeneratedComponent) {
            ((ReceiverComponent) ((GeneratedComponent) application).generatedComponent()).inject((ScreenReceiver) this);
            injected = true;
          } else {
            // An application that does not expose a component cannot supply dependencies, so the
            // broadcast fails here.
            throw new IllegalArgumentException(String.format(
                "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s", application.getClass()));
          }
        }
      }
    }
  }
}
