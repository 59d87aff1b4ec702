/*
 * Holds a WordPress page as Gson reads it: id, link, title and content as Html wrappers, GMT date,
 * and embedded resources from "_embedded". Serializable, like Post, so it can travel in an Intent
 * or Bundle. A field absent from the JSON stays null, or 0 for id.
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Page implements Serializable {

    private long id;

    private String link;

    private Html title;

    private Html content;

    @SerializedName("date_gmt")
    private Date dateGmt;

    @SerializedName("_embedded")
    private Embedded embeded;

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

    public Date getDateGmt() {
        return dateGmt;
    }

    public Embedded getEmbeded() {
        return embeded;
    }

}
