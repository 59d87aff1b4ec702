/*
 * Refreshes the page of fragment.this$0 when clicked; the clicked view itself is ignored.
 */
package app.wordpress.ui;

import android.view.View;

import jp.LorveNor.Uma_Musume.wordpress.PageFragment$1;

public final class PageClickListener implements View.OnClickListener {
  public final PageFragment$1 fragment;

  public PageClickListener(PageFragment$1 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.this$0.refresh();
  }
}
