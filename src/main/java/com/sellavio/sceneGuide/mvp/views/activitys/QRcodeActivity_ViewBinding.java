/*
 * Binds the QR screen's top bar, QR image, head image and name text to QRcodeActivity fields, and
 * nulls them on unbind. Each lookup throws if its id is missing under the root view or the view
 * has another class.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class QRcodeActivity_ViewBinding implements Unbinder {
    private QRcodeActivity target;

    /**
     * Uses the window's decor view as the root, so call it after the content view is set.
     */
    public QRcodeActivity_ViewBinding(QRcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRcodeActivity_ViewBinding(QRcodeActivity target, View source) {
        this.target = target;
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        QRcodeActivity target = this.target;
        // Reached on a second unbind, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topLayout = null;
        target.qrCode = null;
        target.headImage = null;
        target.name = null;
    }
}
