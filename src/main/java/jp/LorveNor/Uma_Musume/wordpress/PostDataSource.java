package jp.LorveNor.Uma_Musume.wordpress;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import ads.ui.AdTask;

import jp.LorveNor.Uma_Musume.wordpress.model.Post;

/**
 * Pages of posts keyed by the API's page number, starting at 1. Each load posts RUNNING, then
 * SUCCESS or FAILED (with a callback that reruns it) to requestState.
 */
public class PostDataSource extends PageKeyedDataSource<Integer, Post> {

    public final WordPressApi api;
    public final String categories;
    public final MutableLiveData<AdTask> requestState;

    public PostDataSource(WordPressApi api, String categories, MutableLiveData<AdTask> requestState) {
        this.api = api;
        this.categories = categories;
        this.requestState = requestState;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Post> callback) {
        requestState.postValue(new AdTask(AdTask.Status.RUNNING));
        api.getPosts(categories, 1, params.requestedLoadSize).enqueue(new PostDataSource$1(this, params, callback));
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Post> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Post> callback) {
        requestState.postValue(new AdTask(AdTask.Status.RUNNING));
        api.getPosts(categories, params.key, params.requestedLoadSize).enqueue(new PostDataSource$2(this, params, callback));
    }

    /**
     * The key of the page after the given one, or null when the X-WP-TotalPages header says it was
     * the last.
     */
    static Integer nextPage(retrofit2.Response<?> response, int page) {
        String total = response.headers().get("X-WP-TotalPages");
        return total == null || page < Integer.parseInt(total) ? page + 1 : null;
    }
}
