package base

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object ListUtil {
    /**
     * The text with its first occurrence of part made clickable.
     */
    fun makeClickable(text: CharSequence, part: String, onClick: () -> Unit): SpannableString {
        val spannable = SpannableString(text)
        // Only the first occurrence is made clickable; an empty part matches at 0 and gives a
        // zero-length span.
        val start = text.indexOf(part)
        // A missing part leaves the text without a span.
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The text, keeping its spans, with the first occurrence of each part in highlightColor.
     */
    fun highlight(text: CharSequence, highlightColor: Int, vararg parts: String): SpannableString {
        val spannable = SpannableString(text)
        for (part in parts) {
            // Each part is marked at its first occurrence only; parts not found are skipped.
            val start = text.indexOf(part)
            if (start < 0) continue
            spannable.setSpan(
                ForegroundColorSpan(highlightColor), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
