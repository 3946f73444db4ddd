/*
 * A full-screen, cancelable dialog with a transparent window background shows the publish layout,
 * and its only wired control is a cancel button that dismisses it. The inflated view is cached in
 * parentView and returned again whenever the dialog's view is recreated. When the dialog is
 * dismissed, the host activity is told through its own onDismiss if it implements
 * DialogInterface.OnDismissListener.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellavio.sceneGuide.R;

public class PublishDialogFragment extends DialogFragment {
    private View parentView;

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // A fully transparent color replaces the default dialog frame, so only the layout's own
        // drawing shows over the stretched window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setCancelable(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated and wired only once. Later calls hand back the same instance, so
        // its listeners and state carry over.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.layout_dialogfragment_publish, container, false);
            initUI();
            initData();
        } else {
            // A View can have only one parent, and adding the cached view to the new container
            // while it is still attached to the old one would throw IllegalStateException.
            ViewGroup viewGroup = (ViewGroup) parentView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(parentView);
            }
        }
        return parentView;
    }

    private void initUI() {
        parentView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishDialogFragment.this.dismiss();
            }
        });
    }

    private void initData() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // The listener is forwarded to the activity after the fragment's own dismissal handling
        // has run.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
