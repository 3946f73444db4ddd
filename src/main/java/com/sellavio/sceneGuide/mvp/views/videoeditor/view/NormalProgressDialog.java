/*
 * Keeps at most one dialog in a static field, so a second showLoading replaces the first, and
 * stopLoading closes whichever one is open.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared, indeterminate progress dialog: showLoading opens it with a message, stopLoading
 * closes it.
 */
public class NormalProgressDialog {
    private static ProgressDialog mProgressDialog;

    public static void showLoading(Context context, String message, boolean cancelable) {
        // Closes any dialog still showing before the field is overwritten, so it is not left on
        // screen.
        stopLoading();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    public static void stopLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so it stops holding the dialog
        // and its context.
        mProgressDialog = null;
    }
}
