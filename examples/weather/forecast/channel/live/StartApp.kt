package weather.forecast.channel.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import billing.BillingConnectionManager
import com.adsdk.android.ads.gdpr.custom.CustomConsentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import weather.forecast.channel.live.billing.BillingActivity

/**
 * Starts the app in Robolectric, its host here: the application is created from the manifest, then
 * each screen is opened by its intent and the texts it shows are printed. Run by the README's start
 * command; not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The cast fails unless the manifest names WFApplication as the application.
        val app = RuntimeEnvironment.getApplication() as WFApplication
        // Robolectric does not start manifest providers by itself, so the process lifecycle
        // provider is created here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        // the paywall's flash repeats while it is open; paused frames let the looper go idle
        ShadowChoreographer.setPaused(true)
        // Runs work the application posted at start, so the billing state below is read after it.
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${app.javaClass.simpleName} started; billing client state ${BillingConnectionManager.client.connectionState} (2 = connected)")

        show("Paywall", Intent(app, BillingActivity::class.java).putExtra("key_subscribed_from", "start"))
        show("Consent", Intent(app, CustomConsentActivity::class.java))
        // The same activity with target_ui set to 1; the printed texts show which screen that
        // value opens.
        show("Consent details", Intent(app, CustomConsentActivity::class.java).putExtra("target_ui", 1))
    }

    /**
     * The activity class comes from the intent's component, so every intent passed here must name
     * its class explicitly.
     */
    private fun show(title: String, intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume, so the views and their texts exist before they are
        // printed.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("== $title")
        printTexts(activity.window.decorView)
    }

    /**
     * Walks the tree depth-first in child order; TextViews with empty text are skipped.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
