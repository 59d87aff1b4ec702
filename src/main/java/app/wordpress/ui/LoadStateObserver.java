/*
 * Reacts to each new AdTask state by switching the swipe-refresh spinner on for RUNNING and off
 * for every other status. A FAILED state also posts a RetryDialogRunnable to the UI thread, so the
 * spinner is already stopped when the retry dialog opens.
 */
package app.wordpress.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.ui.AdTask;

import androidx.lifecycle.Observer;

import jp.LorveNor.Uma_Musume.wordpress.WordPressFragment;

public final class LoadStateObserver implements Observer<AdTask> {
  public final WordPressFragment fragment;

  public final SwipeRefreshLayout swipeRefresh;

  public LoadStateObserver(WordPressFragment fragment, SwipeRefreshLayout swipeRefresh) {
    this.fragment = fragment;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public void onChanged(AdTask it) {
    final WordPressFragment fragment = this.fragment;
    final SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
    final AdTask viewModel = it;
    if (viewModel.status == AdTask.Status.RUNNING) {
      swipeRefresh.setRefreshing(true);
    } else {
      swipeRefresh.setRefreshing(false);
    }
    if (viewModel.status == AdTask.Status.FAILED) {
      fragment.getActivity().runOnUiThread(new RetryDialogRunnable(fragment, viewModel));
    }
  }
}
