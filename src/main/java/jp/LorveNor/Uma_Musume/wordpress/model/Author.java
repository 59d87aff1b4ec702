/*
 * Gson fills the private fields from one embedded author object: id and name by field name,
 * avatarUrls from the JSON key avatar_urls. The getters give them read-only.
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of "_embedded.author".
 */
public class Author implements Serializable {

    private long id;

    private String name;

    @SerializedName("avatar_urls")
    private AvatarUrls avatarUrls;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AvatarUrls getAvatarUrls() {
        return avatarUrls;
    }

}
