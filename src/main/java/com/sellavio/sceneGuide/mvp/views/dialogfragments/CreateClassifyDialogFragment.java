/*
 * Collects a new sub-category name in a dialog that only its buttons can close. onAttach binds the
 * host activity as the listener. onCreateView sets the title, clears the field and attaches an
 * input filter. Confirm checks the name and sends it before dismissing.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * Dialog for the name of a new sub-category. The confirmed name goes to the host activity through
 * MyDialogFragment_Listener.
 */
public class CreateClassifyDialogFragment extends DialogFragment {
    public View rootView;
    private TextView titleName;
    private EditText storeTitle;
    private MyDialogFragment_Listener myDialogFragment_Listener;

    /**
     * The empty public constructor lets the framework recreate the fragment after a configuration
     * change.
     */
    public CreateClassifyDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException error) {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the activity.
            throw new ClassCastException(activity.toString() + " must implement MyDialogFragment_Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        // The dialog uses the same layout as the shop-assistant name dialog, with only the title
        // text changed.
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changeshopassistantname, null);
        titleName = rootView.findViewById(R.id.titleName);
        storeTitle = rootView.findViewById(R.id.storeTitle);
        // A missing or empty "title" argument keeps the title from the layout.
        if (getArguments() != null && StringUtils.isNotEmpty(getArguments().getString("title"))) {
            titleName.setText(getArguments().getString("title"));
        }
        // The field always starts blank. Nothing is prefilled.
        storeTitle.setText("");
        storeTitle.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setFilters installs RegexpUtils.isEmoji() as the field's input filter array, so every
        // edit passes through it.
        storeTitle.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
        rootView.findViewById(R.id.cancelButton).setOnClickListener(view -> {
            hideSoftInput(view);
            dismiss();
        });
        rootView.findViewById(R.id.confirmButton).setOnClickListener(view -> {
            String name = storeTitle.getText().toString();
            // isEmpty is true only for an empty string, so "   " skips this branch and goes on to
            // checkEditViewCanNodate.
            if (StringUtils.isEmpty(name)) {
                ToastUtil.showToast(getActivity(), "分类名称不能为空", 1000);
            } else if (RegexpUtils.checkEditViewCanNodate(name)) {
                // The listener gets the name before the dialog is dismissed.
                myDialogFragment_Listener.getDataFrom_DialogFragment2(name);
                hideSoftInput(view);
                dismiss();
            }
        });
        return rootView;
    }

    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface MyDialogFragment_Listener {
        /**
         * Receives the confirmed category name exactly as it was typed.
         */
        void getDataFrom_DialogFragment2(String classifyName);
    }
}
