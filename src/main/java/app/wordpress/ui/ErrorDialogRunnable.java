/*
 * When run, shows an error dialog for a failed page request, carrying the error's message and a
 * retry action. The retry action is a PageRetryListener bound to the same fragment, so tapping
 * retry refreshes that fragment's page.
 */
package app.wordpress.ui;

import app.base.main.ui.ErrorDialog;

import jp.LorveNor.Uma_Musume.wordpress.PageFragment$1;
import jp.LorveNor.Uma_Musume.wordpress.model.RequestError;

public final class ErrorDialogRunnable implements Runnable {
  public final PageFragment$1 fragment;

  public final RequestError error;

  public ErrorDialogRunnable(PageFragment$1 fragment, RequestError error) {
    this.fragment = fragment;
    this.error = error;
  }

  @Override
  public void run() {
    final PageFragment$1 fragment = this.fragment;
    final RequestError error = this.error;
    final ErrorDialog dialog = ErrorDialog.newInstance(error.getMessage(), new PageRetryListener(fragment));
    // Shown through the child fragment manager of fragment.this$0.
    ErrorDialog.show(fragment.this$0.getChildFragmentManager(), dialog);
  }
}
