/*
 * Retrofit callback for each page after the first. It mirrors the initial one, but computes the
 * next key from the page just requested.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

import ads.ui.AdTask;
import app.wordpress.ui.AfterLoadCallback;
import app.wordpress.ui.AfterRetryCallback;

import jp.LorveNor.Uma_Musume.wordpress.model.Post;
import jp.LorveNor.Uma_Musume.wordpress.model.RequestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to PostDataSource.loadAfter: the next page, or FAILED with a callback that loads it again.
 */
public final class PostDataSource$2 implements Callback<List<Post>> {
    public final PostDataSource this$0;

    public final PageKeyedDataSource.LoadParams<Integer> params;

    public final PageKeyedDataSource.LoadCallback<Integer, Post> callback;

    public PostDataSource$2(PostDataSource this$0, PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Post> callback) {
        this.this$0 = this$0;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
        if (response.isSuccessful()) {
            // For key 2 with X-WP-TotalPages 3 the next key is 3. For key 3 it is null, so Paging
            // stops calling loadAfter.
            callback.onResult(response.body(), PostDataSource.nextPage(response, params.key));
            this$0.requestState.postValue(new AdTask(AdTask.Status.SUCCESS));
        } else {
            // The retry keeps params and callback, so it asks for the same page again.
            this$0.requestState.postValue(new AdTask(AdTask.Status.FAILED, RequestError.of(response).getMessage(), new AfterLoadCallback(this, params, callback)));
        }
    }

    @Override
    public void onFailure(Call<List<Post>> call, Throwable t) {
        // A transport failure gets a different retry object than an HTTP error, but it also keeps
        // the same params and callback.
        this$0.requestState.postValue(new AdTask(AdTask.Status.FAILED, t.getMessage(), new AfterRetryCallback(this, params, callback)));
    }
}
