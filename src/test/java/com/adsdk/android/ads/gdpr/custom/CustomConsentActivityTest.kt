/*
 * Drives CustomConsentActivity through real clicks under Robolectric and checks three things:
 * which consent fragment sits in the container, whether the activity finishes, and what
 * gdpr_status holds in ConsentPreferences. The helpers open the activity, optionally with a
 * target_ui extra, click a view and drain the main looper, and read the current fragment. The
 * dismiss listener lives on the ConsentManager singleton, so it is cleared after each test.
 */
package com.adsdk.android.ads.gdpr.custom

import android.content.Intent
import android.os.Looper
import android.view.View
import com.union.core.R
import consent.ConsentManager
import consent.ConsentPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomConsentActivityTest {
    /**
     * A getter rather than a stored value, so each use reads the current preferences object.
     */
    private val prefs get() = ConsentPreferences.preferences

    private fun open(targetUi: Int? = null): ActivityController<CustomConsentActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomConsentActivity::class.java)
        if (targetUi != null) intent.putExtra("target_ui", targetUi)
        // setup() takes the activity through create, start, resume and visible, so the first
        // fragment is in place.
        return Robolectric.buildActivity(CustomConsentActivity::class.java, intent).setup()
    }

    private fun ActivityController<CustomConsentActivity>.click(id: Int) {
        get().findViewById<View>(id)!!.performClick()
        // Idling runs what the click posted, such as fragment transactions, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ActivityController<CustomConsentActivity>.shown() =
        get().supportFragmentManager.findFragmentById(R.id.ad_sdk_consent_container)

    @After
    fun noListener() {
        ConsentManager.getInstance().dismissListener = null
    }

    @Test
    fun acceptOnTheFirstScreenStoresConsentClosesAndTellsTheListener() {
        var dismissed = false
        ConsentManager.getInstance().dismissListener = ConsentManager.OnDismissListener { dismissed = true }
        val controller = open()
        assertTrue(controller.shown() is ConsentFragment)
        controller.click(R.id.oxsdk_consent_accept)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        // -1 is only getInt's fallback when nothing is stored, so reading 1 proves accepting wrote
        // the key.
        assertEquals(1, prefs.getInt("gdpr_status", -1))
        assertTrue(dismissed)
    }

    @Test
    fun targetUi1OpensTheDetailScreenWhereRejectStores0() {
        val controller = open(targetUi = 1)
        assertTrue(controller.shown() is ConsentDetailFragment)
        controller.click(R.id.oxsdk_consent_detail_reject)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertEquals(0, prefs.getInt("gdpr_status", -1))
    }

    @Test
    fun moreOpensTheDetailScreenAndBackReturnsThenCloses() {
        val controller = open()
        controller.click(R.id.oxsdk_consent_more)
        assertTrue(controller.shown() is ConsentDetailFragment)
        controller.click(R.id.oxsdk_consent_back)
        assertTrue(controller.shown() is ConsentFragment)
        assertFalse(controller.get().isFinishing)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun leavingWithoutAChoiceKeepsTheStoredValue() {
        // apply() updates the in-memory values at once, so open() already sees 1.
        prefs.edit().putInt("gdpr_status", 1).apply()
        val controller = open()
        controller.get().onBackPressed()
        controller.destroy()
        assertEquals(1, prefs.getInt("gdpr_status", -1))
    }

    @Test
    fun noChoiceEverMadeIsStoredAsMinus1() {
        CustomConsentActivity.saveGdprStatus(-1)
        assertTrue(prefs.contains("gdpr_status"))
        // The fallback 5 differs from -1, so this passes only when -1 itself was stored.
        assertEquals(-1, prefs.getInt("gdpr_status", 5))
    }

    @Test
    fun privacyLinkOpensItsAddressOrToastsWhenNothingCan() {
        val controller = open()
        controller.click(R.id.oxsdk_consent_privacy)
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/privacy", opened.dataString)

        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // second click takes the path that shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        controller.click(R.id.oxsdk_consent_privacy)
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
    }
}
