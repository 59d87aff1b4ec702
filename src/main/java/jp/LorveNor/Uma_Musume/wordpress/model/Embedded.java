/*
 * Holds a post's embedded resources as Gson reads them: featured media from "wp:featuredmedia" and
 * author entries; an array is null when its key is absent.
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Embedded implements Serializable {

    @SerializedName("wp:featuredmedia")
    private Media[] featuredMedia;

    private Author[] author;

    public Author[] getAuthor() {
        return author;
    }

    public Media[] getFeaturedMedia() {
        return featuredMedia;
    }

}
