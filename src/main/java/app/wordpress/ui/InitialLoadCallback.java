package app.wordpress.ui;

import ads.ui.LoadCallback;

import jp.LorveNor.Uma_Musume.wordpress.PostDataSource$1;

public final class InitialLoadCallback implements LoadCallback {
  public final PostDataSource$1 dataSource;

  public final i.t.f.e params;

  public final i.t.f.c_2 callback;

  public InitialLoadCallback(PostDataSource$1 dataSource, i.t.f.e params, i.t.f.c_2 callback) {
    this.dataSource = dataSource;
    this.params = params;
    this.callback = callback;
  }

  /**
   * Runs loadInitial again with the params and callback captured at construction.
   */
  @Override
  public void onComplete() {
    final PostDataSource$1 dataSource = this.dataSource;
    final i.t.f.e params = this.params;
    final i.t.f.c_2 callback = this.callback;
    dataSource.this$0.loadInitial(params, callback);
  }
}
