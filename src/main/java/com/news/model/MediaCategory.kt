/*
 * Groups a list of NewsMedia under an integer category id and lets it cross component boundaries
 * as a Parcelable. The parcel layout is the id, the list size, then each NewsMedia written by its
 * own writeToParcel. MediaCategoryCreator reads these back in the same order using
 * NewsMedia.CREATOR. equals and hashCode compare both fields.
 */
package com.news.model

import android.os.Parcel
import android.os.Parcelable

class MediaCategory(@JvmField val categoryId: Int, @JvmField val newsMedia: List<NewsMedia>) :
    Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaCategory) return false

        if (categoryId != other.categoryId) return false
        if (newsMedia != other.newsMedia) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + newsMedia.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaCategory(categoryId=$categoryId, newsMedia=$newsMedia)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        // Writing the count first tells the creator how many NewsMedia records to read. For
        // example, three items write 3 followed by three media blocks.
        dest.writeInt(newsMedia.size)
        for (media in newsMedia) {
            media.writeToParcel(dest, flags)
        }
    }

    class MediaCategoryCreator : Parcelable.Creator<MediaCategory?> {
        override fun createFromParcel(source: Parcel): MediaCategory {
            val categoryId = source.readInt()
            val size = source.readInt()
            val media = ArrayList<NewsMedia>(size)
            for (i in 0 until size) {
                // Each NewsMedia read must consume exactly what its writeToParcel produced, or
                // every later value in the parcel shifts.
                media.add(NewsMedia.CREATOR.createFromParcel(source))
            }
            return MediaCategory(categoryId, media)
        }

        override fun newArray(size: Int): Array<MediaCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCategory?> = MediaCategoryCreator()
    }
}
