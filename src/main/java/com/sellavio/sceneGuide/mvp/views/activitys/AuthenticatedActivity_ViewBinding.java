/*
 * Connects AuthenticatedActivity's @BindView fields to the views of its layout through
 * butterknife's Unbinder. A constructor looks up each id in a source view and stores the cast
 * result straight into the activity's package-private fields. unbind sets the same fields back to
 * null. Both methods must list the same fields, and unbind may be called only once per instance.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AuthenticatedActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private AuthenticatedActivity target;

    public AuthenticatedActivity_ViewBinding(AuthenticatedActivity target) {
        // Without an explicit source, the window's decor view is searched; it contains the whole
        // content set from the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AuthenticatedActivity_ViewBinding(AuthenticatedActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or its view is not of the given class, quoting
        // the field description in the message. A layout missing any of these fifteen views
        // therefore fails here rather than later through a null field.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.enterpriseNameLayout = Utils.findRequiredViewAsType(source, R.id.enterpriseNameLayout, "field 'enterpriseNameLayout'", LinearLayout.class);
        target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpriseName, "field 'enterpriseName'", TextView.class);
        target.enterpriseLegalPersonNameLayout = Utils.findRequiredViewAsType(source, R.id.enterpriseLegalPersonNameLayout, "field 'enterpriseLegalPersonNameLayout'", LinearLayout.class);
        target.enterpriseLegalPersonName = Utils.findRequiredViewAsType(source, R.id.enterpriseLegalPersonName, "field 'enterpriseLegalPersonName'", TextView.class);
        target.IDcardFront = Utils.findRequiredViewAsType(source, R.id.IDcardFront, "field 'IDcardFront'", ImageView.class);
        target.IDcardVerso = Utils.findRequiredViewAsType(source, R.id.IDcardVerso, "field 'IDcardVerso'", ImageView.class);
        target.businessLicenseLayout = Utils.findRequiredViewAsType(source, R.id.businessLicenseLayout, "field 'businessLicenseLayout'", LinearLayout.class);
        target.businessLicense = Utils.findRequiredViewAsType(source, R.id.businessLicense, "field 'businessLicense'", ImageView.class);
        target.enterpriseLicenseNumberLayout = Utils.findRequiredViewAsType(source, R.id.enterpriseLicenseNumberLayout, "field 'enterpriseLicenseNumberLayout'", LinearLayout.class);
        target.enterpriseLicenseNumberText = Utils.findRequiredViewAsType(source, R.id.enterpriseLicenseNumberText, "field 'enterpriseLicenseNumberText'", TextView.class);
        target.enterpriseLicenseNumber = Utils.findRequiredViewAsType(source, R.id.enterpriseLicenseNumber, "field 'enterpriseLicenseNumber'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.enterpriseNameText = Utils.findRequiredViewAsType(source, R.id.enterpriseNameText, "field 'enterpriseNameText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the reference be cleared before the fields are nulled;
        // a second call throws IllegalStateException.
        AuthenticatedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each bound field drops the activity's references to its views, so this list must
        // match the fields assigned in the constructor.
        target.topLayout = null;
        target.type = null;
        target.enterpriseNameLayout = null;
        target.enterpriseName = null;
        target.enterpriseLegalPersonNameLayout = null;
        target.enterpriseLegalPersonName = null;
        target.IDcardFront = null;
        target.IDcardVerso = null;
        target.businessLicenseLayout = null;
        target.businessLicense = null;
        target.enterpriseLicenseNumberLayout = null;
        target.enterpriseLicenseNumberText = null;
        target.enterpriseLicenseNumber = null;
        target.phoneNumber = null;
        target.enterpriseNameText = null;
    }
}
