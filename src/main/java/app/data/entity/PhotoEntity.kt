/*
 * A stored photo row; the repository passes id 0 on every insert.
 */
package app.data.entity

data class PhotoEntity(
    val id: Int,
    val photoId: String,
    val album: String,
    val created: String,
    val imageUrl: String,
    val imageThumbUrl: String,
)
