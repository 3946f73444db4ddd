/*
 * Assigns AuthenticationTypeActivity's topLayout and its two SuperTextView buttons from a source
 * view, by default the window's decor view, and nulls them in unbind. A lookup throws, naming the
 * field, when a view is missing or is not of the expected class. unbind can run only once per
 * instance.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class AuthenticationTypeActivity_ViewBinding implements Unbinder {
    private AuthenticationTypeActivity target;

    public AuthenticationTypeActivity_ViewBinding(AuthenticationTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticationTypeActivity_ViewBinding(AuthenticationTypeActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.enterpriseAuthentication = Utils.findRequiredViewAsType(source, R.id.enterpriseAuthentication, "field 'enterpriseAuthentication'", SuperTextView.class);
        target.personalCertificate = Utils.findRequiredViewAsType(source, R.id.personalCertificate, "field 'personalCertificate'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first makes a second unbind fail with
        // IllegalStateException instead of touching the activity again.
        AuthenticationTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLayout = null;
        target.enterpriseAuthentication = null;
        target.personalCertificate = null;
    }
}
