package paywall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

/**
 * Plays the shake and flash again each time they end, until the set is cancelled.
 */
class AnimatorSetListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    /**
     * A cancel is followed by an end callback; the flag stops that end from restarting the set.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) animatorSet.start()
    }
}
