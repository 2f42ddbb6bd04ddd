/*
 * Each show method builds one AlertDialog on the given context, links every way the dialog can
 * close to the Result, and shows it. The method returns before the user answers, so the caller has
 * to wait for gotResult.
 */
package com.zennomex.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Native dialogs for the page's alert(), confirm() and prompt(). Each answer reaches the page
 * through the given Result exactly once.
 */
public class CordovaDialogsHelper {
    private final Context context;

    /**
     * AlertDialog needs an Activity context. An application context cannot show the window.
     */
    public CordovaDialogsHelper(Context context) {
        this.context = context;
    }

    public void showAlert(String message, final Result result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setMessage(message);
        dlg.setTitle("Alert");
        // Back or a tap outside closes the alert like OK does.
        dlg.setCancelable(true);
        dlg.setPositiveButton(android.R.string.ok, (dialog, which) -> result.gotResult(true, null));
        // Cancelling an alert answers true, the same as OK, so the page sees it as acknowledged
        // either way.
        dlg.setOnCancelListener(dialog -> result.gotResult(true, null));
        dlg.show();
    }

    public void showConfirm(String message, final Result result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setMessage(message);
        dlg.setTitle("Confirm");
        dlg.setCancelable(true);
        dlg.setPositiveButton(android.R.string.ok, (dialog, which) -> result.gotResult(true, null));
        dlg.setNegativeButton(android.R.string.cancel, (dialog, which) -> result.gotResult(false, null));
        // Cancelling a confirm answers false, the same as the Cancel button.
        dlg.setOnCancelListener(dialog -> result.gotResult(false, null));
        dlg.show();
    }

    /**
     * Unlike the alert and the confirm, the prompt has no title.
     */
    public void showPrompt(String message, String defaultValue, final Result result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setMessage(message);
        final EditText input = new EditText(context);
        // A null default leaves the field empty.
        if (defaultValue != null) {
            input.setText(defaultValue);
        }
        dlg.setView(input);
        // The prompt cannot be cancelled, so no cancel listener is needed: only OK or Cancel can
        // close it.
        dlg.setCancelable(false);
        // The text is read when OK is tapped, so the value is what the user typed, possibly an
        // empty string but not null. Cancel sends null.
        dlg.setPositiveButton(android.R.string.ok, (dialog, which) -> result.gotResult(true, input.getText().toString()));
        dlg.setNegativeButton(android.R.string.cancel, (dialog, which) -> result.gotResult(false, null));
        dlg.show();
    }

    /**
     * success is true for OK in all three dialogs and for a cancelled alert. value is non-null
     * only after OK on a prompt.
     */
    public interface Result {
        void gotResult(boolean success, String value);
    }
}
