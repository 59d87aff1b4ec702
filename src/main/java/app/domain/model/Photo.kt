package app.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One photo of an album, as the repository hands it out. Passed to PhotoViewActivity as the
 * Parcelable extra "photo"; screens read the full image as url and the photo id as id.
 */
data class Photo(
    val photoId: String,
    val album: String,
    val created: String,
    val imageUrl: String,
    val imageThumbUrl: String,
) : Parcelable {
    val url: String get() = imageUrl
    val id: String get() = photoId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(photoId, album, created, imageUrl, imageThumbUrl).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo = Photo(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
