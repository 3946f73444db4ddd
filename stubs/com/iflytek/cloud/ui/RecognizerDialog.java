// Stand-in for iFlytek's RecognizerDialog (speech service, not served here): the project only holds
// a field of this type; a plain Dialog.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

public class RecognizerDialog extends Dialog {
    public RecognizerDialog(Context context) {
        super(context);
    }
}
