/*
 * Stores one loadInitial request, its parameters and its initial-load callback, and replays the
 * request when onComplete is called. The fields are final and set only in the constructor, so the
 * replay asks for the same first page and hands results to the same callback.
 */
package app.wordpress.ui;

import androidx.paging.PageKeyedDataSource;

import ads.ui.LoadCallback;

import jp.LorveNor.Uma_Musume.wordpress.PostDataSource$1;
import jp.LorveNor.Uma_Musume.wordpress.model.Post;

public final class InitialLoadCallback implements LoadCallback {
  public final PostDataSource$1 dataSource;

  public final PageKeyedDataSource.LoadInitialParams<Integer> params;

  public final PageKeyedDataSource.LoadInitialCallback<Integer, Post> callback;

  public InitialLoadCallback(PostDataSource$1 dataSource, PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Post> callback) {
    this.dataSource = dataSource;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void onComplete() {
    final PostDataSource$1 dataSource = this.dataSource;
    final PageKeyedDataSource.LoadInitialParams<Integer> params = this.params;
    final PageKeyedDataSource.LoadInitialCallback<Integer, Post> callback = this.callback;
    // Dispatched to the object in the data source's this$0 field.
    dataSource.this$0.loadInitial(params, callback);
  }
}
