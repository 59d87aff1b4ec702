/*
 * When run, fills the page view: it shows or hides the featured image, then loads the page HTML
 * into the web view.
 */
package app.wordpress.ui;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.wordpress.PageFragment$1;
import jp.LorveNor.Uma_Musume.wordpress.model.Page;

public final class PageContentLoader implements Runnable {
  public final PageFragment$1 fragment;

  public final Page page;

  public final StringBuilder html;

  public PageContentLoader(PageFragment$1 fragment, Page page, StringBuilder html) {
    this.fragment = fragment;
    this.page = page;
    this.html = html;
  }

  @Override
  public void run() {
    final PageFragment$1 fragment = this.fragment;
    final Page page = this.page;
    final StringBuilder html = this.html;
    // Only the first featured media item is used; a null or empty array hides the image view.
    if (page.getEmbeded().getFeaturedMedia() != null && page.getEmbeded().getFeaturedMedia().length > 0) {
      final RequestCreator builder = Picasso.get().load(page.getEmbeded().getFeaturedMedia()[0].getSourceUrl());
      // If loading fails, Picasso shows the loading_error drawable in its place.
      builder.error(R.drawable.loading_error);
      builder.into(fragment.this$0.imgFeatured, null);
      fragment.this$0.imgFeatured.setVisibility(View.VISIBLE);
    } else {
      fragment.this$0.imgFeatured.setVisibility(View.GONE);
    }
    // The page link is the base URL, so relative links and images in the HTML resolve against it;
    // the last argument is the history URL.
    fragment.this$0.webView.loadDataWithBaseURL(page.getLink(), html.toString(), "text/html", "UTF-8", "");
  }
}
