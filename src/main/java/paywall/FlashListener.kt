package paywall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the flash while the button shakes and shows it for the sweep that follows.
 */
class FlashListener(private val view: View) : AnimatorListenerAdapter() {
    /**
     * INVISIBLE rather than GONE keeps the flash's layout space, so nothing around it moves.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
