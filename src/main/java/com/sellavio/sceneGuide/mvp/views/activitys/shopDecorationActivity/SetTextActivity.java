/*
 * Lets the user edit one text widget on a store page: its text (capped at 100 characters, with the
 * input filter from RegexpUtils.isEmoji()), its font and background colors, and a switch stored
 * inverted as haveBlank. initView reads the page and widget-relation IDs from the intent, and
 * initData loads the widget's current settings from the server into the views. The save button
 * sends an update and the cancel button sends a delete; either one posts "refreshAddModule" on the
 * RxBus and closes the screen on success. The revise and styleRevise flags track unsaved changes,
 * so leaving through goBack asks whether to save first.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoTextVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SetTextActivity extends BaseActivity {
    @BindView(R.id.textCount)
    TextView textCount;
    @BindView(R.id.backgroundColor)
    TextView backgroundColorT;
    @BindView(R.id.textColor)
    TextView textColor;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.textEditText)
    EditText textEditText;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.conceal)
    SwitchButton conceal;
    /**
     * Read from the "id" extra in initView and sent with every request as the page the widget
     * belongs to.
     */
    public String pageId;
    private TextView title;
    /**
     * Passed to both color pickers; nothing in this class assigns it, so it keeps its default of
     * false.
     */
    private boolean supportAlpha;
    /**
     * Colors are held as six hex digits with no '#' and no alpha, the form sent to and read from
     * the server. '#' is added only when a swatch is painted.
     */
    private String fontColor;
    private String backgroundColor;
    private String textText;
    /**
     * The text as loaded from the server, which onTextChanged compares against. It stays null
     * until initData's response arrives, and while it is null that comparison is skipped.
     */
    private String pageAndWidgetRelationsId;
    private LinearLayout backButton;
    /**
     * Kept as the inverse of the conceal switch's checked state. It starts true, which matches an
     * unchecked switch.
     */
    private boolean haveBlank = true;
    /**
     * When true, goBack asks before leaving. It is set by a confirmed color pick, a switch flip or
     * text that differs from the loaded text.
     */
    private boolean revise = false;
    /**
     * Records only color and switch changes. Typing the loaded text back can then reset revise to
     * this value without losing those changes.
     */
    private boolean styleRevise = false;
    /**
     * Set by the swatch that was clicked, so the one shared picker listener knows which color to
     * update: true means font color, false means background.
     */
    private boolean text;
    LoadingDialogFragment loadingDialogFragment;

    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {
            //可以实时监听

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color) {
            //点击确定按钮后返回的颜色值
            LogUtil.Log("选定的颜色", color + "");
            LogUtil.Log("选定的颜色16=", numToHex16(color));

            // Any confirmed pick counts as a change, even if it repeats the current color.
            revise = true;
            styleRevise = true;
            if (text) {
                // An opaque color formats to eight hex digits, and substring(2) drops the alpha
                // byte. For example, 0xFF336699 gives "ff336699" and then "336699".
                fontColor = numToHex16(color).substring(2);
                textColor.setBackgroundColor(Color.parseColor("#" + fontColor));
            } else {
                backgroundColor = numToHex16(color).substring(2);
                backgroundColorT.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            }
        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_set_text;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        // Without extras both IDs stay null, and the later requests are sent with null values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageAndWidgetRelationsId = extras.getString("pageAndWidgetRelationsId");
            pageId = extras.getString("id");
            LogUtil.Log("获取pageAndWidgetRelationsId==pageId==" + pageAndWidgetRelationsId + "==" + pageId);

        }
        // Starts the counter at zero. The text watcher rewrites it whenever the field changes,
        // including when initData fills in the loaded text.
        textCount.setText("0/100");

        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("设置文本");
        title.setVisibility(View.VISIBLE);

        backButton = (LinearLayout) topLayout.findViewById(R.id.backButton);
        loadingDialogFragment = new LoadingDialogFragment();
        textEditText.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
    }

    @Override
    public void initViewEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Compares the new switch state with the value haveBlank still holds. Since the
                // two are kept inverse, they are equal only on a real flip. For example, an
                // unchecked switch with haveBlank true that becomes checked marks a change, while
                // a repeated same state does not.
                if (haveBlank == isChecked) {
                    revise = true;
                    styleRevise = true;
                }
                if (isChecked) {
                    haveBlank = false;
                } else {
                    haveBlank = true;
                }
            }
        });

        textEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Compares against the text loaded from the server, and only when both are
                // non-blank. Typing back to the loaded text clears revise unless a color or the
                // switch changed. Clearing the field
                // leaves revise as it was.
                if (StringUtils.isNotBlank(textEditText.getText().toString()) && StringUtils.isNotBlank(textText)) {
                    if (!textText.equals(textEditText.getText().toString())) {
                        revise = true;
                    } else {
                        revise = styleRevise;
                    }
                }
                // The counter stops at 100/100. Beyond that a toast is shown instead, and
                // afterTextChanged trims the field back.
                if (textEditText.getText().length() <= 100) {
                    textCount.setText(textEditText.getText().length() + "/" + "100");
                } else {
                    ToastUtil.showToast(getApplicationContext(), "最多输入100个字", 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (textEditText.getText().length() > 100) {
                    // Deletes the extra characters just before the cursor, or the tail when fewer
                    // precede the cursor. setText re-enters this watcher, so the length check runs
                    // again on the shortened text.
                    int excess = editable.length() - 100;
                    // Example at 103 characters, so excess is 3. With the cursor at 50, characters
                    // 47 to 50 are deleted. With the cursor at 1 (fewer than 3 before it),
                    // characters 100 to 103 are deleted instead.
                    int end = textEditText.getSelectionEnd() < excess ? editable.length() : textEditText.getSelectionEnd();
                    editable.delete(end - excess, end);
                    textEditText.setText(editable);
                    textEditText.setSelection(editable.length());
                }

            }
        });
        // The text picker opens with black and the background picker with white as the starting
        // color, whatever colors are currently set.
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = true;
                new ColorPickerDialog(SetTextActivity.this,
                        getResources().getColor(R.color.colorBlack), supportAlpha, mOnColorPickerListener)
                        .show();
            }
        });
        backgroundColorT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = false;
                new ColorPickerDialog(SetTextActivity.this,
                        getResources().getColor(R.color.colorWhite), supportAlpha, mOnColorPickerListener)
                        .show();
            }
        });

        // Removes this widget from the page on the server instead of just discarding edits. No
        // loading dialog is shown, and on error the screen stays open.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap();
                map.put("storeId", Constant.storeID);
                map.put("pageId", pageId);
                map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(
                        map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                if (jsonObjectBaseResponse.getData() != null) {
                                    LogUtil.Log("删除一个控件" + String.valueOf(jsonObjectBaseResponse.getData()));

                                }
                                ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                // Tells listeners on the RxBus that the page's widgets changed
                                // before this screen closes.
                                RxBusUtil.getDefault().post("refreshAddModule");
                                finishActivity();

                            }
                        });
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
    }

    /**
     * Sends nothing when the text is empty or whitespace-only; a toast is shown instead and the
     * screen stays open.
     */
    public void saveInfo() {
        if (StringUtils.isNotBlank(textEditText.getText().toString())) {
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");

            JSONObject pageWidgetCustomInfoTW = new JSONObject();
            JSONObject style = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            // A color the user never picked and that was not loaded is left out of style entirely,
            // rather than sent as an empty value.
            if (StringUtils.isNotBlank(fontColor)) {
                style.put("fontColor", fontColor);
            }
            if (StringUtils.isNotBlank(backgroundColor)) {
                style.put("backgroundColor", backgroundColor);
            }
            pageWidgetCustomInfoTW.put("eventValueType", "1");
            pageWidgetCustomInfoTW.put("eventValue", textEditText.getText().toString());
            // style is stored as a JSON string inside the object, not as a nested object. initData
            // parses it back the same way.
            pageWidgetCustomInfoTW.put("style", style.toString());

            jsonObject.put("haveBlank", haveBlank);
            jsonObject.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
            // This key must match the one initData reads, or saved text and colors would not load
            // back.
            jsonObject.put("pageWidgetCustomInfo-tw", pageWidgetCustomInfoTW);

            LogUtil.Log("修改文本类控件自定义信息" + jsonObject.toString());
            Map<String, Object> map = new HashMap();
            map.put("storeId", Constant.storeID);
            map.put("pageId", pageId);
            // The whole custom-info object is sent as one serialized JSON string in a single form
            // field.
            map.put("pageWidgetCustomInfo", jsonObject.toString());

            RetrofitUtil.getInstance().wxspStoreCustomPageUpdateTextWidgetCustomInfo(
                    map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The loading dialog is closed here and in onNext, but not in
                            // onComplete, so every outcome that reaches either of these two closes
                            // it.
                            loadingDialogFragment.dismiss();

                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            loadingDialogFragment.dismiss();
                            ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                            RxBusUtil.getDefault().post("refreshAddModule");
                            // finishActivity runs only after a successful response, so a failed
                            // save keeps the user's edits on screen.
                            finishActivity();
                        }
                    });
        } else {
            ToastUtil.showToast(getApplicationContext(), "文本不能为空", 1000);
        }

    }

    /**
     * %04x prints the int as unsigned hex with at least four digits. Any color with a nonzero
     * alpha byte fills all eight.
     */
    public static String numToHex16(int b) {
        return String.format("%04x", b);
    }

    @Override
    public void initData() {
        // Reads pageId and pageAndWidgetRelationsId, which initView fills from the intent, so it
        // depends on initView having run first.
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        RetrofitUtil.getInstance().queryWidgetCustomInfo(
                map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.getData() != null) {
                            JSONObject jsonObject = jsonObjectBaseResponse.getData();
                            LogUtil.Log("查询类控件自定义信息" + String.valueOf(jsonObjectBaseResponse.getData()));
                            // The switch and haveBlank are updated only when the response has the
                            // key; otherwise the defaults (unchecked, true) stay.
                            if (jsonObject.containsKey("haveBlank")) {
                                WidgetCustomInfoTextVO customInfoTextVO = JSONObject.toJavaObject(jsonObject,
                                        WidgetCustomInfoTextVO.class);
                                boolean have = customInfoTextVO.isHaveBlank();
                                // A stored haveBlank of false shows as a checked switch, keeping
                                // the same inversion the switch listener uses.
                                if (!have) {
                                    conceal.setChecked(true);
                                    haveBlank = false;
                                } else {
                                    conceal.setChecked(false);
                                    haveBlank = true;
                                }
                            }
                            if (jsonObject.containsKey("pageWidgetCustomInfo-tw")) {
                                WidgetCustomInfoTextVO.PageWidgetCustomInfotwBean textVO = JSONObject.toJavaObject(
                                        jsonObject.getJSONObject("pageWidgetCustomInfo-tw"),
                                        WidgetCustomInfoTextVO.PageWidgetCustomInfotwBean.class);
                                if (textVO != null) {
                                    // setText fires the text watcher while textText still holds
                                    // its earlier value, so the counter updates. On the first load
                                    // the revise comparison is skipped; only afterwards does the
                                    // loaded text become the baseline.
                                    textEditText.setText(textVO.getEventValue());
                                    textText = textVO.getEventValue();
                                    // style arrives as a JSON string, the same form saveInfo
                                    // writes, and is parsed back into an object here.
                                    JSONObject jsObject = JSONObject.parseObject(textVO.getStyle());
                                    if (jsObject != null) {
                                        FontStyleVO fontStyleVO = JSONObject.toJavaObject(
                                                jsObject,
                                                FontStyleVO.class);
                                        if (fontStyleVO != null) {
                                            if (StringUtils.isNotBlank(fontStyleVO.getFontColor())) {
                                                // Each stored color paints its swatch and also
                                                // becomes the current value, so saving without a new
                                                // pick sends it back unchanged.
                                                textColor.setBackgroundColor(Color.parseColor("#" + fontStyleVO.getFontColor()));
                                                fontColor = fontStyleVO.getFontColor();
                                            }
                                            if (StringUtils.isNotBlank(fontStyleVO.getBackgroundColor())) {
                                                backgroundColorT.setBackgroundColor(Color.parseColor("#" + fontStyleVO.getBackgroundColor()));
                                                backgroundColor = fontStyleVO.getBackgroundColor();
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
     * Without changes it closes at once with a slide-out animation. With changes it shows a dialog
     * that cannot be dismissed by tapping outside it.
     */
    public void goBack() {
        if (revise) {
            new MaterialDialog.Builder(SetTextActivity.this)
                    .title("是否保存修改？")
                    .titleGravity(GravityEnum.CENTER)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText("不保存")
                    .negativeColor(getResources().getColor(R.color.sixtextcolor))
                    .cancelable(false)
                    .positiveText("保存")
                    .positiveColor(getResources().getColor(R.color.colorOrangeDeep))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Saving from the dialog follows saveInfo's rules: the screen closes
                            // only after a successful save, and blank text keeps it open.
                            saveInfo();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Closes whichever activity TestActivityManager reports as current,
                            // not necessarily this instance by reference.
                            TestActivityManager.getInstance().getCurrentActivity().finish();
                            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(
                                    R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    })
                    .show();
        } else {
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through goBack, so unsaved changes trigger the same prompt as
        // the back button.
        goBack();
    }
}
