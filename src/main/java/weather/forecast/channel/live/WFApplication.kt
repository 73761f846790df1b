package weather.forecast.channel.live

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import billing.BillingConnectionManager
import com.weather.billing.utilities.ReconnectionInitializeObserver
import consent.ConsentPreferences

/**
 * The app: sets the consent preferences, connects billing and reconnects it when the app comes
 * back to the foreground.
 */
class WFApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ConsentPreferences.preferences = getSharedPreferences("consent", MODE_PRIVATE)
        BillingConnectionManager.start(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ReconnectionInitializeObserver())
    }
}
