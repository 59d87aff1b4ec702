/*
 * A dialog fragment that shows an error message with Retry and Cancel buttons. newInstance builds
 * it, and show attaches it under TAG. Retry calls back into the listener the dialog was built
 * with.
 */
package app.base.main.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.LorveNor.Uma_Musume.R;

/**
 * Shows a load error's message; Retry hands over to the RetryListener.
 */
public class ErrorDialog extends DialogFragment {

    public static final String TAG = "ErrorDialog";
    private static final String ARG_MESSAGE = "message";

    /**
     * newInstance sets this field directly; the arguments Bundle carries only the message.
     */
    private RetryListener retryListener;

    public static ErrorDialog newInstance(String message, RetryListener retryListener) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.retryListener = retryListener;
        return dialog;
    }

    public static void show(FragmentManager fragmentManager, ErrorDialog dialog) {
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    // With no listener, Retry only closes the dialog, as an AlertDialog button
                    // does by default.
                    if (retryListener != null) retryListener.onRetryClicked();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface RetryListener {
        void onRetryClicked();
    }
}
