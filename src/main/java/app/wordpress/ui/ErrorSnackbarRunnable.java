/*
 * Shows a long snackbar with a throwable's message over the activity's content view, plus a retry
 * action that refreshes the page through PageClickListener. The action is set up directly on the
 * action TextView inside the snackbar's content layout.
 */
package app.wordpress.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.wordpress.PageFragment$1;

public final class ErrorSnackbarRunnable implements Runnable {
  public final PageFragment$1 fragment;

  public final Throwable error;

  public ErrorSnackbarRunnable(PageFragment$1 fragment, Throwable error) {
    this.fragment = fragment;
    this.error = error;
  }

  @Override
  public void run() {
    final PageFragment$1 fragment = this.fragment;
    final Throwable error = this.error;
    final Snackbar snackbar = Snackbar.make(fragment.this$0.getActivity().findViewById(android.R.id.content), error.getMessage(), Snackbar.LENGTH_LONG);
    final CharSequence text = fragment.this$0.getString(R.string.retry);
    final View.OnClickListener listener = new PageClickListener(fragment);
    // The cast assumes the snackbar's first child is a SnackbarContentLayout; anything else throws
    // ClassCastException.
    final SnackbarContentLayout contentLayout = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0));
    final TextView tv = contentLayout.getActionView();
    // An empty retry string hides the action and clears its listener, so no tap can reach the
    // refresh.
    if (TextUtils.isEmpty(text)) {
      tv.setVisibility(View.GONE);
      tv.setOnClickListener(null);
    } else {
      tv.setVisibility(View.VISIBLE);
      tv.setText(text);
      // A tap first runs the refresh listener and then dismisses the snackbar.
      tv.setOnClickListener(v -> { listener.onClick(v); snackbar.dismiss(); });
    }
    snackbar.show();
  }
}
