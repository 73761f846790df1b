/*
 * Shows the subscription paywall. onCreate logs a page-view event, reads where the user came from
 * and fills in the price labels. It then hands the close, subscribe and restore clicks to listener
 * objects and builds clickable, highlighted terms and privacy links. The subscribe button
 * animation starts from a runnable posted to the button's layout, and createFlashAnimator builds
 * the shake-then-flash sequence from the measured layout width. Leaving the page ends in
 * onDestroy, which logs the close event.
 */
package weather.forecast.channel.live.billing

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import analytics.Analytics

import billingcore.MonthlyPrice
import com.weather.billing.listeners.ListenerHolder

import paywall.AnimatorSetListener
import paywall.BillingListener
import paywall.CloseClickListener
import paywall.FlashAnimationStarter
import paywall.FlashListener
import paywall.RestoreClickListener
import paywall.SubscribeClickListener

import utils.WeatherUtil

import base.BaseBindingActivity
import base.ListUtil

import weather.forecast.channel.live.R
import weather.forecast.channel.live.databinding.ActivityBillingBinding

class BillingActivity : BaseBindingActivity<ActivityBillingBinding>() {

    var subscribedFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.logEvent(null, "show_sub_page")

        // A missing extra is stored as an empty string.
        intent.getStringExtra("key_subscribed_from").also {
            subscribedFrom = it ?: ""
        }

        // Each price falls back to a string resource when MonthlyPrice.dividedBy returns null, so
        // both labels always get text.
        val defaultSubMonthPrice = MonthlyPrice.dividedBy(1.0f) ?: getString(R.string.sub_month_default_price)
        val pricePerWeek = MonthlyPrice.dividedBy(4.0f) ?: getString(R.string.per_week_default_price)

        viewBinding.run {
            priceText.text = getString(R.string.sub_month_price, defaultSubMonthPrice)
            priceSecText.text = getString(R.string.per_week_price, pricePerWeek)
        }

        val purchaseListener = BillingListener(this)
        ListenerHolder.addBillingListener(purchaseListener, lifecycle)
        viewBinding.closeButton.setOnClickListener(CloseClickListener(this))
        viewBinding.subscribeLayout.setOnClickListener(SubscribeClickListener(this))
        val userAgreement = getString(R.string.billing_user_agreement)
        val userAgreementStr = ListUtil.makeClickable(userAgreement, userAgreement) {
            WeatherUtil.openLink(this, getString(R.string.user_agreement_link))
        }
        val spannableString = ListUtil.highlight(userAgreementStr, Color.parseColor("#FF2B7FFA"), userAgreement)
        viewBinding.termsText.text = spannableString

        val privacyPolicy = getString(R.string.billing_privacy_policy)
        val privacyPolicyStr = ListUtil.makeClickable(privacyPolicy, privacyPolicy) {
            WeatherUtil.openLink(this, getString(R.string.privacy_policy_link))
        }
        val privacyPolicyString = ListUtil.highlight(privacyPolicyStr, Color.parseColor("#FF2B7FFA"), privacyPolicy)
        // Without LinkMovementMethod, the clickable spans on termsText and privacyText would be
        // drawn but would not react to taps.
        viewBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.privacyText.text = privacyPolicyString
        viewBinding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        val subscribeTitleSpanned = ListUtil.highlight(
            text = getString(R.string.subscribe_title),
            highlightColor = Color.parseColor("#FF2B7FFA"),
            getString(R.string.subscribe_title_highlight)
        )
        viewBinding.subscribeTitleText.text = subscribeTitleSpanned

        viewBinding.subscribeContentText.text =
            HtmlCompat.fromHtml(
                getString(R.string.subscribe_content),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // Posting runs the starter after the first layout pass. At that point layout.width, which
        // createFlashAnimator uses for the flash distance, has been measured and is no longer 0.
        viewBinding.subscribeLayout.post(FlashAnimationStarter(this))

        viewBinding.restoreText.setOnClickListener(RestoreClickListener(this))
    }

    /**
     * Back only finishes the activity, and the close event is still logged because finishing leads
     * to onDestroy.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent(null, "sub_page_close")
    }

    companion object {
        // Shakes the subscribe button, then sweeps the flash image across it.
        @JvmStatic
        fun createFlashAnimator(
            activity: BillingActivity,
            layout: ConstraintLayout,
            view: ImageView
        ): AnimatorSet {
            // The keyframes, in pixels, shake the button with shrinking swings of 25, 15 and 6.
            // They end at 0, so the button settles where it started.
            val translationAxis = ObjectAnimator.ofFloat(
                layout, "translationX", 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
            )
            translationAxis.duration = 1000L
            translationAxis.startDelay = 200L
            translationAxis.addListener(FlashListener(view))

            val flashIcon = ResourcesCompat.getDrawable(activity.resources, R.mipmap.subscribe_bt_flash, null)
            val iconWidth = flashIcon?.intrinsicWidth ?: 0

            // The flash travels the layout width plus the icon width, so it leaves the right edge
            // completely. With a 300 px layout and a 40 px icon it moves 340 px. A missing
            // drawable gives iconWidth 0, and the flash then stops at the edge.
            val flashAxis = ObjectAnimator.ofFloat(view, "translationX", 0f, layout.width.toFloat() + iconWidth)
            flashAxis.duration = 1500L

            val animatorSet = AnimatorSet()
            animatorSet.addListener(AnimatorSetListener(animatorSet))
            // playSequentially starts the flash only after the shake ends. A 200 ms delay plus the
            // 1000 ms shake plus the 1500 ms flash makes 2700 ms per run.
            animatorSet.playSequentially(translationAxis, flashAxis)

            return animatorSet
        }
    }
}
