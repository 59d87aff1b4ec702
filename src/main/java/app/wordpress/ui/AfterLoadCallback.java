/*
 * Holds the parameters and callback of one loadAfter request and reruns that request when
 * onComplete fires. All three fields are set once in the constructor, so a rerun uses the same
 * page key and delivers to the same callback.
 */
package app.wordpress.ui;

import androidx.paging.PageKeyedDataSource;

import ads.ui.LoadCallback;

import jp.LorveNor.Uma_Musume.wordpress.PostDataSource$2;
import jp.LorveNor.Uma_Musume.wordpress.model.Post;

public final class AfterLoadCallback implements LoadCallback {
  public final PostDataSource$2 dataSource;

  public final PageKeyedDataSource.LoadParams<Integer> params;

  public final PageKeyedDataSource.LoadCallback<Integer, Post> callback;

  public AfterLoadCallback(PostDataSource$2 dataSource, PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Post> callback) {
    this.dataSource = dataSource;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void onComplete() {
    final PostDataSource$2 dataSource = this.dataSource;
    final PageKeyedDataSource.LoadParams<Integer> params = this.params;
    final PageKeyedDataSource.LoadCallback<Integer, Post> callback = this.callback;
    // The call goes to the object held in the data source's this$0 field.
    dataSource.this$0.loadAfter(params, callback);
  }
}
