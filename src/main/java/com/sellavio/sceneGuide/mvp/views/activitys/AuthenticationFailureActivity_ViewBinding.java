/*
 * Binds AuthenticationFailureActivity's topLayout, failureInfo and resubmit fields from a source
 * view, by default the window's decor view, and clears them in unbind. Each lookup throws when its
 * id is missing or its view has another type. unbind throws IllegalStateException on a second call
 * because target is already null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AuthenticationFailureActivity_ViewBinding implements Unbinder {
    private AuthenticationFailureActivity target;

    public AuthenticationFailureActivity_ViewBinding(AuthenticationFailureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticationFailureActivity_ViewBinding(AuthenticationFailureActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.failureInfo = Utils.findRequiredViewAsType(source, R.id.failureInfo, "field 'failureInfo'", TextView.class);
        target.resubmit = Utils.findRequiredViewAsType(source, R.id.resubmit, "field 'resubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthenticationFailureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches a repeated unbind.
        this.target = null;

        target.topLayout = null;
        target.failureInfo = null;
        target.resubmit = null;
    }
}
