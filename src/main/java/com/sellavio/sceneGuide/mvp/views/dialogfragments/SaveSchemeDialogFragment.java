/*
 * The dialog names and saves a scheme. It shows the market price from the "totalPrice" argument
 * and loads style and space type lists for Constant.storeID into two horizontal single-choice
 * lists, preselecting entries whose ids match the optional "planeWorksVO" argument. A chosen item
 * reaches styleTypeVO or spaceTypeVO from either the loaders or the adapters' convert. Both save
 * buttons run checkParams and then call SelectMarkingsActivity.saveScheme, passing true from
 * saveNewButton and false from saveOldButton. Close and cancel copy the typed name into
 * planeWorksVO and dismiss. Touching any view except an EditText hides the keyboard.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * Extends the framework android.app.DialogFragment rather than the androidx one, so it has to be
 * shown through the activity's framework FragmentManager.
 */
public class SaveSchemeDialogFragment extends DialogFragment {

    /**
     * Re-inflated on every onCreateView, unlike the cached view in PublishDialogFragment.
     */
    public View parentView;
    @BindView(R.id.worksName)
    EditText worksNameText;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.preferentialPriceEditText)
    EditText preferentialPriceEditText;
    @BindView(R.id.styleRecycleview)
    RecyclerView styleRecycleview;
    @BindView(R.id.spaceRecycleview)
    RecyclerView spaceRecycleview;
    @BindView(R.id.saveNewButton)
    TextView saveNewButton;
    @BindView(R.id.saveOldButton)
    TextView saveOldButton;
    @BindView(R.id.closeButton)
    ImageView closeButton;
    @BindView(R.id.cancelButton)
    TextView cancelButton;

    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;


    private StyleAdapter styleAdapter;
    private SpaceAdapter spaceAdapter;

    /**
     * The market price. It is shown in marketPrice and is the upper bound for the preferential
     * price. It stays 0 when no arguments are given.
     */
    private float totalPrice;

    /**
     * Set when a preselected item loads or when the adapters bind a selected item, and null until
     * then. checkParams refuses to save while either is null.
     */
    private StyleTypeVO spaceTypeVO;
    private StyleTypeVO styleTypeVO;

    /**
     * Optional and changed in place: the adapters write the chosen style and space ids into it,
     * and close or cancel write the typed name into it.
     */
    private PlaneWorksVO planeWorksVO;
    /**
     * Set by checkParams to the trimmed title, and read by the save handlers only after
     * checkParams has returned true.
     */
    private String worksName;


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // A ColorDrawable built with no color has color 0, which is transparent, so the default
        // dialog frame disappears.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, with height set by the content. Because the layout was inflated without a
        // parent, the window size comes from here.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog, so it leaves only through
        // close, cancel or a successful save.
        this.setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard from popping up for the name field when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        parentView = inflater.inflate(R.layout.layout_savescheme, null);
        unbinder = ButterKnife.bind(this, parentView);
        // Both arguments are optional. Without them, totalPrice is 0 and planeWorksVO is null, and
        // nothing is preselected.
        if (getArguments() != null) {
            totalPrice = getArguments().getFloat("totalPrice");
            planeWorksVO = (PlaneWorksVO) getArguments().getSerializable("planeWorksVO");
        }

        // initUI must run before initData, because the request callbacks call replaceData on the
        // adapters that initUI creates.
        initUI();
        initUIEvent();
        initData();
        setupUI(parentView);
        return parentView;
    }


    /**
     * Walks the view tree recursively and gives each non-EditText view a touch listener that hides
     * the keyboard. The listener returns false, so the touch still reaches the view's normal
     * handling. For example, a LinearLayout holding a TextView and an EditText gives listeners to
     * the layout and the TextView only, so tapping the EditText keeps the keyboard open.
     */
    public void setupUI(View view) {
        //点击界面其他区域时，隐藏键盘
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ProductDialogFragment.hideSoftKeyboard(getActivity(), view);
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * The two requests are independent, and their results may arrive in either order.
     */
    private void initData() {
        createStyleDataList();
        createSpaceDataList();
    }

    /**
     * Fetches the style types for the store. A null or empty data list leaves the style list
     * empty, and errors are left to BaseSubscriber.
     */
    private void createStyleDataList() {
        LogUtil.Log("测试风格");
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getStyleTypeList(param, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> listBaseResponse) {
                if (listBaseResponse.data != null) {
                    List<StyleTypeVO> dataList = listBaseResponse.data;
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        // Pre-marks the style whose id matches the stored one; an id that is null,
                        // 0 or below marks nothing. It is copied into styleTypeVO here, since
                        // an off-screen row is never bound by convert.
                        if (planeWorksVO != null) {
                            for (int ii = 0; ii < dataList.size(); ii++) {
                                // The loop does not break, so if several ids match, all of them
                                // are marked selected and the last one ends up in styleTypeVO.
                                if (planeWorksVO.getStyleTypeId() != null && planeWorksVO.getStyleTypeId() > 0 && planeWorksVO.getStyleTypeId().longValue() == Long.valueOf(dataList.get(ii).getId()).longValue()) {
                                    dataList.get(ii).setSelected(true);
                                    styleTypeVO = dataList.get(ii);
                                }
                            }

                        }
                        // Rebinding calls StyleAdapter.convert for the visible rows, which also
                        // writes a selected row into styleTypeVO.
                        styleAdapter.replaceData(dataList);
                    }
                }
            }
        });
    }

    /**
     * The space-type counterpart of createStyleDataList. It uses getSpaceTypeID for matching and
     * fills spaceTypeVO and spaceAdapter.
     */
    protected void createSpaceDataList() {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getSpaceTypeList(param, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> styleType) {
                if (styleType.data != null) {
                    List<StyleTypeVO> dataList = styleType.data;
                    if (CollectionUtils.isNotEmpty(dataList)) {

                        if (planeWorksVO != null) {

                            for (int ii = 0; ii < dataList.size(); ii++) {
                                // The match rules are the same as for styles: a null id, or one
                                // that is 0 or below, marks nothing, and the last matching item
                                // wins spaceTypeVO.
                                if (planeWorksVO.getSpaceTypeID() != null && planeWorksVO.getSpaceTypeID() > 0 && planeWorksVO.getSpaceTypeID().longValue() == Long.valueOf(dataList.get(ii).getId()).longValue()) {
                                    dataList.get(ii).setSelected(true);
                                    spaceTypeVO = dataList.get(ii);
                                }
                            }
                        }
                        spaceAdapter.replaceData(dataList);
                    }
                }
            }
        });

    }

    private void initUI() {
        worksNameText.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        styleAdapter = new StyleAdapter();
        styleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        styleRecycleview.setLayoutManager(linearLayoutManager);
        styleRecycleview.setAdapter(styleAdapter);
        styleRecycleview.addItemDecoration(new SpaceBothItemDecoration(20));

        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        LinearLayoutManager spaceLayoutManager = new LinearLayoutManager(getActivity());
        spaceLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        spaceRecycleview.setLayoutManager(spaceLayoutManager);
        spaceRecycleview.setAdapter(spaceAdapter);
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(20));

        // Always shows two decimals, so a totalPrice of 1234.5 displays as "¥ 1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        marketPrice.setText("¥ " + decimalFormat.format(totalPrice));
        LogUtil.Log("测试保存方案结果" + ((SelectMarkingsActivity) getActivity()).isMine);
        // When the activity's isMine is "1", saveOldButton is always hidden. Otherwise it is shown
        // only when planeWorksVO was passed. In both branches a non-empty stored name prefills the
        // title field.
        if (getActivity() != null && getActivity() instanceof SelectMarkingsActivity && StringUtils.isNotEmpty(((SelectMarkingsActivity) getActivity()).isMine) &&
                ((SelectMarkingsActivity) getActivity()).isMine.equals("1")) {
            if (planeWorksVO != null) {
                if (StringUtils.isNotEmpty(planeWorksVO.getName())) {
                    worksNameText.setText(planeWorksVO.getName());
                }
                saveOldButton.setVisibility(View.GONE);
            } else {
                saveOldButton.setVisibility(View.GONE);
            }
        } else {
            if (planeWorksVO != null) {
                if (StringUtils.isNotEmpty(planeWorksVO.getName())) {
                    worksNameText.setText(planeWorksVO.getName());
                }
                saveOldButton.setVisibility(View.VISIBLE);
            } else {
                saveOldButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The request callbacks touch only the adapters, not the bound
        // views.
        unbinder.unbind();
    }

    /**
     * Each button's clicks pass through throttleFirst(1 s): the first click goes through and any
     * further click within the next second is dropped. For example, taps at 0 s, 0.4 s and 1.2 s
     * deliver only the ones at 0 s and 1.2 s, which keeps a double tap from saving twice.
     */
    private void initUIEvent() {
        RxView.clicks(closeButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Any view in the dialog's window supplies a usable token, and
                        // saveNewButton's is used for all four buttons.
                        imm.hideSoftInputFromWindow(saveNewButton.getWindowToken(), 0);
                        // Keeps the typed title on the passed object even though nothing is saved,
                        // so a later dialog given this object prefills it in initUI.
                        if (planeWorksVO != null) {
                            planeWorksVO.setName(worksNameText.getText().toString());
                        }
                        dismiss();
                    }
                });

        // Behaves exactly like closeButton.
        RxView.clicks(cancelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(saveNewButton.getWindowToken(), 0);
                        if (planeWorksVO != null) {
                            planeWorksVO.setName(worksNameText.getText().toString());
                        }
                        dismiss();
                    }
                });

        RxView.clicks(saveNewButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        // Validation runs first. Only on success is the dialog dismissed, the
                        // keyboard hidden and the activity called.
                        if (checkParams()) {
                            dismiss();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(saveNewButton.getWindowToken(), 0);

                            if (getActivity() instanceof SelectMarkingsActivity) {
                                // A non-empty preferential price is passed as typed. Otherwise the
                                // market price goes in its place as String.valueOf(totalPrice), so
                                // 99.0f becomes "99.0". The activity's isSave is cleared after
                                // each call.
                                if (StringUtils.isNotEmpty(preferentialPriceEditText.getText().toString())) {
                                    ((SelectMarkingsActivity) getActivity()).saveScheme(worksName, spaceTypeVO, styleTypeVO, totalPrice, true, preferentialPriceEditText.getText().toString());
                                    ((SelectMarkingsActivity) getActivity()).isSave = false;
                                } else {
                                    ((SelectMarkingsActivity) getActivity()).saveScheme(worksName, spaceTypeVO, styleTypeVO, totalPrice, true, String.valueOf(totalPrice));
                                    ((SelectMarkingsActivity) getActivity()).isSave = false;
                                }
                            }

                        }
                    }
                });

        // The same as saveNewButton but passes false to saveScheme. The button can only be reached
        // when initUI made it visible.
        RxView.clicks(saveOldButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (checkParams()) {
                            dismiss();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(saveNewButton.getWindowToken(), 0);

                            if (getActivity() instanceof SelectMarkingsActivity) {
                                if (StringUtils.isNotEmpty(preferentialPriceEditText.getText().toString())) {
                                    ((SelectMarkingsActivity) getActivity()).saveScheme(worksName, spaceTypeVO, styleTypeVO, totalPrice, false, String.valueOf(preferentialPriceEditText.getText().toString()));
                                    ((SelectMarkingsActivity) getActivity()).isSave = false;
                                } else {
                                    ((SelectMarkingsActivity) getActivity()).saveScheme(worksName, spaceTypeVO, styleTypeVO, totalPrice, false, String.valueOf(totalPrice));
                                    ((SelectMarkingsActivity) getActivity()).isSave = false;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: title, space, style,
     * price format, then price limit. A blank title returns at once. As a side effect, worksName
     * holds the trimmed title. With totalPrice 100, the price "120" is rejected, "abc" fails
     * parsing, "100" passes because equality is allowed, and an empty field skips both price
     * checks.
     */
    private boolean checkParams() {

        boolean flag = true;

        worksName = worksNameText.getText().toString();
        if (StringUtils.isNotBlank(worksName)) {
            worksName = worksName.trim();
        } else {
            Toast.makeText(getActivity(), "请填写标题！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spaceTypeVO == null) {
            Toast.makeText(getActivity(), "请选择空间！", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (styleTypeVO == null) {
            Toast.makeText(getActivity(), "请选择风格！", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (StringUtils.isNotBlank(preferentialPriceEditText.getText().toString()) && parsePrice(preferentialPriceEditText.getText().toString()) == null) {
            Toast.makeText(getActivity(), "请输入正确的优惠价！", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (StringUtils.isNotBlank(preferentialPriceEditText.getText().toString()) && parsePrice(preferentialPriceEditText.getText().toString()) > totalPrice) {

            ToastUtil.showToast(getActivity(), "优惠价不能大于市场价", 1000);
            flag = false;
        }
        return flag;

    }

    /**
     * Returns null instead of throwing when Float.valueOf rejects the text, which lets checkParams
     * report a bad price through a toast.
     */
    private static Float parsePrice(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A single-choice list. A click clears every item's selected flag, marks the clicked item and
     * rebinds all rows, and convert then records the selected row.
     */
    public class StyleAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {
        public StyleAdapter() {
            super(R.layout.item_savescheme_space_style);
        }

        @Override
        protected void convert(BaseViewHolder holder, final StyleTypeVO item) {
            holder.setText(R.id.space_style_name, item.getName());
            holder.setOnClickListener(R.id.space_style_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This loop variable shadows the field of the same name, so the field is not
                    // changed here.
                    for (StyleTypeVO styleTypeVO : getData()) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                }
            });

            // Only a selected row that gets bound updates styleTypeVO and the stored style id. A
            // selected item never bound on screen reaches the field only through
            // createStyleDataList.
            if (item.isSelected()) {
                styleTypeVO = item;
                if (planeWorksVO != null) {
                    planeWorksVO.setStyleTypeId(Long.valueOf(item.getId()));
                }
                holder.setBackgroundRes(R.id.space_style_name, R.drawable.orange_shape_rectange_fill_radius);
                holder.setTextColor(R.id.space_style_name, getResources().getColor(R.color.colorWhite));
            } else {
                holder.setTextColor(R.id.space_style_name, getResources().getColor(R.color.colorBlack));
                holder.setBackgroundRes(R.id.space_style_name, R.drawable.default_rectange_radius);
            }
        }
    }

    /**
     * Mirrors StyleAdapter for space types, recording the chosen row in spaceTypeVO and the space
     * id in planeWorksVO.
     */
    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {
        public SpaceAdapter() {
            super(R.layout.item_savescheme_space_style);
        }

        @Override
        protected void convert(BaseViewHolder holder, final StyleTypeVO item) {
            holder.setText(R.id.space_style_name, item.getName());
            holder.setOnClickListener(R.id.space_style_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (StyleTypeVO styleTypeVO : getData()) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                }
            });

            if (item.isSelected()) {
                // As with styles, the field changes only when the selected row is bound, after a
                // click or after replaceData.
                spaceTypeVO = item;

                if (planeWorksVO != null) {
                    planeWorksVO.setSpaceTypeID(Long.valueOf(item.getId()));
                }
                holder.setBackgroundRes(R.id.space_style_name, R.drawable.orange_shape_rectange_fill_radius);
                holder.setTextColor(R.id.space_style_name, getResources().getColor(R.color.colorWhite));
            } else {
                holder.setTextColor(R.id.space_style_name, getResources().getColor(R.color.colorBlack));
                holder.setBackgroundRes(R.id.space_style_name, R.drawable.default_rectange_radius);
            }
        }
    }



}
