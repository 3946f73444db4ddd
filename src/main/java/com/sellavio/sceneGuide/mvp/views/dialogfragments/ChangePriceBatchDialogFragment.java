/*
 * Lets the user apply one price change to a whole batch of products passed in under the
 * "batchNumber" argument. The tab chooses fixed amount or percentage (isMoney) and the spinner
 * chooses increase or decrease (isAadd); both listeners only set these flags, and the confirm
 * handler reads them. On confirm the input is checked, each product's price is rewritten through
 * setPrice, and products whose decreased price would drop below zero are taken out of the list.
 * The remaining list goes to the host activity's MyDialogFragment_Listener, which onAttach
 * requires the activity to implement.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <br/>类描述：批量改价Dialog
 */
public class ChangePriceBatchDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    public View rootView;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moneyTag)
    TextView moneyTag;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.salePrice)
    EditText salePrice;

    /**
     * Products to reprice; replaced by the argument list when arguments exist, otherwise left
     * empty so confirm only shows the "select at least one product" toast.
     */
    private List<ProductNewVO> temporaryList = new ArrayList<>();

    /**
     * Spinner entries; index i pairs with userImage[i], so position 0 is increase and 1 is
     * decrease, matching the spinner listener's switch.
     */
    private String[] arr = {"增加", "减少"};
    private int[] userImage = {R.drawable.image_ascend, R.drawable.image_decline};
    private boolean isMoney = true;//控制是按金额调还是按幅度调,默认按金额
    /**
     * Set by the spinner listener, true for position 0; the default true matches the spinner's
     * initial selection.
     */
    private boolean isAadd = true;

    /**
     * Casting here makes a host that does not implement MyDialogFragment_Listener fail at attach
     * time rather than when confirm is pressed.
     */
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
        /**
         * Receives the batch after repricing, with the products that would have gone below zero
         * already removed.
         */
        void changePrice(List<ProductNewVO> temporaryList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not cancelable, so back presses and outside touches are ignored and only the two buttons
        // close the dialog.
        setCancelable(false);
        // Window features must be requested before content is added, which is why this runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_changepricebatch, null);
        unbinder = ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            // Unchecked cast; the caller must store a serializable List of ProductNewVO under this
            // key.
            temporaryList = (List<ProductNewVO>) getArguments().getSerializable("batchNumber");
            for (int i = 0; i < temporaryList.size(); i++) {
                LogUtil.Log("测试初始价格修该前" + temporaryList.get(i).getPrice() + "===" + isAadd + "====" + isMoney);
            }
        }

        // initUI uses temporaryList.size() in the title, so the arguments must be read before it
        // runs.
        initUI();
        initUIEvent();

        return rootView;
    }

    private void initUI() {
        salePrice.requestFocus();
        // Focus on the input plus ADJUST_RESIZE lets the dialog shrink to stay visible above the
        // soft keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Tab index 0 is by amount and index 1 by percentage; these positions must match the cases
        // in onTabSelected.
        for (int i = 0; i < 2; i++) {
            View view = View.inflate(getActivity(), R.layout.item_tablayout_pricebatch, null);

            if (i == 0) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("按金额");
            } else {
                ((TextView) view.findViewById(R.id.tab_text)).setText("按幅度");
            }
            
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the flag and unit label change; prices are computed at confirm time, so
                // switching tabs after typing just changes how the same number is read.
                switch (tab.getPosition()) {
                    case 0:
                        isMoney = true;
                        moneyTag.setText("元");
                        break;
                    case 1:
                        isMoney = false;
                        moneyTag.setText("%");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < arr.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userName", arr[i]);
            map.put("userImage", userImage[i]);
            list.add(map);
        }


        // SimpleAdapter copies each map's "userImage" and "userName" values into the views with
        // ids userImage and userName, pairing from[] and to[] by position.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), list, R.layout
                .item_spinner, new String[]{"userImage", "userName"}, new int[]{R
                .id.userImage, R.id.userName});
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        isAadd = true;
                        break;
                    case 1:
                        isAadd = false;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        title.setText("批量修改价格(" + temporaryList.size() + ")件");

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
                // The keyboard is hidden before any toast or dismiss so it does not stay open over
                // the host screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                //判断集合是否为空
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    //判断是否为空
                    if (StringUtils.isNotEmpty(salePrice.getText().toString())) {
                        LogUtil.Log("测试输入字符", salePrice.getText().toString());
                        //判断是否为数字
                        if (RegexpUtils.isOnlyPointNumber(salePrice
                                .getText().toString())) {
                            List<ProductNewVO> failureList = new ArrayList<>();
                            boolean isFailure = false;
                            for (int i = 0; i < temporaryList.size(); i++) {

                                if (isAadd) {
                                    //如果是增加
                                    if (isMoney) {
                                        // Amount increase adds the input unrounded, e.g. 10.00
                                        // plus 2.5 gives 12.50; increases never fail.
                                        temporaryList.get(i).setPrice(temporaryList.get(i).getPrice().add(new BigDecimal(salePrice.getText().toString())));
                                    } else {
                                        // The factor 1 + p/100 is computed as a float and rounded
                                        // to two decimals before multiplying, so 10 gives 1.10 and
                                        // a price of 20 becomes 22, while 12.345 gives 1.12.
                                        temporaryList.get(i).setPrice((temporaryList.get(i).getPrice().multiply(new BigDecimal((1 + Float.valueOf(salePrice.getText().toString()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP))));

                                    }
                                } else {
                                    if (isMoney) {
                                        // Amount decrease: the difference, rounded to two
                                        // decimals, must be at least zero; price 5 minus 5 gives 0
                                        // and is applied, price 5 minus 8 gives -3 and the product
                                        // goes to failureList with its price unchanged.
                                        if (temporaryList.get(i).getPrice().subtract(new BigDecimal(salePrice.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() >= BigDecimal.ZERO.floatValue()) {
                                            temporaryList.get(i).setPrice(temporaryList.get(i).getPrice().subtract(new BigDecimal(salePrice.getText().toString())));
                                        } else {
                                            if (!isFailure) {
                                                isFailure = true;
                                            }
                                            failureList.add(temporaryList.get(i));
                                        }
                                    } else {
                                        // Percentage decrease uses the factor 1 - p/100 rounded to
                                        // two decimals; p = 100 gives factor 0.00 and price 0,
                                        // which is accepted, while p = 150 gives -0.50 and the
                                        // product fails.
                                        if (temporaryList.get(i).getPrice().multiply(new BigDecimal((1 - Float.valueOf(salePrice.getText().toString()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() >= BigDecimal.ZERO.longValue()) {
                                            temporaryList.get(i).setPrice(temporaryList.get(i).getPrice().multiply(new BigDecimal((1 - Float.valueOf(salePrice.getText().toString()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP)));
                                        } else {
                                            if (!isFailure) {
                                                isFailure = true;
                                            }
                                            failureList.add(temporaryList.get(i));
                                        }
                                    }
                                }
                            }
                             // Removal happens after the loop because removing inside the indexed
                             // loop would shift later elements and skip one.
                             temporaryList.removeAll(failureList);
                            //如果存在失败的弹出提示
                            if (isFailure) {
                                // The toast is shown but the dialog still returns the successful
                                // products and closes.
                                ToastUtil.showToast(getActivity(), "部分商品价格修改后小于0，无法修改成功", 1000);
                            }
                            if (myDialogFragment_Listener != null) {
                                myDialogFragment_Listener.changePrice(temporaryList);
                            }
                            dismiss();
                        } else {
                            ToastUtil.showToast(getActivity(), "金额为非数字", 1000);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "请输入修改商品的价格或幅度", 1000);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请至少选择一件商品", 1000);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
