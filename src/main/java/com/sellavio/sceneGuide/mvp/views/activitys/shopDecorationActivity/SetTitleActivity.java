/*
 * Edits one text or title widget on a custom store page: initView reads the page and relation ids
 * from the extras and builds the link bottom sheet, and initData uses those ids to query the saved
 * settings and fill the screen. The listeners set up in initViewEvent write edits into shared
 * fields: fontColor, backgroundColor, textAlign, haveBlank, eventValues, style and
 * pageWidgetLinkBasicInfoId. saveInfo serializes those fields into nested JSON for the update
 * request, and the cancel button deletes the widget instead. A link is chosen from a server-fed
 * bottom sheet, and picker screens return their choice through onActivityResult, which updates
 * eventValues, style and the link label. The revise and textRevise flags record unsaved edits so
 * goBack can offer to save. A successful save or delete posts "refreshAddModule" on RxBus and
 * finishes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductClassifySortActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeClassifySortActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoTextVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SetTitleActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.conceal)
    SwitchButton conceal;

    @BindView(R.id.titleEditText)
    EditText titleEditText;

    @BindView(R.id.textCount)
    TextView textCount;

    @BindView(R.id.left)
    TextView left;

    @BindView(R.id.center)
    TextView center;

    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.textColor)
    TextView textColor;

    /**
     * Only the swatch view for the background color; the chosen hex value itself is kept in the
     * String field backgroundColor.
     */
    @BindView(R.id.backgroundColor)
    TextView backgroundColorT;

    @BindView(R.id.addUrl)
    TextView addUrl;

    //保存
    @BindView(R.id.saveButton)
    TextView saveButton;

    @BindView(R.id.addUrlLayout)
    LinearLayout addUrlLayout;

    /**
     * Holds the link-type list; it is built once in initView and shown only by openBottom after
     * the list has arrived.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Root of the inflated bottom-sheet layout; openBottom looks up linkTitle inside it.
     */
    private View view;

    @BindView(R.id.cancelButton)
    TextView cancelButton;

    //加载对话框
    LoadingDialogFragment loadingDialogFragment;

    /**
     * title and backButton live inside topLayout, so they are looked up by id rather than bound.
     */
    private TextView title;
    private LinearLayout backButton;

    //字体颜色
    private String fontColor;
    //背景颜色
    private String backgroundColor;
    /**
     * Ids of the link target (products, schemes, a page or space numbers), filled from picker
     * results or the loaded settings and sent inside pageWidgetLinkCustomInfo; null until one of
     * those sets it.
     */
    private List<String> eventValues;
    /**
     * Link style value returned by the category pickers or loaded from the server, sent next to
     * eventValues; it is not the font style.
     */
    private String style;

    //文本对齐方式
    private String textAlign;

    /**
     * Id of the link type picked in the bottom sheet or loaded from the server, sent as
     * pageWidgetLinkBasicInfoId on save.
     */
    public String pageWidgetLinkBasicInfoId;

    /**
     * Identifies this widget on the page in the query, update and delete requests.
     */
    private String pageAndWidgetRelationsId;

    /**
     * Read from the extras key "id", not "pageId".
     */
    public String pageId;

    //原始 标题是否显示
    private boolean haveBlank = true;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {

        // Without extras both ids stay null and every request is sent with null values for them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            pageId = bundle.getString("id");
            LogUtil.Log("获取pageAndWidgetRelationsId==pageId==" + pageAndWidgetRelationsId + "==" + pageId);
        }

        title = topLayout.findViewById(R.id.title);
        title.setText("设置标题");
        title.setVisibility(View.VISIBLE);
        backButton = topLayout.findViewById(R.id.back_button);
        // Left alignment starts highlighted and textAlign starts as "left", so a widget whose
        // stored style has no alignment is saved as left.
        textCount.setText("0/20");
        left.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        left.setBackgroundResource(R.color.colorOrangeShallow);
        textAlign = "left";
        // The sheet is built once and reused; openBottom only swaps the adapter data on each open.
        view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);
        RecyclerView recyclerViewDialog = view.findViewById(R.id.recyclerview);
        recyclerViewDialog.setItemAnimator(new DefaultItemAnimator());
        recyclerViewDialog.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(this, 1)));
        recyclerViewDialog.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDialog.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // Rounds the container the dialog wraps the content in; any exception is printed and
        // ignored, so the sheet still opens with the default background.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.rounded_corners_pop);
        } catch (Exception e ){
            e.printStackTrace();
        }

        loadingDialogFragment = new LoadingDialogFragment();

        // setFilters replaces the whole filter list with the emoji filter only, so the
        // 20-character limit is enforced by the text watcher below, not by a length filter.
        titleEditText.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
    }

    //是否修改过信息
    private boolean revise = false;
    // Whether the title text differs from the loaded one, kept apart from revise so typing the
    // text back does not drop other changes.
    private boolean textRevise = false;

    @Override
    public void initViewEvent() {

        // The toolbar back button and the system back key both go through goBack, so both get the
        // save prompt.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // haveBlank holds the inverse of the switch and is compared before it is updated,
                // so equality means the switch really moved: for example, haveBlank true (switch
                // off) and the switch turned on gives true == true and marks revise. Nothing
                // clears revise afterwards.
                if (haveBlank == isChecked){
                    revise = true;
                }
                if (isChecked){
                    haveBlank = false;
                }else {
                    haveBlank = true;
                }
            }
        });

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // textRevise follows the title text only while both the field and the loaded
                // titleText are non-blank. Typing back to the loaded value sets textRevise to false
                // again. While titleText is still null, the text does not affect it at all.
                if (StringUtils.isNotBlank(titleEditText.getText().toString()) && StringUtils.isNotBlank(titleText)){
                    if (!titleText.equals(titleEditText.getText().toString())){
                        textRevise = true;
                    }else {
                        textRevise = false;
                    }
                }

                // Past 20 characters the counter is left at its last value and only a toast is
                // shown; afterTextChanged then trims the text back.
                if (titleEditText.getText().length() <= 20) {
                    textCount.setText(titleEditText.getText().length() + "/20");
                } else {
                    ToastUtil.showToast(getApplicationContext(), "最多输入20个字", 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Keeps the title at 20 characters by deleting the extra characters just before the
                // cursor, or the tail when fewer than that precede the cursor. For example, typing
                // a 21st character with the cursor at 21 runs delete(20, 21). The variable names
                // are swapped: the start index is the end minus the excess, and the end comes from
                // getSelectionEnd().
                if (titleEditText.getText().length() > 20) {
                    int excess = editable.length() - 20;
                    int selectStarIndex = titleEditText.getSelectionEnd();
                    int selectEndIndex = selectStarIndex - excess;
                    if (selectEndIndex < 0) {
                        selectEndIndex = 20;
                        selectStarIndex = editable.length();
                    }
                    editable.delete(selectEndIndex, selectStarIndex);
                    // setText runs the watcher again with the trimmed 20 characters, which updates
                    // the counter, and it resets the cursor, so the cursor is moved back to the
                    // end.
                    titleEditText.setText(editable);
                    titleEditText.setSelection(editable.length());
                }

            }
        });

        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both color buttons, so this flag tells it which color to
                // write; the picker opens at black here, not at the current font color.
                text = true;
                new ColorPickerDialog(SetTitleActivity.this, getResources().getColor(R.color.colorBlack), mOnColorPickerListener).show();
            }
        });

        backgroundColorT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker for the background, opened at white regardless of the current
                // background color.
                text = false;
                new ColorPickerDialog(SetTitleActivity.this, getResources().getColor(R.color.colorWhite), mOnColorPickerListener).show();
            }
        });

        addUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // revise is set as soon as the link sheet opens, even if no link is then chosen.
                revise = true;
                openBottom();
            }
        });

        bottomSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            bottomSheetDialog.dismiss();
            // The link-type id is stored before dispatch, so every branch keeps the new id,
            // including pickers that are later backed out of.
            pageWidgetLinkBasicInfoId = bottomSheetAdapter.getData().get(position).getId();

            // Types that need a target open a picker: codes 5 and 15 pick a single product or
            // scheme, 10 and 20 pick a category, 25 a custom page and 30 a space web page, and
            // each result comes back through onActivityResult; any other type only changes the
            // stored id.
            switch (bottomSheetAdapter.getData().get(position).getEventType()) {
                case "STORE_PRODUCT_DETAIL":
                    Bundle bundleX = new Bundle();
                    bundleX.putSerializable("from", "Image");
                    // isSingle restricts the batch screen to one item; the "from" value is passed
                    // through unchanged.
                    bundleX.putBoolean("isSingle", true);
                    gotoActivityForResult(ProductBatchProcessActivityWithNavigation.class, bundleX, 5);
                    break;
                case "STORE_PRODUCT_LIST_BY_CATEGORY":
                    Bundle bundleR = new Bundle();
                    bundleR.putSerializable("from", "Image");
                    // The chosen LinkEntity is handed over so the category screen receives the
                    // current link entry.
                    bundleR.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(ProductClassifySortActivity.class, bundleR, 10);
                    break;
                case "STORE_WORKS_DETAIL":
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    bundle.putBoolean("isSingle", true);
                    gotoActivityForResult(SchemeBatchProcessActivityWithNavigation.class, bundle, 15);
                    break;
                case "STORE_WORKS_LIST_BY_CATEGORY":
                    Bundle bundleUn = new Bundle();
                    bundleUn.putSerializable("from", "Image");
                    bundleUn.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(SchemeClassifySortActivity.class, bundleUn, 20);
                    break;
                case "STORE_SINGLE_SPACE_DETAIL":
                    Intent intent = new Intent(SetTitleActivity.this, WebViewActivity.class);//跳转指定的Activity
                    Bundle bundlePro = new Bundle();
                    bundlePro.putString("title", "精选方案");
                    // The page is given the global token, store-manager flag and store id in its
                    // query string; its result returns spaceNos and names under result code 30.
                    String url = "https://shop.example/storeSingleSpace/select-case?token=" + Constant.itcToken + "&isStoreManager=" + Constant.storeInformation.isIsStoreManager() + "&storeId=" + Constant.storeID + "&pageType=1&state=1";
                    bundlePro.putString("url", url);
                    intent.putExtras(bundlePro);
                    startActivityForResult(intent, 30);
                    break;
                case "STORE_CUSTOM_PAGE":
                    Bundle bundleP = new Bundle();
                    // The custom-page picker receives the link-type id just chosen.
                    bundleP.putString("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);
                    gotoActivityForResult(ManagerChooseNormalActivity.class, bundleP, 25);
                    break;
                case "STORE_HOMEPAGE":
                    // These four link types carry no target, so only the label changes;
                    // eventValues and style keep their previous values.
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    break;
                case "STORE_PRODUCT_LIST_ALL":
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    break;
                case "STORE_WORKS_LIST_ALL":
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    break;
                case "STORE_SINGLE_SPACE_LIST_ALL":
                    addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    break;
            }
        });

        // The three alignment buttons act as one exclusive choice: defaultColor greys out all
        // three, then the clicked one is highlighted and textAlign is set to match.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revise = true;
                defaultColor();
                left.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                left.setBackgroundResource(R.color.colorOrangeShallow);
                textAlign = "left";
            }
        });

        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revise = true;
                defaultColor();
                center.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                center.setBackgroundResource(R.color.colorOrangeShallow);
                textAlign = "center";
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revise = true;
                defaultColor();
                right.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                right.setBackgroundResource(R.color.colorOrangeShallow);
                textAlign = "right";
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel removes the widget from the page on the server, identified by store, page
                // and relation id; on error the base subscriber handles it and the screen stays
                // open.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("pageId", pageId);
                map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);

                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> baseResponse) {

                        // The returned data is only logged; success is reported and the screen
                        // closes even when data is null.
                        if (baseResponse.getData() != null) {
                            LogUtil.Log("删除一个控件" + baseResponse.getData());
                        }
                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        finishActivity();
                    }
                });
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });
    }


    /**
     * Sends nothing unless the title is non-blank. The loading dialog is shown before the request
     * and dismissed in both onNext and onError, and only a successful response closes the screen.
     */
    public void saveInfo() {
        if (StringUtils.isNotBlank(titleEditText.getText().toString())) {
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            JSONObject jpubject = new JSONObject();
            JSONObject styleJson = new JSONObject();
            JSONObject twpBean = new JSONObject();
            JSONObject pageWidgetCustomInfo = new JSONObject();
            // Colors go into the style only once chosen or loaded, while textAlign is always
            // written. For example, centered text with no colors gives the style string
            // {"textAlign":"center"}.
            if (StringUtils.isNotBlank(fontColor)) {
                styleJson.put("fontColor", fontColor);
            }
            if (StringUtils.isNotBlank(backgroundColor)) {
                styleJson.put("backgroundColor", backgroundColor);
            }
            styleJson.put("textAlign", textAlign);
            twpBean.put("eventValueType", "1");
            twpBean.put("eventValue", titleEditText.getText().toString());
            // The style is nested as a JSON string rather than an object, and the whole
            // pageWidgetCustomInfo is also sent as a string in the request map.
            twpBean.put("style", styleJson.toString());
            twpBean.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);

            JSONObject bean2tw = new JSONObject();
            bean2tw.put("style", style);
            bean2tw.put("eventValues", eventValues);
            twpBean.put("pageWidgetLinkCustomInfo", bean2tw);

            // haveBlank is the inverse of the switch, so a checked switch is saved as false.
            pageWidgetCustomInfo.put("haveBlank", haveBlank);
            pageWidgetCustomInfo.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
            // The settings object is keyed as "pageWidgetCustomInfo-tw", the same key initData
            // reads back.
            pageWidgetCustomInfo.put("pageWidgetCustomInfo-tw", twpBean);
            LogUtil.Log("修改文本类控件自定义信息" + pageWidgetCustomInfo.toString());

            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            map.put("pageId", pageId);
            map.put("pageWidgetCustomInfo", pageWidgetCustomInfo.toString());
            RetrofitUtil.getInstance().wxspStoreCustomPageUpdateTextWidgetCustomInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingDialogFragment.dismiss();
                }

                @Override
                public void onNext(BaseResponse<JSONObject> baseResponse) {
                    loadingDialogFragment.dismiss();
                    ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                    RxBusUtil.getDefault().post("refreshAddModule");
                    finishActivity();

                }
            });


        } else {
            ToastUtil.showToast(getApplicationContext(), "文本不能为空", 1000);
        }
    }

    /**
     * Puts all three alignment buttons into their unselected colors; callers then highlight the
     * chosen one.
     */
    public void defaultColor(){
        left.setTextColor(getApplicationContext().getResources().getColor(R.color.sixtextcolor));
        left.setBackgroundResource(R.color.mainDivideColor);
        center.setTextColor(getApplicationContext().getResources().getColor(R.color.sixtextcolor));
        center.setBackgroundResource(R.color.mainDivideColor);
        right.setTextColor(getApplicationContext().getResources().getColor(R.color.sixtextcolor));
        right.setBackgroundResource(R.color.mainDivideColor);
    }

    //文本颜色赋值与背景颜色赋值
    private boolean text;

    /**
     * Shared by both color buttons; the text flag, set by whichever button opened the picker,
     * decides which color a confirm writes.
     */
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color) {

            LogUtil.Log("选定的颜色", color + "");

            // Any confirm marks revise, even when the confirmed color equals the current one.
            revise = true;
            if (text) {
                //修改
                fontColor = SetTitleActivity.numToHex16(color).substring(2);
                textColor.setBackgroundColor(Color.parseColor("#"+fontColor));
            } else {
                //修改
                backgroundColor = SetTitleActivity.numToHex16(color).substring(2);
                backgroundColorT.setBackgroundColor(Color.parseColor("#"+backgroundColor));
            }

        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {
        }
    };

    /**
     * Formats the int as lowercase hex with at least four digits; a negative int, as every opaque
     * color is, prints as its unsigned 32-bit value, so it always gives eight digits.
     */
    public static String numToHex16(int b) {
        return String.format("%04x", b);
    }

    /**
     * 底部弹窗adapter
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {

        /**
         * Each row uses item_bottomsheet and shows only the link name in linkTitle.
         */
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LinkEntity item) {
            helper.setText(R.id.linkTitle, item.getName());

        }
    }

    /**
     * Initialized when the activity object is created, before initView runs, so initView can
     * attach it to the RecyclerView although it is declared further down.
     */
    public BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();

    /**
     * Fetches the link list on every open; the sheet is shown only when the response has data, so
     * an error or null data leaves it closed.
     */
    public void openBottom() {
        TextView linkTitle = view.findViewById(R.id.linkTitle);
        linkTitle.setGravity(Gravity.CENTER);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getLinkList(map, new BaseSubscriber<BaseResponse<List<LinkEntity>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<LinkEntity>> listBaseResponse) {
                if (listBaseResponse.getData() != null) {
                    List<LinkEntity> list = listBaseResponse.getData();
                    LogUtil.Log("页面组件链接基本信息列表" + list.size());
                    // replaceData swaps the whole list, so opening the sheet again does not add
                    // duplicate rows.
                    bottomSheetAdapter.replaceData(list);
                    bottomSheetDialog.show();
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set_title;
    }

    @Override
    public void initData() {

        // Uses the ids that initView read from the extras, so it needs those set first.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        RetrofitUtil.getInstance().queryWidgetCustomInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> listBaseResponse) {

                if (listBaseResponse.getData() != null) {

                    JSONObject jsonObject = listBaseResponse.getData();
                    LogUtil.Log("查询类控件自定义信息" + listBaseResponse.getData());
                    // The haveBlank key is optional; when it is absent, the switch and haveBlank
                    // keep their defaults.
                    if (jsonObject.containsKey("haveBlank")) {
                        WidgetCustomInfoTextVO widgetCustomInfoTextVO = JSONObject.toJavaObject(jsonObject, WidgetCustomInfoTextVO.class);
                        // A stored false (title hidden) shows as a checked switch; haveBlank is
                        // assigned right after setChecked so it matches the switch either way.
                        if (!widgetCustomInfoTextVO.isHaveBlank()) {
                            conceal.setChecked(true);
                            haveBlank = false;
                        } else {
                            conceal.setChecked(false);
                            haveBlank = true;
                        }
                    }

                    if (jsonObject.containsKey("pageWidgetCustomInfo-tw")) {

                        WidgetCustomInfoTextVO.PageWidgetCustomInfotwBean twBean = JSONObject.toJavaObject(jsonObject.getJSONObject("pageWidgetCustomInfo-tw"), WidgetCustomInfoTextVO.PageWidgetCustomInfotwBean.class);
                        if (twBean != null) {
                            // This setText fires onTextChanged before titleText is assigned on the
                            // next line. On the first load that check is therefore skipped and
                            // textRevise is left unchanged. The counter is updated to the loaded
                            // length.
                            titleEditText.setText(twBean.getEventValue());
                            //保存没有修改的文本信息
                            titleText = twBean.getEventValue();
                            // Link label priority: the special name with a prefix for product,
                            // category, scheme, scheme-category or page links, then the bare
                            // special name, then the link type's name, and finally the
                            // placeholder.
                            if (twBean.getPageWidgetLinkSpecialName() != null) {
                                //弹窗信息显示
                                if (twBean.getPageWidgetLinkBasicInfo() != null) {
                                    if ("STORE_PRODUCT_DETAIL".equals(twBean.getPageWidgetLinkBasicInfo().getEventType())) {
                                        addUrl.setText("商品：" + twBean.getPageWidgetLinkSpecialName());
                                    } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(twBean.getPageWidgetLinkBasicInfo().getEventType())) {
                                        addUrl.setText("商品分类：" + twBean.getPageWidgetLinkSpecialName());
                                    } else if ("STORE_WORKS_DETAIL".equals(twBean.getPageWidgetLinkBasicInfo().getEventType())) {
                                        addUrl.setText("方案：" + twBean.getPageWidgetLinkSpecialName());
                                    } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(twBean.getPageWidgetLinkBasicInfo().getEventType())) {
                                        addUrl.setText("方案分类：" + twBean.getPageWidgetLinkSpecialName());
                                    } else if ("STORE_CUSTOM_PAGE".equals(twBean.getPageWidgetLinkBasicInfo().getEventType())) {
                                        addUrl.setText("页面：" + twBean.getPageWidgetLinkSpecialName());
                                    } else {
                                        addUrl.setText(twBean.getPageWidgetLinkSpecialName());
                                    }
                                } else {
                                    addUrl.setText(twBean.getPageWidgetLinkSpecialName());
                                }
                            } else if (twBean.getPageWidgetLinkBasicInfo() != null) {
                                addUrl.setText(twBean.getPageWidgetLinkBasicInfo().getName());
                            } else {
                                addUrl.setText("选择链接");
                            }

                            // Only non-null values overwrite, so missing parts of the loaded link
                            // info leave the fields unchanged.
                            if (twBean.getPageWidgetLinkCustomInfo() != null) {
                                if (twBean.getPageWidgetLinkCustomInfo().getEventValues() != null) {
                                    eventValues = twBean.getPageWidgetLinkCustomInfo().getEventValues();
                                }
                                if (twBean.getPageWidgetLinkCustomInfo().getStyle() != null) {
                                    style = twBean.getPageWidgetLinkCustomInfo().getStyle();
                                }
                            }

                            if (StringUtils.isNotBlank(twBean.getPageWidgetLinkBasicInfoId())) {
                                pageWidgetLinkBasicInfoId = twBean.getPageWidgetLinkBasicInfoId();
                            }

                            // The stored style is a JSON string holding hex colors without '#';
                            // the swatches and fields are set only for values that are present.
                            JSONObject styleInfo = JSONObject.parseObject(twBean.getStyle());
                            if (styleInfo != null) {
                                FontStyleVO fontStyleVO = JSONObject.toJavaObject(styleInfo, FontStyleVO.class);
                                if (fontStyleVO != null){
                                    if (StringUtils.isNotBlank(fontStyleVO.getFontColor())) {
                                        textColor.setBackgroundColor(Color.parseColor("#"+fontStyleVO.getFontColor()));
                                        fontColor = fontStyleVO.getFontColor();
                                    }
                                    if (StringUtils.isNotBlank(fontStyleVO.getBackgroundColor())) {
                                        backgroundColorT.setBackgroundColor(Color.parseColor("#"+fontStyleVO.getBackgroundColor()));
                                        backgroundColor = fontStyleVO.getBackgroundColor();
                                    }
                                    // An alignment other than left, center or right keeps the left
                                    // default set in initView.
                                    if (StringUtils.isNotBlank(fontStyleVO.getTextAlign())) {
                                        if (fontStyleVO.getTextAlign().equals("left")) {
                                            defaultColor();
                                            left.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                            left.setBackgroundResource(R.color.colorOrangeShallow);
                                            textAlign = "left";
                                        } else if (fontStyleVO.getTextAlign().equals("center")) {
                                            defaultColor();
                                            center.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                            center.setBackgroundResource(R.color.colorOrangeShallow);
                                            textAlign = "center";
                                        } else if (fontStyleVO.getTextAlign().equals("right")) {
                                            defaultColor();
                                            right.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                                            right.setBackgroundResource(R.color.colorOrangeShallow);
                                            textAlign = "right";
                                        }
                                    }
                                }
                            }

                        }
                    }


                }
            }
        });

    }

    /**
     * No progress UI is tied to these callbacks; the save request uses loadingDialogFragment
     * directly.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches test the result code the picker sets, not the request code; the numbers
        // here are the same as the request codes used to open each picker.
        if (resultCode == 10) {//商品分类

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Category pickers return the ids, style and display name; a blank name leaves the
                // label as it was.
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                String name = (String) bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)) {
                    addUrl.setText("商品分类：" + name);
                }
            }
        } else if (resultCode == 5) {//商品单选
            List<ProductNewVO> productList = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                productList = (List<ProductNewVO>) bundle.getSerializable("productList");
            }

            // An empty or missing list changes nothing. For example, products A (id 1) and B (id
            // 2) give the label "商品：A,B" and eventValues [1, 2].
            if (CollectionUtils.isNotEmpty(productList)) {

                String text = "";
                List<String> eventValues = new ArrayList<>();
                for (int i = 0; i < productList.size(); i++) {
                    eventValues.add(productList.get(i).getId());
                    if (i == productList.size() - 1) {
                        text = text + productList.get(i).getName();
                    } else {
                        text = text + productList.get(i).getName() + ",";
                    }

                }

                addUrl.setText("商品：" + text);
                this.eventValues = eventValues;
            }
        } else if (resultCode == 15) {//方案单选

            List<SchemeStoreVO> schemeList = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                schemeList = (List<SchemeStoreVO>) bundle.getSerializable("schemeList");
            }

            // Same handling as for products: ids in order, and names joined with commas after the
            // scheme prefix.
            if (CollectionUtils.isNotEmpty(schemeList)) {

                String text = "";
                List<String> eventValues = new ArrayList<>();
                for (int i = 0; i < schemeList.size(); i++) {
                    eventValues.add(schemeList.get(i).getId());
                    if (i == schemeList.size() - 1) {
                        text = text + schemeList.get(i).getName();
                    } else {
                        text = text + schemeList.get(i).getName() + ",";
                    }
                }

                addUrl.setText("方案：" + text);
                this.eventValues = eventValues;
            }
        } else if (resultCode == 20) {//方案分类

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                String name = (String) bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)) {
                    addUrl.setText("方案分类：" + name);
                }
            }
        } else if (resultCode == 25) {

            ManagerItemEntity managerItemEntity = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The picked page arrives as a Parcelable under the key "eventValues", and its id
                // becomes the only entry of eventValues.
                managerItemEntity = bundle.getParcelable("eventValues");
            }

            if (managerItemEntity != null) {
                addUrl.setText("页面：" + managerItemEntity.getName());
                List<String> eventValues = new ArrayList<>();
                eventValues.add(managerItemEntity.getId());
                this.eventValues = eventValues;
            }
        } else if (resultCode == 30) { // 精选方案
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The whole spaceNos string is stored as a single eventValues entry, and names is
                // shown as the label unchanged.
                String spaceNos = bundle.getString("spaceNos");
                String names = bundle.getString("names");
                List<String> list = new ArrayList<>();
                list.add(spaceNos);
                addUrl.setText(names);
                this.eventValues = list;
            }
        }

    }


    /**
     * Prompts only when revise or textRevise is set; otherwise it finishes straight away with the
     * slide-out animation.
     */
    public void goBack(){
        //是否需要保存
        if (revise || textRevise) {

            new MaterialDialog.Builder(this)
                    .title("是否保存修改？")
                    .titleGravity(GravityEnum.CENTER)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText("不保存").negativeColor(getResources().getColor(R.color.sixtextcolor))
                    .cancelable(false)
                    .positiveText("保存").positiveColor(getResources().getColor(R.color.colorOrangeDeep))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // saveInfo closes the screen only after a successful save; with blank
                            // text it just shows a toast and the screen stays open.
                            saveInfo();

                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Finishes whichever activity TestActivityManager reports as current
                            // and plays the slide transition, discarding the edits.
                            TestActivityManager.getInstance().getCurrentActivity().finish();
                            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                        }
                    })
                    .show();

        }else {
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * The system back key goes through the same save prompt as the toolbar button.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    //点击返回时的信息
    private String titleText;

}
