package jp.LorveNor.Uma_Musume.data.remote.response

import com.google.gson.annotations.SerializedName

/** One page of a board's pins, as ApiService.getPhoto reads it. */
data class ListPhotoPinterestResponse(val data: Data) {
    data class Data(val pins: List<Pin>, val board: Board)

    data class Board(val description: String)

    /** A pin: its image in 564 px width, or an embed (e.g. a video) whose src is used instead. */
    data class Pin(val id: String, val images: Images, val embed: Embed?)

    data class Images(@SerializedName("564x") val x564: Image)

    data class Image(val url: String)

    data class Embed(val src: String)
}
