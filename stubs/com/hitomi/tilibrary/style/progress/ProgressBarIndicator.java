// Stand-in for Transferee's ProgressBarIndicator (library not served here): the preview's loading indicator.
package com.hitomi.tilibrary.style.progress;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarIndicator {
    public View create(Context context) {
        return new ProgressBar(context);
    }
}
