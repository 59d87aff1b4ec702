package jp.LorveNor.Uma_Musume.wordpress;

import com.google.gson.GsonBuilder;

import java.util.List;

import jp.LorveNor.Uma_Musume.wordpress.model.Page;
import jp.LorveNor.Uma_Musume.wordpress.model.Post;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The WordPress REST API (wp/v2) under the site's API URL. "_embed" brings the author and featured
 * media into each item.
 */
public interface WordPressApi {

    @GET("posts?_embed")
    Call<List<Post>> getPosts(@Query("categories") String categories, @Query("page") int page, @Query("per_page") int perPage);

    @GET("pages/{id}?_embed")
    Call<Page> getPage(@Path("id") String id);

    /**
     * date_gmt is sent without a zone, e.g. 2024-01-31T09:00:00.
     */
    static WordPressApi create(String urlApi) {
        return new Retrofit.Builder()
                .baseUrl(urlApi)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()))
                .build()
                .create(WordPressApi.class);
    }
}
