/*
 * Describes one media item: its numeric id and the file URL, read from "source_url".
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Media implements Serializable {

    private long id;

    @SerializedName("source_url")
    private String sourceUrl;

    public long getId() {
        return id;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

}
