/*
 * Runs as a background WorkManager job that finds one pending alert for the primary location,
 * stores it with state 1 and shows a notification for it. Hilt passes the context and parameters
 * through assisted injection and sets both repositories by field injection, so they must be set
 * before doWork runs. The work blocks its worker thread on a coroutine tied to a private Job,
 * which onStopped cancels.
 */
package weather.forecast.channel.live.service.work

import android.content.Context
import androidx.core.os.bundleOf
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import notification.AlertNotificationHelper
import util.TimeUtil
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.WeatherRepository

@HiltWorker
class AlertWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject
    lateinit var weatherRepository: WeatherRepository

    @Inject
    lateinit var localRepository: LocationRepository

    /**
     * Parent Job for every doWork run; cancelling it makes the blocked runBlocking throw a
     * CancellationException, which the catch turns into a retry.
     */
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Waits on IO for the lookup, state update and notification; a failure asks WorkManager to
     * retry the work.
     */
    override fun doWork(): Result = try {
        runBlocking(coroutineScope.coroutineContext + Dispatchers.IO) {
            val time = TimeUtil.currentTimeMillis()
            // With no primary location, or one whose uid is null, the fixed current-location id is
            // queried instead.
            val currentLocation =
                localRepository.getPrimaryLocationWithDao()?.local_location_uid
                    ?: "weather_current_location_id"
            // Only the first returned alert is handled per run; any others are left for later
            // runs.
            val alertWithState =
                weatherRepository.getAlertWithState(time, currentLocation, 0).firstOrNull()
            if (alertWithState != null) {
                // The copy with state 1 is written before the notification is shown, so if the
                // write throws, no notification appears and the work is retried.
                weatherRepository.insertAlert(alertWithState.copy(state = 1))
                AlertNotificationHelper().showAlertNotification(
                    context, bundleOf("key_target_alert" to alertWithState)
                )
            }
        }
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }

    override fun onStopped() {
        coroutineScope.cancel()
    }

}
