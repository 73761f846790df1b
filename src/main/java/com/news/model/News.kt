/*
 * Models one news article three ways: as a Room row in table news_tb, as a Gson object from the
 * API's JSON keys, and as a Parcelable. The embedded NewsMedia's columns are stored in the same
 * row. read and recommend are the only mutable fields, and markRead and markRecommended set them
 * to 1. The getFirst helpers and getCoverUrl pick single URLs from the media lists. NewsCreator
 * rebuilds an article by reading values in exactly the order writeToParcel writes them.
 */
package com.news.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique index on sort means no two rows in news_tb may share a sort value, so inserting a
 * duplicate fails unless the inserting DAO resolves the conflict.
 */
@Entity(tableName = News.TABLE_NEWS, indices = [Index(value = ["sort"], unique = true)])
class News(
    @field:ColumnInfo(name = "news_id") @field:SerializedName(
        "id"
    ) val newsId: Int, @field:ColumnInfo(
        name = "title"
    ) @field:SerializedName("title") val title: String,
    @field:ColumnInfo(name = "content_text") @field:SerializedName("content_text") val content: String,
    @field:ColumnInfo(name = "contentImages") @field:SerializedName(
        "content_images"
    ) val contentImages: List<String>,
    @field:ColumnInfo(name = "contentVideos") @field:SerializedName(
        "content_videos"
    ) val contentVideos: List<String>,
    @field:ColumnInfo(name = "contentAudios") @field:SerializedName(
        "content_voices"
    ) val contentAudios: List<String>, @field:ColumnInfo(name = "thumbnails") @field:SerializedName(
        "thumbnails"
    ) val thumbnailUrls: List<String>,
    @field:ColumnInfo(name = "link_url") @field:SerializedName("url") val linkUrl: String,
    @field:ColumnInfo(name = "author") @field:SerializedName("author") val author: String?,
    @field:ColumnInfo(
        name = "published_at"
    ) @field:SerializedName("published_at") val publishTime: Long,
    @field:ColumnInfo(name = "status") @field:SerializedName("status") val status: String,
    @field:ColumnInfo(name = "tags") @field:SerializedName("tags") val tags: List<String>,
    @field:ColumnInfo(name = "mediaId") @field:SerializedName("feed_id") val feedId: Int,
    @field:ColumnInfo(name = "categoryId") @field:SerializedName("category_id") val categoryId: Int,
    @field:Embedded @field:SerializedName("feed") val newsMedia: NewsMedia,
    @JvmField @field:ColumnInfo(name = "type") val type: Int,
    @field:ColumnInfo(name = "sort") @field:SerializedName("sort") val sort: String, @field:ColumnInfo(
        name = "read"
    ) @field:SerializedName("read") var read: Int,
    @field:ColumnInfo(name = "followed") @field:SerializedName("followed") val follow: Int,
    @field:ColumnInfo(
        name = "recommend"
    ) @field:SerializedName("recommend") var recommend: Int,
    @JvmField @field:ColumnInfo(name = "_id") @field:PrimaryKey(autoGenerate = true) val autoId: Long,
    @JvmField @field:ColumnInfo(name = "reserve_field1") val reserveField1: Int,
    @JvmField @field:ColumnInfo(name = "reserve_field2") val reserveField2: Int,
    @JvmField @field:ColumnInfo(name = "reserve_field3") val reserveField3: String?,
    @JvmField @field:ColumnInfo(name = "reserve_field4") val reserveField4: String?,
    @JvmField @field:ColumnInfo(name = "reserve_field5") val reserveField5: Long
) : Parcelable {
    // Compares every constructor field, including autoId, read and recommend. The same article is
    // therefore unequal to itself after markRead, and also unequal to a copy with a different
    // database id.
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is News) {
            return false
        }
        if (newsId != o.newsId) {
            return false
        }
        if (title != o.title) {
            return false
        }
        if (content != o.content) {
            return false
        }
        if (contentImages != o.contentImages) {
            return false
        }
        if (contentVideos != o.contentVideos) {
            return false
        }
        if (contentAudios != o.contentAudios) {
            return false
        }
        if (thumbnailUrls != o.thumbnailUrls) {
            return false
        }
        if (linkUrl != o.linkUrl) {
            return false
        }
        if (author != o.author) {
            return false
        }
        if (publishTime != o.publishTime) {
            return false
        }
        if (status != o.status) {
            return false
        }
        if (tags != o.tags) {
            return false
        }
        if (feedId != o.feedId) {
            return false
        }
        if (categoryId != o.categoryId) {
            return false
        }
        if (newsMedia != o.newsMedia) {
            return false
        }
        if (type != o.type) {
            return false
        }
        if (sort != o.sort) {
            return false
        }
        if (read != o.read) {
            return false
        }
        if (follow != o.follow) {
            return false
        }
        if (recommend != o.recommend) {
            return false
        }
        if (autoId != o.autoId) {
            return false
        }
        if (reserveField1 != o.reserveField1) {
            return false
        }
        if (reserveField2 != o.reserveField2) {
            return false
        }
        if (reserveField3 != o.reserveField3) {
            return false
        }
        if (reserveField4 != o.reserveField4) {
            return false
        }
        return reserveField5 == o.reserveField5
    }

    // Folds the same fields as equals, in the same order, with a multiplier of 31. Null author and
    // reserve strings add 0, and Long fields use Long.hashCode. Because read and recommend are
    // included, calling markRead changes the hash, so an article should not be mutated while
    // stored in a hash-based collection.
    override fun hashCode(): Int {
        var result = newsId
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + contentImages.hashCode()
        result = 31 * result + contentVideos.hashCode()
        result = 31 * result + contentAudios.hashCode()
        result = 31 * result + thumbnailUrls.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + feedId
        result = 31 * result + categoryId
        result = 31 * result + newsMedia.hashCode()
        result = 31 * result + type
        result = 31 * result + sort.hashCode()
        result = 31 * result + read
        result = 31 * result + follow
        result = 31 * result + recommend
        result = 31 * result + autoId.hashCode()
        result = 31 * result + reserveField1
        result = 31 * result + reserveField2
        result = 31 * result + (reserveField3?.hashCode() ?: 0)
        result = 31 * result + (reserveField4?.hashCode() ?: 0)
        result = 31 * result + reserveField5.hashCode()
        return result
    }

    override fun toString(): String {
        return "News(newsId=$newsId, title=$title, content=$content, contentImages=$contentImages, contentVideos=$contentVideos, contentAudios=$contentAudios, thumbnailUrls=$thumbnailUrls, linkUrl=$linkUrl, author=$author, publishTime=$publishTime, status=$status, tags=$tags, feedId=$feedId, categoryId=$categoryId, newsMedia=$newsMedia, type=$type, sort=$sort, read=$read, follow=$follow, recommend=$recommend, autoId=$autoId, reserve_field1=$reserveField1, reserve_field2=$reserveField2, reserve_field3=$reserveField3, reserve_field4=$reserveField4, reserve_field5=$reserveField5)"
    }

    // Only the exact value 1 counts as read; 0 or any other value reads as unread.
    val isRead: Boolean
        get() = read == 1

    val hasAudio: Boolean
        get() = !contentAudios.isEmpty()

    val hasVideo: Boolean
        get() = !contentVideos.isEmpty()

    // Changes only this object's field. It does not write to the database, and it changes equals
    // and hashCode results.
    fun markRead() {
        read = 1
    }

    fun markRecommended() {
        recommend = 1
    }

    // True only when categoryId is exactly 204.
    val isSpecialCategory: Boolean
        get() = categoryId == 204

    // Returns null for an empty list instead of throwing. The same pattern is used by the other
    // getFirst helpers below.
    fun getFirstContentImage(): String? {
        return if (contentImages.size <= 0) null else contentImages[0]
    }

    fun getFirstContentVideo(): String? {
        return if (contentVideos.size <= 0) null else contentVideos[0]
    }

    fun getFirstContentAudio(): String? {
        return if (contentAudios.size <= 0) null else contentAudios[0]
    }

    fun getFirstThumbnailUrl(): String? {
        return if (thumbnailUrls.size <= 0) null else thumbnailUrls[0]
    }

    // First content image, else first thumbnail, else first video
    fun getCoverUrl(): String? {
        var url = getFirstContentImage()
        if (url != null) return url
        url = getFirstThumbnailUrl()
        if (url != null) return url
        // Audio is never used as a cover, and the result is null when all three lists are empty.
        // For example, with no images and thumbnails ["t1"], the result is "t1".
        return getFirstContentVideo()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parcel is positional, so this write order must match NewsCreator's constructor argument
    // order exactly. author, reserveField3 and reserveField4 may be null, and writeString accepts
    // null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(newsId)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeStringList(contentImages)
        dest.writeStringList(contentVideos)
        dest.writeStringList(contentAudios)
        dest.writeStringList(thumbnailUrls)
        dest.writeString(linkUrl)
        dest.writeString(author)
        dest.writeLong(publishTime)
        dest.writeString(status)
        dest.writeStringList(tags)
        dest.writeInt(feedId)
        dest.writeInt(categoryId)
        // The embedded NewsMedia is written inline by its own writeToParcel, between categoryId
        // and type. The creator reads it at that same point.
        newsMedia.writeToParcel(dest, flags)
        dest.writeInt(type)
        dest.writeString(sort)
        dest.writeInt(read)
        dest.writeInt(follow)
        dest.writeInt(recommend)
        dest.writeLong(autoId)
        dest.writeInt(reserveField1)
        dest.writeInt(reserveField2)
        dest.writeString(reserveField3)
        dest.writeString(reserveField4)
        dest.writeLong(reserveField5)
    }

    class NewsCreator : Parcelable.Creator<News?> {
        override fun createFromParcel(source: Parcel): News {
            // Kotlin evaluates arguments left to right, so each read takes the next value that
            // writeToParcel wrote. Non-null String and list fields are asserted with !!, while
            // author and reserveField3/4 stay nullable.
            return News(
                source.readInt(), source.readString()!!, source.readString()!!,
                source.createStringArrayList()!!, source.createStringArrayList()!!,
                source.createStringArrayList()!!, source.createStringArrayList()!!,
                source.readString()!!, source.readString(), source.readLong(),
                source.readString()!!, source.createStringArrayList()!!,
                source.readInt(), source.readInt(),
                NewsMedia.CREATOR.createFromParcel(source),
                source.readInt(), source.readString()!!, source.readInt(), source.readInt(),
                source.readInt(), source.readLong(), source.readInt(), source.readInt(),
                source.readString(), source.readString(), source.readLong()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TABLE_NEWS: String = "news_tb"

        @JvmField
        val CREATOR: Parcelable.Creator<News?> = NewsCreator()
    }
}
