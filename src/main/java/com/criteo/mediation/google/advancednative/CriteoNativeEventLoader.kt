/*
 * Bridges Criteo native ad events into Google Mobile Ads mediation. CriteoNativeEventLoader
 * listens for Criteo callbacks. On a received ad, it wraps the ad in CriteoUnifiedNativeAdMapper
 * and hands it to the load callback, keeping the returned MediationNativeAdCallback for later
 * click, impression, leave and close events. The mapper copies the text assets and renders through
 * an a_2 renderer to get media views. It also tags the AdChoices view with the shared object e, so
 * trackViews can find that view again inside the publisher's container. onAdReceived must run
 * before any other event callback.
 */
package com.criteo.mediation.google.advancednative

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.criteo.publisher.CriteoErrorCode
import com.criteo.publisher.advancednative.CriteoMediaView
import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeAdListener
import com.criteo.publisher.advancednative.CriteoNativeRenderer
import com.criteo.publisher.advancednative.NativeInternalForAdMob
import com.criteo.publisher.advancednative.RendererHelper
import com.criteo.publisher.model.NativeAdUnit
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import errors.CriteoErrorMapper
import util.isUsable

class CriteoNativeEventLoader(
    val mediationNativeAdConfiguration: MediationNativeAdConfiguration,
    val mediationAdLoadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    val c: NativeAdUnit?
) : CriteoNativeAdListener {

    /**
     * Set only in onAdReceived; the click, impression, leave-application and close handlers read
     * it, so any of them arriving first throws UninitializedPropertyAccessException.
     */
    lateinit var mediationNativeAdCallback: MediationNativeAdCallback

    override fun onAdReceived(nativeAd: CriteoNativeAd) {
        val unifiedNativeAdMapper = CriteoUnifiedNativeAdMapper(mediationNativeAdConfiguration.context, nativeAd, this)
        // onSuccess returns the callback that every later Criteo event is forwarded to.
        mediationNativeAdCallback = mediationAdLoadCallback.onSuccess(unifiedNativeAdMapper)
    }

    override fun onAdFailedToReceive(errorCode: CriteoErrorCode) {
        // No mapper is built on failure, so mediationNativeAdCallback stays unset.
        mediationAdLoadCallback.onFailure(CriteoErrorMapper.toAdError(errorCode))
    }

    override fun onAdClicked() {
        mediationNativeAdCallback.reportAdClicked()
    }

    override fun onAdImpression() {
        mediationNativeAdCallback.reportAdImpression()
    }

    override fun onAdLeftApplication() {
        // Leaving the app is reported to AdMob as an open followed by a leave, in that order.
        mediationNativeAdCallback.onAdOpened()
        mediationNativeAdCallback.onAdLeftApplication()
    }

    override fun onAdClosed() {
        mediationNativeAdCallback.onAdClosed()
    }

    class CriteoUnifiedNativeAdMapper(
        context: Context?,
        nativeAd: CriteoNativeAd,
        listener: CriteoNativeAdListener
    ) : UnifiedNativeAdMapper() {
        @Keep
        private val listener: CriteoNativeAdListener

        /**
         * Returns the underlying [CriteoNativeAd].
         *
         * @return An instance of [CriteoNativeAd] object
         */
        val a_5: CriteoNativeAd

        override fun trackViews(
            containerView: View,
            clickableAssetViews: Map<String, View>,
            nonClickableAssetViews: Map<String, View>
        ) {
            val criteoAd = a_5
            NativeInternalForAdMob.a(criteoAd, d_2())
            criteoAd.renderNativeView(containerView)
            // findViewWithTag matches by equals, and e is a plain Object, so only the view tagged
            // in init can match; if none is found, adChoiceClickableView is left untouched.
            val adChoice = containerView.findViewWithTag<View>(e)
            if (adChoice != null) {
                criteoAd.adChoiceClickableView = adChoice
            }
        }

        init {
            this.listener = listener
            headline = nativeAd.title
            body = nativeAd.description
            price = nativeAd.price
            callToAction = nativeAd.callToAction
            advertiser = nativeAd.advertiserDescription
            val extras = Bundle()
            // The advertiser domain reaches readers of the mapper only through extras, under this
            // key.
            extras.putString("crtn_advdomain", nativeAd.advertiserDomain)
            this.extras = extras
            // With a null context no views are built, so media, icon and AdChoices stay unset,
            // while text assets and override flags are still applied.
            if (context != null) {
                val renderer = a_2()
                NativeInternalForAdMob.a(nativeAd, renderer)
                val renderedView = nativeAd.createNativeRenderedView(context, null)

                // Product Image
                mediaView = renderer.productMediaView
                setHasVideoContent(false)

                // Advertiser logo
                val advertiserLogoView = renderer.advertiserLogoView
                if (advertiserLogoView.isUsable()) {
                    val advertiserMedia = nativeAd.advertiserLogoMedia
                    var wrappedView = c_2(advertiserLogoView.imageView)
                    var imageUrl = Uri.parse(advertiserMedia.imageUrl.toString())
                    icon = com.criteo.mediation.google.advancednative.a_2(wrappedView, imageUrl)
                }

                // AdChoice
                val adChoice = nativeAd.getAdChoiceView(renderedView)
                if (adChoice.isUsable()) {
                    // The shared tag lets trackViews locate this view after the publisher places
                    // it in its own container.
                    adChoice.tag = e
                    adChoicesContent = adChoice
                }
            }
            // Clicks and impressions come from the Criteo listener and are reported through
            // mediationNativeAdCallback, so AdMob is told not to record them itself.
            overrideClickHandling = true
            overrideImpressionRecording = true
            this.a_5 = nativeAd
        }
    }

    /**
     * Builds two fresh CriteoMediaView fields per createNativeView call and returns an empty View;
     * renderNativeView fills each media view only when isUsable passes and ignores nativeView.
     */
    class a_2 : CriteoNativeRenderer {
        lateinit var productMediaView: CriteoMediaView
        lateinit var advertiserLogoView: CriteoMediaView

        override fun createNativeView(context: Context, parent: ViewGroup?): View? {
            productMediaView = CriteoMediaView(context)
            advertiserLogoView = CriteoMediaView(context)
            return View(context)
        }

        override fun renderNativeView(helper: RendererHelper, nativeView: View, nativeAd: CriteoNativeAd) {
            if (productMediaView.isUsable()) {
                helper.setMediaInView(nativeAd.productMedia, productMediaView)
            }
            if (advertiserLogoView.isUsable()) {
                helper.setMediaInView(nativeAd.advertiserLogoMedia, advertiserLogoView)
            }
        }
    }

    companion object {
        // Tag marking the AdChoices view so it can be found again in the container view.
        @JvmField
        val e: Any = Object()
    }
}
