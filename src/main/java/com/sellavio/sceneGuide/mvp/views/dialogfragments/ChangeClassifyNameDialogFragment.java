/*
 * Modal dialog for editing a single name. It shows an optional title and a pre-filled name taken
 * from its arguments, and it applies the RegexpUtils emoji filter to the input. On confirm it
 * passes non-empty text to the host activity through MyDialogFragment_Listener, then hides the
 * keyboard and closes. The host is bound as the listener in onAttach, views are injected in
 * onCreateView and released in onDestroyView.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

public class ChangeClassifyNameDialogFragment extends DialogFragment {
    private Unbinder bind;
    public View rootView;

    //自定义接口
    private MyDialogFragment_Listener myDialogFragment_Listener;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(ViewIds.confirmButton)
    TextView confirmButton;
    @BindView(ViewIds.storeTitle)
    EditText storeTitle;
    @BindView(ViewIds.titleName)
    TextView titleName;
    private String title;
    private String name;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement MyDialogFragment_Listener fails at
            // once with a ClassCastException naming that activity.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementon StyleAndSpaceListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setCancelable(false);//点击空白区域不可隐藏
        getDialog().requestWindowFeature(1);//无标题
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changeshopassistantname, null);

        //绑定
        bind = ButterKnife.bind(this, rootView);
        // Both arguments are optional; a missing Bundle or key leaves the field null, and initUI
        // then keeps the layout's own text.
        if(getArguments()!=null){
            title = getArguments().getString("title");
            name = getArguments().getString("name");
        }
        initUI();
        initUIEvent();
        return rootView;
    }


    private void initUI() {
        storeTitle.requestFocus();
        // ADJUST_RESIZE shrinks the dialog window to fit above the soft keyboard that the focused
        // field brings up.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (StringUtils.isNotEmpty(title)) {
            titleName.setText(title);
        }
        if (StringUtils.isNotEmpty(name)) {
            storeTitle.setText(name);
            LogUtil.Log("测试发送姓名------"+name+"====="+storeTitle);
        }
        // setFilters replaces any filters from the layout with the single filter returned by
        // RegexpUtils.isEmoji.
        storeTitle.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
    }

    private void initUIEvent() {

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden explicitly before dismissing, using the clicked button's
                // window token.
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                dismiss();
            }
        });
        //撤销

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; StringUtils.isNotEmpty checks length alone, so
                // a name made only of spaces is passed unchanged to the listener.
                if (StringUtils.isNotEmpty(storeTitle.getText().toString())) {
                    if (myDialogFragment_Listener!=null) {
                        myDialogFragment_Listener.changeClassifyName(storeTitle.getText().toString());
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                    dismiss();
                } else {
                    // The error message follows the caller's mode: with a title argument it
                    // reports an empty category name, and without one it reports an empty store
                    // name.
                    if (StringUtils.isNotEmpty(title)) {
                        ToastUtil.showToast(getActivity(), "分类名称不能为空", 1000);
                    } else {
                        ToastUtil.showToast(getActivity(), "店铺名称不能为空", 1000);
                    }
                }
            }
        });
        //确认
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; a second unbind would throw, so this pairs with the single
        // bind in onCreateView.
        bind.unbind();//解绑
    }

    /**
     * Receives the confirmed, non-empty name. The host activity implements it, and onAttach
     * enforces that.
     */
    public interface MyDialogFragment_Listener {
        void changeClassifyName(String name);
    }
}
