/*
 * Retry in the error dialog refreshes fragment.this$0, the same action as the snackbar's retry
 * button.
 */
package app.wordpress.ui;

import app.base.main.ui.ErrorDialog;

import jp.LorveNor.Uma_Musume.wordpress.PageFragment$1;

public final class PageRetryListener implements ErrorDialog.RetryListener {
  public final PageFragment$1 fragment;

  public PageRetryListener(PageFragment$1 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetryClicked() {
    fragment.this$0.refresh();
  }
}
