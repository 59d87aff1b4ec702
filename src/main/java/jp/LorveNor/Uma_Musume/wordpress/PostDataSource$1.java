/*
 * Retrofit callback for the first page. On success it gives the list to Paging, then posts
 * SUCCESS. Otherwise it posts FAILED with a retry object that keeps the same params and callback.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import androidx.paging.PageKeyedDataSource;

import java.util.List;

import ads.ui.AdTask;
import app.wordpress.ui.InitialLoadCallback;
import app.wordpress.ui.InitialRetryCallback;

import jp.LorveNor.Uma_Musume.wordpress.model.Post;
import jp.LorveNor.Uma_Musume.wordpress.model.RequestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to PostDataSource.loadInitial: the first page, or FAILED with a callback that loads it again.
 */
public final class PostDataSource$1 implements Callback<List<Post>> {
    public final PostDataSource this$0;

    /**
     * Kept with the callback so that a retry can reissue the same initial request.
     */
    public final PageKeyedDataSource.LoadInitialParams<Integer> params;

    public final PageKeyedDataSource.LoadInitialCallback<Integer, Post> callback;

    public PostDataSource$1(PostDataSource this$0, PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Post> callback) {
        this.this$0 = this$0;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
        if (response.isSuccessful()) {
            // The previous key is null because page 1 has nothing before it. The next key comes
            // from the X-WP-TotalPages header: a total of 3 gives 2, and a total of 1 gives null,
            // which ends paging.
            callback.onResult(response.body(), null, PostDataSource.nextPage(response, 1));
            this$0.requestState.postValue(new AdTask(AdTask.Status.SUCCESS));
        } else {
            // An HTTP error takes its message from RequestError, while a transport failure below
            // uses the throwable's message.
            this$0.requestState.postValue(new AdTask(AdTask.Status.FAILED, RequestError.of(response).getMessage(), new InitialLoadCallback(this, params, callback)));
        }
    }

    @Override
    public void onFailure(Call<List<Post>> call, Throwable t) {
        // postValue can be called from any thread, so the state update does not depend on the
        // thread of this callback.
        this$0.requestState.postValue(new AdTask(AdTask.Status.FAILED, t.getMessage(), new InitialRetryCallback(this, params, callback)));
    }
}
