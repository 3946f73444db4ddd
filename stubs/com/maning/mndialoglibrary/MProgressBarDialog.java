// Stand-in for MNProgressHUD's MProgressBarDialog (library not served here): a dialog with a
// horizontal progress bar and a message.
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * showProgress expects 0 to 100, updates the bar and message, and shows the non-cancelable dialog
 * on its first call.
 */
public class MProgressBarDialog {
    private final Dialog mDialog;
    private final ProgressBar mProgressBar;
    private final TextView mMessage;

    private MProgressBarDialog(Builder builder) {
        mDialog = new Dialog(builder.mContext);
        mDialog.setCancelable(false);
        LinearLayout content = new LinearLayout(builder.mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * builder.mContext.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        mProgressBar = new ProgressBar(builder.mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mMessage = new TextView(builder.mContext);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(mMessage);
        mDialog.setContentView(content);
        if (builder.mWindowColor != 0 && mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.mWindowColor));
        }
    }

    public void showProgress(int progress, String message) {
        mProgressBar.setProgress(progress);
        mMessage.setText(message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mStyle;
        private int mWindowColor;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Stored but never read, so the bar is always horizontal, unlike MNProgressHUD, which also
         * offers a circular style.
         */
        public Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        public Builder setBackgroundWindowColor(int color) {
            mWindowColor = color;
            return this;
        }

        public MProgressBarDialog build() {
            return new MProgressBarDialog(this);
        }
    }
}
