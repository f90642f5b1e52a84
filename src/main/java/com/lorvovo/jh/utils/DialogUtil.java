/*
 * Shows alert dialogs and keeps the last one in a field so it can be closed later. show and
 * showCustom first call dismiss, so at most one dialog is held at a time. They then build the
 * dialog from the current context, title, message and button texts. A context must be set, by a
 * constructor or setContext, before any show.
 */
package com.lorvovo.jh.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: a title and a message with OK, and a second button when a negative text
 * or callback is given. Set up through a constructor or the setters; the last dialog shown can be
 * dismissed. A title of 0 (or null) shows none.
 */
public class DialogUtil {
    private Context context;
    private String title;
    private String message;
    private String positive;
    private String negative;
    private AlertDialog dialog;

    public DialogUtil() {
    }

    public DialogUtil(Context context) {
        this.context = context;
    }

    public DialogUtil(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    public DialogUtil(Context context, int title, int message) {
        // The two 0 ids leave both button texts null, so show labels the positive button with the
        // platform OK text and adds a negative button only when a negative callback is passed.
        this(context, title, message, 0, 0);
    }

    public DialogUtil(Context context, int title, int message, int positive, int negative) {
        this(context, text(context, title), text(context, message));
        this.positive = text(context, positive);
        this.negative = text(context, negative);
    }

    /**
     * text(ctx, 0) returns null with no resource lookup; any other id goes through getString.
     */
    private static String text(Context context, int res) {
        return res == 0 ? null : context.getString(res);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        show(null, null);
    }

    public void show(DialogPositiveCallback positiveCallback) {
        show(positiveCallback, null);
    }

    public void show(final DialogPositiveCallback positiveCallback, final DialogNegativeCallback negativeCallback) {
        // Closes the dialog from an earlier show, if it is still open, before the field is
        // replaced.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive != null ? positive : context.getString(android.R.string.ok), (d, which) -> {
                    if (positiveCallback != null) positiveCallback.onAgree();
                });
        // With neither a negative text nor a callback, the dialog has one button; a callback alone
        // gives a second button labelled with the platform cancel text.
        if (negative != null || negativeCallback != null) {
            builder.setNegativeButton(negative != null ? negative : context.getString(android.R.string.cancel), (d, which) -> {
                if (negativeCallback != null) negativeCallback.onCancel();
            });
        }
        dialog = builder.show();
    }

    /**
     * Shows the given view as the whole dialog; its own buttons call dismiss().
     */
    public void showCustom(View view) {
        dismiss();
        dialog = new AlertDialog.Builder(context).setView(view).show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Cleared even when the dialog's own buttons already closed it, so a later dismiss does
        // nothing.
        dialog = null;
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface DialogPositiveCallback {
        void onAgree();
    }

    public interface DialogNegativeCallback {
        void onCancel();
    }
}
