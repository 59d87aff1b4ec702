/*
 * Lets ViewModelProvider build a PostViewModel, which has no no-argument constructor, from the
 * stored URL and category string.
 */
package jp.LorveNor.Uma_Musume.wordpress;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the PostViewModel of one API URL and category list.
 */
public class PostViewModelFactory implements ViewModelProvider.Factory {

    private final String urlApi;
    private final String categories;

    public PostViewModelFactory(Activity activity, String urlApi, String categories) {
        this.urlApi = urlApi;
        this.categories = categories;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked, so a PostViewModel is returned for whatever class is requested.
        return (T) new PostViewModel(urlApi, categories);
    }
}
