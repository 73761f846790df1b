/*
 * Runs the alert worker through WorkManager against the app's database and notification manager.
 * The test inserts an alert in force for the primary location. It then holds the database in
 * another transaction to show the worker cannot succeed before it stores the alert's new state.
 * Finally it checks the single notification, the stored state 1, and that a second run notifies
 * nothing.
 */
package weather.forecast.channel.live.service.work

import android.app.NotificationManager
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.forecast.channel.live.WFApplication
import weather.forecast.channel.live.db.alert.Alert
import weather.forecast.channel.live.db.location.LocationBean

@RunWith(RobolectricTestRunner::class)
class AlertWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as WFApplication
    private val notificationManager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(notificationManager)
    private val alerts = app.appModule.database.alertDao()

    /** Runs the worker through WorkManager, then waits up to 5 s for what it does. */
    private fun runWorkerUntil(done: () -> Boolean): Boolean {
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(AlertWorker::class.java).build())
        return waitUntil(5_000, done)
    }

    /**
     * Polls every 50 ms, idling the main looper each round so posted work runs. Returns false if
     * done never holds before the deadline.
     */
    private fun waitUntil(millis: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun alertInForceIsNotifiedOnceAndMarkedBeforeSuccess() {
        val now = System.currentTimeMillis()
        // Started a minute ago and ends in an hour, so the alert is in force at now.
        val alert = Alert("a1", "home", now - 60_000, now + 3_600_000, "Storm warning", "Gusts up to 90 km/h")
        runBlocking {
            // A pushCity of 2 makes home the primary location.
            app.appModule.database.locationDao().insertLocations(listOf(LocationBean("home", 2)))
            alerts.insertAlert(alert)
        }
        // Another writer holds the database, so the worker can't store the alert's new state yet.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        thread { app.appModule.database.runInTransaction { held.countDown(); release.await() } }
        // Waits until the other thread is inside its transaction, so the worker starts while the
        // database is held.
        held.await()
        val request = OneTimeWorkRequest.Builder(AlertWorker::class.java).build()
        WorkManager.getInstance(app).enqueue(request)
        val workInfo = { WorkManager.getInstance(app).getWorkInfoById(request.id).get() }
        // The worker must still be unfinished after 2 s of holding.
        assertFalse(waitUntil(2_000) { workInfo().state.isFinished })
        release.countDown()

        assertTrue(waitUntil(5_000) { workInfo().state.isFinished })
        assertEquals(WorkInfo.State.SUCCEEDED, workInfo().state)
        val shown = notifications.allNotifications.single()
        assertEquals("Storm warning", shadowOf(shown).contentTitle)
        assertEquals("Gusts up to 90 km/h", shadowOf(shown).contentText)
        assertEquals(listOf(alert.copy(state = 1)), runBlocking { alerts.getAlertWithState(now, "home", 1) })

        notificationManager.cancelAll()
        // done always returns false, so this waits the full 5 s. The alert is now in state 1, and
        // no new notification may appear.
        runWorkerUntil { false }
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
