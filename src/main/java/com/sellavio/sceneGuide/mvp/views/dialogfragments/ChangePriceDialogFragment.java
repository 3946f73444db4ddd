/*
 * Single-product price dialog: shows a market price passed in as "price", takes a new sale price
 * as free text and a switch state, and on confirm hands both to the host's
 * MyDialogFragment_Listener without validating them. The "isShow" argument hides or shows the
 * showPrice panel. When hosted by SchemeStoreDetailActivity, the switch starts at the opposite of
 * schemeStoreVO1.isShowPrice, and the listener's isShowPrice argument receives the switch's
 * checked state.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.suke.widget.SwitchButton;

import java.text.DecimalFormat;

/**
 * <br/>类描述：修改方案改价Dialog
 */
public class ChangePriceDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    public View rootView;

    @BindView(R.id.mininPrice)
    TextView mininPrice;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.salePrice)
    EditText salePrice;
    @BindView(R.id.hideButton)
    SwitchButton hideButton;
    @BindView(R.id.showPrice)
    LinearLayout showPrice;

    /**
     * Market price, defaulting to 0 when the argument is missing; only displayed, never compared
     * with the entered value.
     */
    private double price;

    /**
     * Default true keeps the panel visible when no arguments are given.
     */
    private boolean isShow = true;//是否显示控制面板

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            myDialogFragment_Listener = (MyDialogFragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implementon StyleAndSpaceListener");
        }
    }

    private MyDialogFragment_Listener myDialogFragment_Listener;

    public interface MyDialogFragment_Listener {
        void changePrice(String value, boolean isShowPrice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not cancelable, so only the two buttons close the dialog.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changeprice, null);
        unbinder = ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            price = getArguments().getDouble("price", 0f);
            isShow = getArguments().getBoolean("isShow", true);
        }

        // Visibility is reset to VISIBLE first and hidden only when isShow is false.
        showPrice.setVisibility(View.VISIBLE);
        Log.d("显示弹窗", isShow + "");
        if (!isShow) {
            showPrice.setVisibility(View.GONE);
        }

        initUI();
        initUIEvent();

        return rootView;
    }

    private void initUI() {
        // Without this host, or with a null schemeStoreVO1, the switch keeps its layout default.
        if (getActivity() != null && getActivity() instanceof SchemeStoreDetailActivity) {
            if (((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1 != null) {
                if (((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.isShowPrice) {
                    hideButton.setChecked(false);
                } else {
                    hideButton.setChecked(true);
                }
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//保留的两位小数

        // DecimalFormat "0.00" always gives two decimals, e.g. 12.5 shows as "12.50".
        mininPrice.setText("市场价 ￥" + decimalFormat.format(price));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mininPrice.getText().toString());
        // Index 4 skips the four-character prefix "市场价 ", so for 12.5 the span colors "￥12.50" to
        // the end.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep)), 4, mininPrice.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mininPrice.setText(spannableStringBuilder);
        salePrice.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void initUIEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (myDialogFragment_Listener != null) {
                    // The raw text is passed even when empty; the listener has to handle empty or
                    // non-numeric input.
                    myDialogFragment_Listener.changePrice(salePrice.getText().toString(), hideButton.isChecked());
                }
                dismiss();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
