/*
 * Starts the application and checks that it joins its parts: the consent preferences, a connected
 * billing client, one process lifecycle observer and one unique alert work.
 */
package weather.forecast.channel.live

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import billing.BillingConnectionManager
import com.android.billingclient.api.BillingClient.ConnectionState
import consent.ConsentPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WFApplicationTest {
    @Test
    fun appStartJoinsTheParts() {
        val app = RuntimeEnvironment.getApplication() as WFApplication
        // The client's connection completes in a post on the main looper, so that post must run
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app.getSharedPreferences("consent", 0), ConsentPreferences.preferences)
        assertEquals(ConnectionState.CONNECTED, BillingConnectionManager.client.connectionState)
        assertEquals(1, (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount)
        // A size of 1 shows the unique work was enqueued once under that name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WFApplication.ALERT_WORK_NAME).get()
        assertEquals(1, work.size)
    }
}
