/*
 * Shows a non-cancelable, full-width panel with three actions: leave the hosting
 * SelectMarkingsActivity, close the dialog, or open SchemeMineDetailActivity for the scheme whose
 * id came in the arguments. onCreateView binds the views, reads the id, wires the click handlers,
 * then walks the whole view tree so touches outside text fields go to the keyboard-hiding helper.
 * show is overridden to add the fragment with a commit that tolerates state loss, and
 * onDestroyView releases the bindings.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;

import java.lang.reflect.Field;

public class ShareSchemeDialogFragment extends DialogFragment {
    public View parentView;

    @BindView(ViewIds.backlayout)
    LinearLayout backlayout;

    @BindView(ViewIds.continueCollocate)
    LinearLayout continueCollocate;

    @BindView(ViewIds.checkScheme)
    LinearLayout checkScheme;

    @BindView(ViewIds.firstLayout)
    LinearLayout firstLayout;

    @BindView(ViewIds.friendLayout)
    LinearLayout friendLayout;

    @BindView(ViewIds.weixinLayout)
    LinearLayout weixinLayout;

    @BindView(ViewIds.pengyouquanLayout)
    LinearLayout pengyouquanLayout;

    @BindView(ViewIds.qqLayout)
    LinearLayout qqLayout;

    Unbinder unbinder;

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // An empty ColorDrawable replaces the default window background, so only the inflated
        // layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe flags to false through
            // reflection before the fragment is added. If the fields cannot be found or set, the
            // error is only printed and the fragment is still added.
            Class<?> c = DialogFragment.class;
            Object obj = this;
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false);
            Field shownByMe = c.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where a plain commit would throw. The transaction is lost if the activity is
        // later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches do not close this dialog. Only continueCollocate
        // dismisses it; the other two buttons act on the hosting activity instead.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        parentView = inflater.inflate(R.layout.layout_share_save_work, null);
        unbinder = ButterKnife.bind(this, parentView);

        // Without arguments, id stays 0, which the checkScheme handler treats as no id.
        if (getArguments() != null) {
            id = getArguments().getLong("id");
        }
        initUI();
        initUIEvent();
        initData();
        setupUI(parentView);
        return parentView;
    }

    /**
     * 点击空白区域 自动隐藏软键盘
     */
    public void setupUI(View view) {
        // Recurses through every descendant view. Each non-EditText view gets a touch listener
        // that calls the keyboard helper and returns false, so the touch is not consumed and
        // clicks still work. EditText views are skipped, so tapping them can still bring up the
        // keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ProductDialogFragment.hideSoftKeyboard(getActivity(), v);
                    return false;
                }
            });
        }

        //如果是个ViewGroup或者是ViewGroup的子类
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields. It relies on onCreateView having set unbinder, and a
        // second call throws.
        unbinder.unbind();
    }

    private void initUIEvent() {
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof SelectMarkingsActivity) {
                    ((SelectMarkingsActivity) getActivity()).finish();
                }
            }
        });

        continueCollocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        checkScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SchemeMineDetailActivity.class);
                Bundle bundle = new Bundle();
                SchemeStoreVO schemeStoreVO = new SchemeStoreVO();
                // Only a positive id is copied, as a string, so when no id was given the
                // SchemeStoreVO is sent with no id set.
                if (id > 0) {
                    schemeStoreVO.setId(String.valueOf(id));
                }
                bundle.putSerializable("schemeStoreVO", schemeStoreVO);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing after startActivity removes the calling screen, so Back from the
                // detail screen does not return to it.
                if (getActivity() instanceof SelectMarkingsActivity) {
                    ((SelectMarkingsActivity) getActivity()).finish();
                }
            }
        });
    }

    private void initData() {
    }

    private void initUI() {
    }

    private long id;
}
