/*
 * Holds one page of a news API response, a total count, a type string and a list of News entries,
 * filled by Gson from the "total", "type" and "entries" JSON keys. It is a Parcelable so it can be
 * passed between Android components. writeToParcel writes total, type, the entry count and then
 * each News in order, and ApiNewsDataCreator reads them back in exactly that order, so the two
 * must change together. equals and hashCode both use all three fields.
 */
package com.news.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ApiNewsData(type: String, total: Int, entries: ArrayList<News>) :
    Parcelable {
    @SerializedName("total")
    private val total: Int

    @SerializedName("type")
    private val type: String

    @SerializedName("entries")
    val entries: List<News>

    init {
        this.type = type
        this.total = total
        this.entries = entries
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is ApiNewsData) {
            return false
        }
        if (total != o.total) {
            return false
        }
        if (type != o.type) {
            return false
        }
        if (entries != o.entries) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + type.hashCode()
        result = 31 * result + entries.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiNewsData(total=" + total + ", type=" + type + ", data=" + entries + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeString(type)
        // The size goes before the entries so createFromParcel knows how many News blocks follow.
        // For example, two entries write 2 and then two complete News records.
        dest.writeInt(entries.size)
        for (news in entries) {
            news.writeToParcel(dest, flags)
        }
    }

    class ApiNewsDataCreator : Parcelable.Creator<ApiNewsData?> {
        override fun createFromParcel(source: Parcel): ApiNewsData {
            val total = source.readInt()
            val type = source.readString()
            val size = source.readInt()
            val data = ArrayList<News>(size)
            for (i in 0 until size) {
                // Each call consumes exactly the values one News.writeToParcel wrote, keeping the
                // parcel position aligned for the next entry.
                data.add(News.CREATOR.createFromParcel(source)!!)
            }
            // readString returns a nullable String, but the constructor needs a non-null type.
            // writeToParcel always writes the non-null type field, so the assertion matches that
            // layout.
            return ApiNewsData(type!!, total, data)
        }

        override fun newArray(size: Int): Array<ApiNewsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiNewsData?> = ApiNewsDataCreator()
    }
}
