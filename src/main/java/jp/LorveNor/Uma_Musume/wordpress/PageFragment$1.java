/*
 * Retrofit callback that turns a page response into UI work posted to the activity's main thread.
 * It builds the page's HTML itself and reads the fragment's rtlEnabled for the text direction.
 * Display and error handling are left to the runnables it creates, each given this callback so it
 * can reach the fragment.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import androidx.fragment.app.FragmentActivity;

import app.wordpress.ui.ErrorDialogRunnable;
import app.wordpress.ui.ErrorSnackbarRunnable;
import app.wordpress.ui.PageContentLoader;

import jp.LorveNor.Uma_Musume.wordpress.model.Page;
import jp.LorveNor.Uma_Musume.wordpress.model.RequestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to PageFragment.refresh: the page's HTML, an error dialog for an API error, or a snackbar
 * when the request failed; both offer a retry that refreshes.
 */
public final class PageFragment$1 implements Callback<Page> {
    public final PageFragment this$0;

    public PageFragment$1(PageFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(Call<Page> call, Response<Page> response) {
        FragmentActivity activity = this$0.getActivity();
        // Once the fragment is detached, getActivity returns null and the response is dropped.
        if (activity == null) return;
        if (response.isSuccessful()) {
            Page page = response.body();
            // With RTL on, the root element carries dir='rtl', so the WebView lays the content out
            // right to left.
            StringBuilder html = new StringBuilder(this$0.rtlEnabled ? "<html dir='rtl'>" : "<html>");
            // The style caps images at the view's width and keeps their aspect ratio.
            html.append("<head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>");
            // The rendered title goes into an h3 above the page content.
            html.append(String.format("<h3>%s</h3>", page.getTitle().getRendered()));
            html.append(page.getContent().getRendered()).append("</body></html>");
            activity.runOnUiThread(new PageContentLoader(this, page, html));
        } else {
            activity.runOnUiThread(new ErrorDialogRunnable(this, RequestError.of(response)));
        }
    }

    @Override
    public void onFailure(Call<Page> call, Throwable t) {
        FragmentActivity activity = this$0.getActivity();
        // A transport failure gets the same null-activity guard as a response.
        if (activity != null) activity.runOnUiThread(new ErrorSnackbarRunnable(this, t));
    }
}
