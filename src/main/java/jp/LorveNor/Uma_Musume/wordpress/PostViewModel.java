/*
 * Wires a WordPress API client into a LivePagedListBuilder. Each data source it creates shares
 * this model's requestState, so observers of getRequestState keep seeing updates after a refresh
 * replaces the source.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import ads.ui.AdTask;

import jp.LorveNor.Uma_Musume.wordpress.model.Post;

/**
 * The posts of one category as a paged list, with the state of the last request.
 */
public class PostViewModel extends ViewModel {

    /**
     * Used as both page size and initial load hint, so the first request also asks for 10 posts.
     */
    public static final int PAGE_SIZE = 10;

    public final LiveData<PagedList<Post>> itemPagedList;
    /**
     * Passed to every PostDataSource the factory creates, so the LiveData stays the same across
     * invalidations.
     */
    private final MutableLiveData<AdTask> requestState = new MutableLiveData<>();

    public PostViewModel(String urlApi, String categories) {
        WordPressApi api = WordPressApi.create(urlApi);
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();
        // LivePagedListBuilder calls create again after each invalidation and builds a new
        // PagedList from the new source.
        itemPagedList = new LivePagedListBuilder<>(new DataSource.Factory<Integer, Post>() {
            @NonNull
            @Override
            public DataSource<Integer, Post> create() {
                return new PostDataSource(api, categories, requestState);
            }
        }, config).build();
    }

    public LiveData<AdTask> getRequestState() {
        return requestState;
    }

    /**
     * Drops the loaded pages and loads the first page again.
     */
    public void refresh() {
        // The value is null until the first PagedList has been built, and refresh does nothing
        // then.
        PagedList<Post> pagedList = itemPagedList.getValue();
        if (pagedList != null) {
            // Invalidating makes the builder create a new source, which calls loadInitial for page
            // 1 again.
            pagedList.getDataSource().invalidate();
        }
    }
}
