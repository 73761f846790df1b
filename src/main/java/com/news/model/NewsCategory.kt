package com.news.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = NewsCategory.TABLE_CATEGORY)
class NewsCategory(
    @JvmField @field:ColumnInfo(
        name = "keyId"
    ) @field:PrimaryKey(autoGenerate = true) val autoId: Long, @field:ColumnInfo(
        name = "category_top_id"
    ) @field:SerializedName("category_top_id") private val categoryTopId: Int, @field:ColumnInfo(
        name = "category_id"
    ) @field:SerializedName("id") private val categoryId: Int, @field:ColumnInfo(
        name = "category_name"
    ) @field:SerializedName("title") private val categoryName: String, @field:ColumnInfo(
        name = "weights"
    ) @field:SerializedName("weights") private val weights: Int, @field:ColumnInfo(
        name = "recommend"
    ) @field:SerializedName("recommend") private val recommend: Int
) : Parcelable {
    /**
     * Includes the local keyId, so two objects with the same server categoryId and other fields
     * but different keyId values are unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is NewsCategory) {
            return false
        }
        if (autoId != o.autoId) {
            return false
        }
        if (categoryTopId != o.categoryTopId) {
            return false
        }
        if (categoryId != o.categoryId) {
            return false
        }
        if (categoryName != o.categoryName) {
            return false
        }
        if (weights != o.weights) {
            return false
        }
        return recommend == o.recommend
    }

    override fun hashCode(): Int {
        // Combines the same six fields as equals with a multiplier of 31, so equal objects give
        // equal hashes.
        var result = autoId.hashCode()
        result = 31 * result + categoryTopId
        result = 31 * result + categoryId
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + weights
        result = 31 * result + recommend
        return result
    }

    override fun toString(): String {
        return "NewsCategory(autoId=" + autoId + ", categoryTopId=" + categoryTopId + ", " +
                "category_id=" + categoryId + ", category_name=" + categoryName + ", " +
                "weights=" + weights + ", recommend=" + recommend + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order, one long followed by ints and a string, must match the argument order in
     * createFromParcel; swapping any two writes misreads every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(autoId)
        dest.writeInt(categoryTopId)
        dest.writeInt(categoryId)
        dest.writeString(categoryName)
        dest.writeInt(weights)
        dest.writeInt(recommend)
    }

    class NewsCategoryCreator : Parcelable.Creator<NewsCategory?> {
        override fun createFromParcel(source: Parcel): NewsCategory {
            // Reads the long keyId first, then the ints and string in write order. categoryName is
            // asserted non-null because writeToParcel always writes the non-null field.
            return NewsCategory(
                source.readLong(), source.readInt(), source.readInt(),
                source.readString()!!, source.readInt(), source.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewsCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TABLE_CATEGORY: String = "category_tb"

        @JvmField
        val CREATOR: Parcelable.Creator<NewsCategory?> = NewsCategoryCreator()
    }
}
