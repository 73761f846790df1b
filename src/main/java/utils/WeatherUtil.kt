/*
 * Two helpers with no state: openLink hands a URL to the app handling ACTION_VIEW, and showToast
 * shows short text.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object WeatherUtil {
    fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
