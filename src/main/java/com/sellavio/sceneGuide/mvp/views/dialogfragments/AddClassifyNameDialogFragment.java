/*
 * A non-cancelable dialog edits one name and hands it to the host activity. onAttach casts the
 * activity to MyDialogFragment_Listener. onCreateView binds the views with ButterKnife, reads the
 * optional "title" and "name" arguments, then runs initUI and initUIEvent in that order, since
 * both use the bound views. Confirm passes the text to the listener only when it is non-empty and
 * RegexpUtils.checkEditViewCanNodate accepts it, then hides the keyboard and dismisses.
 * onDestroyView releases the bindings.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

public class AddClassifyNameDialogFragment extends DialogFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * four bound view fields.
     */
    private Unbinder bind;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.storeTitle)
    EditText storeTitle;
    @BindView(R.id.titleName)
    TextView titleName;
    public View rootView;
    private MyDialogFragment_Listener myDialogFragment_Listener;
    /**
     * Both come from the arguments and stay null without them; a non-empty title also picks which
     * empty-name toast the confirm button shows.
     */
    private String title;
    private String name;

    public AddClassifyNameDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement MyDialogFragment_Listener; otherwise the cast fails
            // and attaching throws a ClassCastException.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException error) {
            throw new ClassCastException(activity.toString() + " must implementon StyleAndSpaceListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches don't close the dialog, so only the two buttons dismiss
        // it.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changeshopassistantname, null);
        bind = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            name = getArguments().getString("name");
        }
        initUI();
        initUIEvent();
        return rootView;
    }

    private void initUI() {
//获取焦点
        storeTitle.requestFocus();
        //软键盘弹出时调整布局大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (StringUtils.isNotEmpty(title)) {
            titleName.setText(title);
        }
        if (StringUtils.isNotEmpty(name)) {
            storeTitle.setText(name);
        }
// setFilters replaces any filters declared on the field, so this is the only filter left on it.
storeTitle.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});

    }

    private void initUIEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNotEmpty(storeTitle.getText().toString())) {
                    // When this check fails nothing happens here, and the dialog stays open with
                    // its text.
                    if(   RegexpUtils.checkEditViewCanNodate(storeTitle.getText().toString())){
                            if (myDialogFragment_Listener != null) {
                                myDialogFragment_Listener.getDataFrom_DialogFragment(storeTitle.getText().toString());
                            }
                            InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            dismiss();
                    }
                } else {
                    // For example, opened with a "title" argument the toast says the category name
                    // can't be empty; opened without one it says the store name can't be empty.
                    if (StringUtils.isNotEmpty(title)) {
                        ToastUtil.showToast(getActivity(), "分类名称不能为空", 1000);
                    } else {
                        ToastUtil.showToast(getActivity(), "店铺名称不能为空", 1000);
                    }
                }
            }
        });
    }

    public interface MyDialogFragment_Listener {
        void getDataFrom_DialogFragment(String data);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per destroyed view; a second unbind on the same Unbinder throws
        // IllegalStateException.
        bind.unbind();
    }

}
