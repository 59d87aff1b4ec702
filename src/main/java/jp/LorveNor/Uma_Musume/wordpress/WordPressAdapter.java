/*
 * Paged RecyclerView adapter for WordPress posts. DIFF tells Paging which rows match and which
 * need rebinding. Each bind sets the title from rendered HTML and the date in medium format. It
 * loads the first featured image with Picasso, or hides the image, and sets a click that reports
 * the bound post.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;

import ads.ui.AdTemplate;

import jp.LorveNor.Uma_Musume.R;
import jp.LorveNor.Uma_Musume.wordpress.model.Post;

/**
 * One row per post: featured image, title and date; a tap goes to the listener.
 */
public class WordPressAdapter extends PagedListAdapter<Post, WordPressAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<Post> DIFF = new DiffUtil.ItemCallback<Post>() {
        @Override
        public boolean areItemsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
            // Rows count as the same post when their ids are equal, and areContentsTheSame then
            // decides on a rebind.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
            // Only the rendered title and content are compared, so a change to the date or image
            // alone does not rebind the row.
            return oldItem.getTitle().getRendered().equals(newItem.getTitle().getRendered())
                    && oldItem.getContent().getRendered().equals(newItem.getContent().getRendered());
        }
    };

    private final Context context;
    private final WordPressFragment.Listener listener;
    /**
     * Medium date style in the default locale, created once for each adapter.
     */
    private final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    public WordPressAdapter(Context context, WordPressFragment.Listener listener, AdTemplate template) {
        super(DIFF);
        this.context = context;
        this.listener = listener;
    }

    public WordPressAdapter(Context context, WordPressFragmentKT.Listener listener) {
        // The Kotlin fragment's listener is adapted by method reference into
        // WordPressFragment.Listener, with TEMPLATE1 as the template.
        this(context, listener::onWordPressItemClicked, AdTemplate.TEMPLATE1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wordpress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Post post = getItem(position);
        // Html.fromHtml turns tags and entities in the rendered title into styled text.
        holder.title.setText(Html.fromHtml(post.getTitle().getRendered()));
        // A missing date sets empty text, so a recycled row does not keep the previous post's
        // date.
        holder.date.setText(post.getDateGmt() == null ? "" : dateFormat.format(post.getDateGmt()));
        // The image shows only when embedded data exists and has at least one featured media
        // entry. The first entry's source URL is used.
        if (post.getEmbeded() != null && post.getEmbeded().getFeaturedMedia() != null
                && post.getEmbeded().getFeaturedMedia().length > 0) {
            holder.image.setVisibility(View.VISIBLE);
            // A failed load shows the loading_error drawable in place of the image.
            Picasso.get().load(post.getEmbeded().getFeaturedMedia()[0].getSourceUrl())
                    .error(R.drawable.loading_error).into(holder.image);
        } else {
            // GONE removes the image's space, so rows without a featured image collapse.
            holder.image.setVisibility(View.GONE);
        }
        // Set on every bind, so a recycled row's click reports the post now bound to it.
        holder.itemView.setOnClickListener(v -> listener.onWordPressItemClicked(post));
    }

    /**
     * The child views are looked up once when the holder is created and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
        }
    }
}
