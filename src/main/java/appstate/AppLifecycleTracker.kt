package appstate

/**
 * Whether the app has gone to the background since it was last in the foreground.
 */
object AppLifecycleTracker {
    var isStopped = false

    /**
     * Clears the flag, so isStopped reads false until it is set again.
     */
    fun reset() {
        isStopped = false
    }
}
