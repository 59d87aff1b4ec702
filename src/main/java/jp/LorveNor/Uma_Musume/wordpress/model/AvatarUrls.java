/*
 * Holds the avatar image URL Gson reads from the JSON key "96".
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvatarUrls implements Serializable {

    @SerializedName("96")
    private String url96;

    public String getUrl96() {
        return url96;
    }

}
