/*
 * Wraps a single image URL as a Moshi-serializable value stored under the JSON key imageUrl;
 * create builds one through a static call usable from Java.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@JsonClass(generateAdapter = true)
@Keep
data class CriteoMedia(
    @Internal("AdMob Adapter")
    @Json(name = "imageUrl")
    val imageUrl: URL
) {
    companion object {
        @JvmStatic
        fun create(url: URL) = CriteoMedia(url)
    }
}
