/*
 * Opens the paywall with a real intent and drives its buttons against the billing client, checking
 * prices, toasts, started activities, analytics log lines and whether the screen finishes. The
 * product and purchases come only from the client's public fields, which tests set before or after
 * opening the screen. Each store answer except the connection returns synchronously.
 */
package weather.forecast.channel.live.billing

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import billing.BillingConnectionManager
import billingcore.BillingCore
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {
    private val client get() = BillingConnectionManager.client as BillingClientImpl

    // The paywall's flash animation repeats for as long as the screen is open; with the frames paused,
    // idling the main looper ends.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so the billing connection has finished before the screen starts. The extra's
     * value comes back as subscribedFrom.
     */
    private fun openPaywall(): BillingActivity {
        idle() // the app's billing connection
        val intent = Intent(RuntimeEnvironment.getApplication(), BillingActivity::class.java)
            .putExtra("key_subscribed_from", "home")
        return Robolectric.buildActivity(BillingActivity::class.java, intent).setup().get()
    }

    private fun giveProduct() {
        // 7,960,000 micros is $7.96. Setting the field alone is not enough: BillingCore must query
        // again to hold the product.
        client.product = ProductDetails(BillingCore.MONTHLY_PRODUCT_ID, 7_960_000, "USD")
        BillingCore.queryMonthlyProduct()
    }

    private fun monthly() = Purchase(listOf(BillingCore.MONTHLY_PRODUCT_ID), Purchase.PURCHASED)

    @Test
    fun paywallShowsItsTextsAndLinksAndCloses() {
        val activity = openPaywall()
        val binding = activity.viewBinding
        assertEquals("home", activity.subscribedFrom)
        // With no product from the store the screen still shows a price. The weekly figure matches
        // a quarter of the monthly one: 4.99 / 4 = 1.2475, shown as 1.25.
        assertEquals("$4.99 / month", binding.priceText.text.toString())
        assertEquals("Only $1.25 / week", binding.priceSecText.text.toString())
        assertEquals("Go Premium: ad-free forecasts", binding.subscribeTitleText.text.toString())
        assertTrue(binding.subscribeContentText.text.startsWith("No ads on any screen."))

        val terms = binding.termsText.text as Spanned
        // single() fails the test unless the terms text carries exactly one clickable span.
        terms.getSpans(0, terms.length, ClickableSpan::class.java).single().onClick(binding.termsText)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/terms", opened.dataString)

        binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "show_sub_page" })
    }

    @Test
    fun storePriceIsShownMonthlyAndPerWeek() {
        // Idled before giveProduct so the query runs after the connection has finished.
        idle()
        giveProduct()
        val binding = openPaywall().viewBinding
        // Again a quarter of the monthly price: 7.96 / 4 = 1.99.
        assertEquals("$7.96 / month", binding.priceText.text.toString())
        assertEquals("Only $1.99 / week", binding.priceSecText.text.toString())
    }

    @Test
    fun subscribeWithoutProductShowsFailed() {
        openPaywall().viewBinding.subscribeLayout.performClick()
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subscribeFlowThatFailsShowsFailedAndLogsNoClick() {
        idle()
        giveProduct()
        // Any code other than OK (0) makes launchBillingFlow return a failed result.
        client.launchResponseCode = 6
        openPaywall().viewBinding.subscribeLayout.performClick()
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowLog.getLogsForTag("Analytics").any { it.msg == "click_sub_monthly" })
    }

    @Test
    fun subscribeFlowThatSucceedsLogsClickAndPurchaseClosesPaywall() {
        idle()
        giveProduct()
        val activity = openPaywall()
        activity.viewBinding.subscribeLayout.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "click_sub_monthly" })
        assertFalse(activity.isFinishing)
        // completePurchase calls the purchase listener synchronously, so no idle is needed before
        // the check.
        client.completePurchase(monthly())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restoreWithoutSubscriptionShowsFailed() {
        val activity = openPaywall()
        activity.viewBinding.restoreText.performClick()
        // Idled so anything the restore posted to the main looper has run before the toast is
        // read.
        idle()
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun restoreWithSubscriptionClosesPaywall() {
        val activity = openPaywall()
        // Added straight to the list, bypassing the purchase listener, so only the restore's query
        // can find it.
        client.purchases.add(monthly())
        activity.viewBinding.restoreText.performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
