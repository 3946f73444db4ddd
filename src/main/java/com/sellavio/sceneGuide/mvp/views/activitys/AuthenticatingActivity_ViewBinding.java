/*
 * Binds and releases the single topLayout field of AuthenticatingActivity through butterknife's
 * Unbinder. The one-argument constructor searches the window's decor view. unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AuthenticatingActivity_ViewBinding implements Unbinder {
    private AuthenticatingActivity target;

    public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticatingActivity_ViewBinding(AuthenticatingActivity target, View source) {
        this.target = target;

        // Throws if the layout has no topLayout view of type TopLayout.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    }

    @Override
    public void unbind() {
        AuthenticatingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLayout = null;
    }
}
