/*
 * When run, opens an error dialog with the failed task's message in the fragment's child fragment
 * manager. Its retry action is a ViewModelRetryListener for the same AdTask, so retrying reruns
 * that task's stored callback.
 */
package app.wordpress.ui;

import androidx.fragment.app.Fragment;

import ads.ui.AdTask;
import app.base.main.ui.ErrorDialog;

import jp.LorveNor.Uma_Musume.wordpress.WordPressFragment;

public final class RetryDialogRunnable implements Runnable {
  public final WordPressFragment fragment;

  public final AdTask viewModel;

  public RetryDialogRunnable(WordPressFragment fragment, AdTask viewModel) {
    this.fragment = fragment;
    this.viewModel = viewModel;
  }

  @Override
  public void run() {
    final Fragment fragment = this.fragment;
    final AdTask viewModel = this.viewModel;
    final ErrorDialog dialog = ErrorDialog.newInstance(viewModel.message, new ViewModelRetryListener(viewModel));
    ErrorDialog.show(fragment.getChildFragmentManager(), dialog);
  }
}
