/*
 * onCreate prepares process-wide state in order and ends by scheduling the periodic alert job.
 * getWorkManagerConfiguration gives WorkManager a factory that builds AlertWorker and fills its
 * repository fields from appModule, so appModule must be assigned before any worker is created.
 */
package weather.forecast.channel.live

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import billing.BillingConnectionManager
import com.weather.billing.utilities.ReconnectionInitializeObserver
import consent.ConsentPreferences
import java.util.concurrent.TimeUnit
import weather.forecast.channel.live.service.work.AlertWorker

/**
 * The app: sets the consent preferences, connects billing and reconnects it when the app comes
 * back to the foreground, builds the repositories and schedules the alert work.
 */
class WFApplication : Application(), Configuration.Provider {
    lateinit var appModule: AppModule
        private set

    override fun onCreate() {
        super.onCreate()
        ConsentPreferences.preferences = getSharedPreferences("consent", MODE_PRIVATE)
        BillingConnectionManager.start(this)
        // ProcessLifecycleOwner reports the whole app's foreground and background changes, not one
        // activity's, so the observer hears each return to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ReconnectionInitializeObserver())
        appModule = AppModule(this)
        // KEEP leaves an already scheduled job of this name untouched, so running this on every
        // launch neither adds a second job nor restarts its period; 15 minutes is WorkManager's
        // shortest repeat interval.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            ALERT_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(AlertWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
    }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(
                appContext: Context,
                workerClassName: String,
                workerParameters: WorkerParameters
            ): ListenableWorker? =
                if (workerClassName == AlertWorker::class.java.name) {
                    AlertWorker(appContext, workerParameters).apply {
                        // Each worker gets fresh repositories from the providers.
                        weatherRepository = appModule.weatherRepositoryProvider.get()
                        localRepository = appModule.locationRepositoryProvider.get()
                    }
                } else {
                    // Returning null for other classes lets WorkManager fall back to creating them
                    // by reflection.
                    null
                }
        }).build()

    companion object {
        const val ALERT_WORK_NAME = "alert_work"
    }
}
