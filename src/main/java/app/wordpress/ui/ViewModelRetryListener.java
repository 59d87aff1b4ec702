/*
 * Retry in the error dialog calls onComplete on the AdTask's stored callback, which reruns
 * whatever load that callback holds. The task is fixed at construction, so every retry targets the
 * same one.
 */
package app.wordpress.ui;

import ads.ui.AdTask;
import app.base.main.ui.ErrorDialog;

import com.google.android.gms.ads.InterstitialAd;

import jp.LorveNor.Uma_Musume.wordpress.WordPressFragment;

public final class ViewModelRetryListener implements ErrorDialog.RetryListener {
  public final AdTask viewModel;

  public ViewModelRetryListener(AdTask viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onRetryClicked() {
    final AdTask viewModel = this.viewModel;
    final InterstitialAd mInterstitialAd = WordPressFragment.mInterstitialAd;
    viewModel.callback.onComplete();
  }
}
