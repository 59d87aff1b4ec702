/*
 * Holds one WordPress post as Gson reads it from the REST JSON, and travels whole as a
 * Serializable Intent extra to the detail screen. Fields missing from the JSON stay null for
 * objects and arrays and 0 for numbers.
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Post implements Serializable {

    private long id;

    private String link;

    private Html title;

    private Html content;

    private int[] tags;

    /**
     * The JSON "author" value is a numeric user id; the author objects themselves arrive through
     * getEmbeded().
     */
    @SerializedName("author")
    private long authorId;

    /**
     * Category ids, not names, and likewise for tags.
     */
    private int[] categories;

    @SerializedName("date_gmt")
    private Date dateGmt;

    @SerializedName("_embedded")
    private Embedded embeded;

    @SerializedName("comment_status")
    private String commentStatus;

    /**
     * The featured media id, which matches the getId() of the Media entry in the embedded featured
     * media when it is embedded; 0 when absent.
     */
    @SerializedName("featured_media")
    private long featuredMedia;

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Html getTitle() {
        return title;
    }

    public Html getContent() {
        return content;
    }

    public int[] getTags() {
        return tags;
    }

    public long getAuthorId() {
        return authorId;
    }

    public int[] getCategories() {
        return categories;
    }

    public Date getDateGmt() {
        return dateGmt;
    }

    public Embedded getEmbeded() {
        return embeded;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public long getFeaturedMedia() {
        return featuredMedia;
    }

}
