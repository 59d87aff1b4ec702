package app.wordpress.ui;

import ads.ui.LoadCallback;

import jp.LorveNor.Uma_Musume.wordpress.PostDataSource$2;

public final class AfterRetryCallback implements LoadCallback {
  public final PostDataSource$2 dataSource;

  public final i.t.f.f_2 params;

  public final i.t.f.a callback;

  public AfterRetryCallback(PostDataSource$2 dataSource, i.t.f.f_2 params, i.t.f.a callback) {
    this.dataSource = dataSource;
    this.params = params;
    this.callback = callback;
  }

  /**
   * Same behaviour as AfterLoadCallback: loadAfter with the stored params and callback.
   */
  @Override
  public void onComplete() {
    final PostDataSource$2 dataSource = this.dataSource;
    final i.t.f.f_2 params = this.params;
    final i.t.f.a callback = this.callback;
    dataSource.this$0.loadAfter(params, callback);
  }
}
