package analytics

import android.os.Bundle
import android.util.Log

/**
 * Records an app event with its parameters (Logcat, tag Analytics).
 */
object Analytics {
    fun logEvent(params: Bundle?, name: String) {
        // Null params log the name alone.
        Log.i("Analytics", if (params == null) name else "$name $params")
    }
}
