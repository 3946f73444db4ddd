/*
 * Shows a customer's attributes as an editable list and saves them to the server. initView loads
 * the attribute rows, the two ids and the province, city and district from the Intent extras into
 * the QuickAdapter. Each row's widgets write edits into its ClientInfoShowVO or into activity
 * fields (phoneNumber, birthdayTime, deliveryTimel, level, province, city, district). Saving runs
 * updateCustomerInfo, which posts a map built from the rows and those fields, then fetches the
 * store's attribute names to rebuild the rows from the reply and returns them with result code 10.
 * Rows added in AddClientInfoActivity come back as a map, which onActivityResult turns into rows
 * the same way.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter.EditProfileAdapter;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.City_selet_dialog;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientDataVO;
import com.sellavio.sceneGuide.ui.entities.ClientInfoShowVO;
import com.sellavio.sceneGuide.ui.entities.CustomerLevelVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Hosts the editing screen; clientInfoShowVOList is the one list that the save request, both
 * result Intents and every adapter refresh are built from, and each rebuild clears it and refills
 * it in place.
 */
public class EditProfileActivity extends BaseActivity {

    public EditProfileAdapter adapter;

    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * Renders the attribute rows; refreshed with replaceData after initView reads the extras and
     * after onActivityResult rebuilds the list.
     */
    private QuickAdapter mAdapter;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView rightTextView;
    private TextView title;
    private LinearLayout backButton;

    /**
     * Rows as shown, each with a display label in key, a value string, an enName used as the
     * request field name, and a tag that sets the sort order.
     */
    List<ClientInfoShowVO> clientInfoShowVOList = new ArrayList<>();
    @BindView(R.id.addItem)
    TextView addItem;
    /**
     * Today's date, refilled each time a date picker opens and used only as that picker's starting
     * date.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Level type sent on save; set when a level row is bound (parsed from its value) or when a
     * level is picked in the popup.
     */
    private int level;
    /**
     * Birthday timestamp picked in this session; it stays 0 until a date is picked, and
     * updateCustomerInfo sends it only when above 0, so an untouched birthday is left out of the
     * request.
     */
    private long birthdayTime;
    /**
     * Delivery date timestamp with the same rule as birthdayTime: sent only after a date has been
     * picked in this session.
     */
    private long deliveryTimel;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_edit_profile;
    }

    /**
     * Owner id from the extras, echoed in the save request and forwarded to AddClientInfoActivity.
     */
    public String channelUserId;
    /**
     * Attribute map returned by AddClientInfoActivity under the key map, keyed by enName;
     * onActivityResult turns its entries into rows.
     */
    public Map<String, String> map;
    /**
     * Holds the row most recently built by the onActivityResult loop.
     */
    public ClientInfoShowVO clientInfoShowVO;

    /**
     * Sets up the title bar, the list and its empty view, then reads the extras. With no extras
     * the list keeps its empty default, and originalSize stays 0 when the passed list is missing
     * or empty.
     */
    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("编辑资料");
        title.setVisibility(View.VISIBLE);
        rightTextView = topLayout.findViewById(R.id.rightTextView);
        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        backButton = topLayout.findViewById(R.id.backButton);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(linearLayoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//条目加载渐入动画
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(inflate);
        myRecyclerview.setAdapter(mAdapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast is unchecked, so the caller must put a List of ClientInfoShowVO under this
            // key.
            clientInfoShowVOList = (List<ClientInfoShowVO>) extras.getSerializable("clientInfoShowVOList");
            channelUserId = extras.getString("channelUserId");
            // Region parts are kept apart from the rows because updateCustomerInfo sends them as
            // three fields, while the list holds one combined 省市区 row.
            province = extras.getString("province");
            city = extras.getString("city");
            district = extras.getString("district");
            id = extras.getString("id");
            LogUtil.Log("用户信息的"+id+province+city+district);
            if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                mAdapter.replaceData(clientInfoShowVOList);
                // Remembered so the back button can tell whether rows were added or removed since
                // the screen opened.
                originalSize = clientInfoShowVOList.size();
            }
        }
    }

    private int originalSize = 0;

    @Override
    public void initViewEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button returns the list only when its size differs from originalSize;
                // value edits that keep the count unchanged are not passed back, and without
                // setResult the caller gets the default cancelled result.
                if (originalSize != clientInfoShowVOList.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("clientInfoShowVOList", (Serializable) clientInfoShowVOList);
                    setResult(10, intent);
                }
                finish();
                // Called after finish() so the screen leaves with the slide animations.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current rows and both ids; AddClientInfoActivity answering with result
                // code 20 triggers the rebuild in onActivityResult, which checks only the result
                // code and not the request code 20.
                Bundle bundle = new Bundle();
                bundle.putSerializable("clientInfoShowVOList", (Serializable) clientInfoShowVOList);
                bundle.putString("channelUserId", channelUserId);
                bundle.putString("customerInfoId", id);
                gotoActivityForResult(AddClientInfoActivity.class, bundle, 20);
            }
        });
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //电话为空或格式正确时才保存
                LogUtil.Log("保存手机号" + phoneNumber);
                // Moving focus onto the save button makes the focused EditText lose focus first;
                // its OnFocusChangeListener then copies the typed text into the row and into
                // phoneNumber before they are read below.
                rightTextView.setFocusable(true);
                rightTextView.setFocusableInTouchMode(true);
                rightTextView.requestFocus();
                rightTextView.requestFocusFromTouch();
                // A non-blank phone must pass RegexpUtils.isMobileNO, or no request is sent; a
                // blank or null phone saves directly.
                if (StringUtils.isNotBlank(phoneNumber)) {
                    if (RegexpUtils.isMobileNO(phoneNumber)) {
                        updateCustomerInfo();
                    }
                } else {
                    updateCustomerInfo();
                }
            }
        });
    }

    //更改用户信息   更改后将更改的信息展示在页面上
    public String city;
    /**
     * Region parts sent on save; set from the extras, from the city dialog, and from the reply
     * after a successful save.
     */
    public String province;
    public String district;

    /**
     * Builds the request body from fixed ids plus one entry per row, handled by the row's key
     * label; rows with any other key send their value string under their enName. After the server
     * answers, the reply is turned back into rows using the store's attribute names, the region
     * rows are folded into one, the list is sorted by tag and returned with result 10, and the
     * screen closes.
     */
    public void updateCustomerInfo() {
        final Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("channelUserId", channelUserId);
        map.put("customerInfoId", id);
        // The country is always sent as a fixed value, whatever the rows hold.
        map.put("country", "中国");
        LogUtil.Log("用户信息的id==" + id);
        for (int i = 0; i < clientInfoShowVOList.size(); i++) {
            ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
            // The combined region row has no enName of its own; its three parts come from the
            // province, city and district fields, and any blank part is left out of the map.
            if (clientInfoShowVO.getKey().equals("省市区")) {
                if (StringUtils.isNotBlank(province)) {
                    map.put("province", province);
                }
                if (StringUtils.isNotBlank(city)) {
                    map.put("city", city);
                }
                if (StringUtils.isNotBlank(district)) {
                    map.put("district", district);
                }
            } else if (clientInfoShowVO.getKey().equals("性别")) {
                // Gender is sent only when the row holds the literal true or false, which the sex
                // buttons write; any other value leaves the field out of the map.
                if (clientInfoShowVO.getValue().equals("true")) {

                    map.put(clientInfoShowVO.getEnName(), "true");
                } else if (clientInfoShowVO.getValue().equals("false")) {
                    map.put(clientInfoShowVO.getEnName(), "false");
                }
            } else if (clientInfoShowVO.getKey().equals("生辰")) {
                if (birthdayTime > 0) {
                    map.put(clientInfoShowVO.getEnName(), birthdayTime);
                }
            } else if (clientInfoShowVO.getKey().equals("送货时间")) {
                if (deliveryTimel > 0) {
                    map.put(clientInfoShowVO.getEnName(), deliveryTimel);
                }
            } else if (clientInfoShowVO.getKey().equals("电话")) {
                // Sent from phoneNumber rather than the row, so the value checked by the save
                // button is the value posted.
                map.put(clientInfoShowVO.getEnName(), phoneNumber);
            } else if (clientInfoShowVO.getKey().equals("客户级别")) {
                // Sent as the int level, which follows the last level row bound or the last level
                // picked.
                map.put(clientInfoShowVO.getEnName(), level);
            } else {
                LogUtil.Log("修改客户信息传值===" + clientInfoShowVO.getEnName() + "===" + clientInfoShowVO.getValue().toString());
                // Every remaining row is sent as text under its enName, so a row added through
                // AddClientInfoActivity is saved with no code change here.
                map.put(clientInfoShowVO.getEnName(), clientInfoShowVO.getValue().toString());
            }
        }

        // Chains two calls: the update first, then in its onNext the attribute-name lookup; the
        // error handlers only add a log line to what BaseSubscriber does, and the screen stays
        // open.
        RetrofitUtil.getInstance().updateCustomerInfo(map, new BaseSubscriber<BaseResponse<HashMap<String, String>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("修改客户信息" + e);
            }

            @Override
            public void onNext(final BaseResponse<HashMap<String, String>> orderResponse) {
                LogUtil.Log("修改客户信息" + String.valueOf(orderResponse.getData()));
                // Only the store id is needed to list the attribute names; this local map shadows
                // the request map above.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                LogUtil.Log("获取可操作属性名称" + Constant.storeID);
                RetrofitUtil.getInstance().getAttributeNameCustomerInfo(map, new BaseSubscriber<BaseResponse<List<ClientDataVO>>>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.Log("获取可操作属性名称" + e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ClientDataVO>> response) {
                        LogUtil.Log("获取可操作属性名称" + String.valueOf(response.getData()));
                        List<ClientDataVO> data = response.getData();
                        // The list is emptied in place before it is rebuilt; from here on it holds
                        // only attributes present in the reply whose key matches an attribute
                        // name.
                        if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                            clientInfoShowVOList.clear();
                        }
                        Map data1 = orderResponse.getData();
                        if (data1 != null) {
                            for (Object obj : data1.entrySet()) {
                                Map.Entry entry = (Map.Entry) obj;
                                String key = (String) entry.getKey();
                                String value = (String) entry.getValue();
                                LogUtil.Log("获取客户信息==" + value);

                                // Each reply entry is checked against every attribute by enName;
                                // an entry with no match is dropped, and two attributes sharing an
                                // enName would add the row twice.
                                for (int j = 0; j < data.size(); j++) {
                                    ClientDataVO clientDataVO = data.get(j);
                                    if (clientDataVO.getEnName().equals(key)) {
                                        ClientInfoShowVO clientInfoShowVO = new ClientInfoShowVO();
                                        clientInfoShowVO.setKey(clientDataVO.getZhName());
                                        clientInfoShowVO.setValue(value);
                                        clientInfoShowVO.setEnName(clientDataVO.getEnName());
                                        // The tag sets the order after sorting: adviser 1, phone
                                        // 2, combined region 3, detailed address 4, level 5,
                                        // everything else 6. For example, rows tagged 6, 2, 3, 1
                                        // end up ordered 1, 2, 3, 6.
                                        clientInfoShowVO.setTag(6);
                                        if (clientInfoShowVO.getKey().equals("客户顾问")) {
                                            clientInfoShowVO.setTag(1);
                                        }
                                        if (clientInfoShowVO.getKey().equals("电话")) {
                                            clientInfoShowVO.setTag(2);
                                        }
                                        if (clientInfoShowVO.getKey().equals("详细地址")) {
                                            clientInfoShowVO.setTag(4);
                                        }
                                        if (clientInfoShowVO.getKey().equals("客户级别")) {
                                            clientInfoShowVO.setTag(5);
                                        }
                                        clientInfoShowVOList.add(clientInfoShowVO);
                                    }
                                }
                            }
                        }
                        // If no reply key matched an attribute name, the list is empty, this block
                        // is skipped and the screen stays open without a result.
                        if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                // Country, province, city and district rows are taken out; the
                                // three region values move into the fields and are joined into one
                                // 省市区 row tagged 3.
                                if (clientInfoShowVOList.get(i).getKey().equals("国家")) {
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                if (clientInfoShowVOList.get(i).getKey().equals("省")) {
                                    ClientInfoShowVO clientInfoShowVO1 = clientInfoShowVOList.get(i);
                                    // A part missing from the reply leaves its field at its
                                    // earlier value, and the combined row reuses that value.
                                    province = clientInfoShowVO1.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                if (clientInfoShowVOList.get(i).getKey().equals("市")) {
                                    ClientInfoShowVO clientInfoShowVO1 = clientInfoShowVOList.get(i);
                                    city = clientInfoShowVO1.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                if (clientInfoShowVOList.get(i).getKey().equals("区")) {
                                    ClientInfoShowVO clientInfoShowVO1 = clientInfoShowVOList.get(i);
                                    district = clientInfoShowVO1.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            ClientInfoShowVO clientInfoShowVO = new ClientInfoShowVO();
                            clientInfoShowVO.setKey("省市区");
                            // The parts are joined with no separator: province A, city B and
                            // district C give the value ABC.
                            clientInfoShowVO.setValue(province + city + district);
                            clientInfoShowVO.setTag(3);
                            clientInfoShowVOList.add(clientInfoShowVO);
                            // Collections.sort is stable, so rows sharing tag 6 keep the order
                            // they were built in, which follows the reply map's iteration order.
                            Collections.sort(clientInfoShowVOList, new Comparator<ClientInfoShowVO>() {
                                @Override
                                public int compare(ClientInfoShowVO clientInfoShowVO, ClientInfoShowVO t1) {
                                    return Integer.compare(clientInfoShowVO.getTag(), t1.getTag());
                                }
                            });
                            // Result 10 carries the rebuilt list back, the same code the back
                            // button uses; the screen closes only here, after both calls have
                            // succeeded and the list is non-empty.
                            Intent intent = new Intent();
                            intent.putExtra("clientInfoShowVOList", (Serializable) clientInfoShowVOList);
                            setResult(10, intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            ToastUtil.showToast(EditProfileActivity.this, "保存成功", 1000);
                        }
                    }
                });
            }
        });


    }

    /**
     * Customer record id from the extras under the key id; sent as customerInfoId on save and to
     * AddClientInfoActivity.
     */
    private String id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20) {
            if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                clientInfoShowVOList.clear();
            }
            LogUtil.Log("客户信息");
            // The local map declared next shadows this field, which is why the loop below reads
            // the field through EditProfileActivity.this.
            map = (Map) data.getSerializableExtra("map");
            final Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            LogUtil.Log("获取可操作属性名称" + Constant.storeID);
            RetrofitUtil.getInstance().getAttributeNameCustomerInfo(map, new BaseSubscriber<BaseResponse<List<ClientDataVO>>>() {

                @Override
                public void onComplete() {
                    super.onComplete();
                }


                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.Log("获取可操作属性名称" + e);
                }

                @Override
                public void onNext(BaseResponse<List<ClientDataVO>> response) {
                    LogUtil.Log("获取可操作属性名称" + String.valueOf(response.getData()));
                    List<ClientDataVO> data = response.getData();
                    if (EditProfileActivity.this.map != null) {
                        for (Map.Entry<String, String> entry : EditProfileActivity.this.map.entrySet()) {
                            //                 Map.entry<Object,Object>  ?  映射项（键-值对）  有几个方法：用上面的名字entry
                            //                 entry.getKey() ;entry.getValue(); entry.setValue();
                            //                 map.entrySet()   返回此映射中包含的映射关系的 Set视图。
                            String key = entry.getKey();
                            String value = entry.getValue();
                            LogUtil.Log("获取客户信息==" + value);
                            // As in a save, a map entry becomes a row only when some attribute's
                            // enName equals its key.
                            for (int j = 0; j < data.size(); j++) {
                                ClientDataVO clientDataVO = data.get(j);
                                if (clientDataVO.getEnName().equals(key)) {
                                    clientInfoShowVO = new ClientInfoShowVO();
                                    clientInfoShowVO.setKey(clientDataVO.getZhName());
                                    clientInfoShowVO.setValue(value);
                                    clientInfoShowVO.setEnName(clientDataVO.getEnName());
                                    // Here the default tag is 5 and there is no level case, so
                                    // level rows and other attributes share tag 5 and keep their
                                    // built order after the address row.
                                    clientInfoShowVO.setTag(5);
                                    if (clientInfoShowVO.getKey().equals("客户顾问")) {
                                        clientInfoShowVO.setTag(1);
                                    }
                                    if (clientInfoShowVO.getKey().equals("电话")) {
                                        clientInfoShowVO.setTag(2);
                                    }
                                    if (clientInfoShowVO.getKey().equals("详细地址")) {
                                        clientInfoShowVO.setTag(4);
                                    }
                                    clientInfoShowVOList.add(clientInfoShowVO);
                                }
                            }
                        }
                    }
                    if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                        for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                            if (clientInfoShowVOList.get(i).getKey().equals("国家")) {
                                clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                            }
                        }
                        // These locals shadow the fields, so unlike a save this path leaves
                        // province, city and district unchanged; a part missing from the map
                        // becomes an empty string in the combined row.
                        String province = "";
                        String city = "";
                        String district = "";
                        for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                            if (clientInfoShowVOList.get(i).getKey().equals("省")) {
                                ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                province = clientInfoShowVO.getValue();
                                clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                            }
                        }
                        for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                            if (clientInfoShowVOList.get(i).getKey().equals("市")) {
                                ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                city = clientInfoShowVO.getValue();
                                clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                            }
                        }
                        for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                            if (clientInfoShowVOList.get(i).getKey().equals("区")) {
                                ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                district = clientInfoShowVO.getValue();
                                clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                            }
                        }
                        String value1 = province + city + district;
                        ClientInfoShowVO clientInfoShowVO = new ClientInfoShowVO();
                        clientInfoShowVO.setKey("省市区");
                        clientInfoShowVO.setValue(value1);
                        clientInfoShowVO.setTag(3);
                        clientInfoShowVOList.add(clientInfoShowVO);

                        Collections.sort(clientInfoShowVOList, new Comparator<ClientInfoShowVO>() {
                            @Override
                            public int compare(ClientInfoShowVO clientInfoShowVO, ClientInfoShowVO t1) {
                                return Integer.compare(clientInfoShowVO.getTag(), t1.getTag());
                            }
                        });

                        // Refreshes the rows on screen; nothing is sent to the server until the
                        // save button is pressed.
                        mAdapter.replaceData(clientInfoShowVOList);
                    }
                }
            });
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Binds one row layout for every attribute and picks which of its widgets shows the value by
     * the row's key label; the widgets' listeners write changes into the bound ClientInfoShowVO or
     * into the activity fields that updateCustomerInfo reads.
     */
    public class QuickAdapter extends BaseQuickAdapter<ClientInfoShowVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.time_editprofile);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClientInfoShowVO listBean) {
            TextView key = helper.getView(R.id.key);
            final EditText value = helper.getView(R.id.value);
            final LinearLayout sexLayout = helper.getView(R.id.sexLayout);
            final SuperTextView nan = helper.getView(R.id.nan);
            final SuperTextView nv = helper.getView(R.id.nv);
            final TextView valueTV = helper.getView(R.id.valueTV);
            final TextView kehuguwen = helper.getView(R.id.kehuguwen);
            final TextView birthday = helper.getView(R.id.birthday);
            final TextView deliveryTime = helper.getView(R.id.deliveryTime);
            final TextView kehujibie = helper.getView(R.id.kehujibie);
            // Every optional widget starts hidden because row views are recycled between rows of
            // different kinds.
            sexLayout.setVisibility(View.GONE);
            kehuguwen.setVisibility(View.GONE);
            birthday.setVisibility(View.GONE);
            deliveryTime.setVisibility(View.GONE);
            kehujibie.setVisibility(View.GONE);
            valueTV.setVisibility(View.GONE);
            key.setText(listBean.getKey());
            value.setText(listBean.getValue());

            // Exactly one widget shows the value: the adviser text, the region text, the sex
            // buttons, a birthday or delivery date text, the level text, or the editable field for
            // any other key.
            if (listBean.getKey().equals("客户顾问")) {
                kehuguwen.setVisibility(View.VISIBLE);
                kehuguwen.setText(listBean.getValue());
                value.setVisibility(View.GONE);
            } else {
                value.setVisibility(View.VISIBLE);
                kehuguwen.setVisibility(View.GONE);

                if (listBean.getKey().equals("省市区")) {
                    valueTV.setVisibility(View.VISIBLE);
                    valueTV.setText(listBean.getValue());
                    value.setVisibility(View.GONE);
                    sexLayout.setVisibility(View.GONE);
                    birthday.setVisibility(View.GONE);
                    deliveryTime.setVisibility(View.GONE);
                    kehujibie.setVisibility(View.GONE);
                } else {
                    value.setVisibility(View.VISIBLE);
                    valueTV.setVisibility(View.GONE);

                    if (listBean.getKey().equals("性别")) {
                        sexLayout.setVisibility(View.VISIBLE);
                        value.setVisibility(View.GONE);
                        valueTV.setVisibility(View.GONE);
                        birthday.setVisibility(View.GONE);
                        deliveryTime.setVisibility(View.GONE);
                        kehujibie.setVisibility(View.GONE);
                    } else {
                        value.setVisibility(View.VISIBLE);
                        sexLayout.setVisibility(View.GONE);

                        if (listBean.getKey().equals("生辰")) {
                            birthday.setVisibility(View.VISIBLE);
                            // Stored dates use yyyy-MM-dd HH:mm:ss and the row shows only the
                            // date, so 1990-05-01 00:00:00 shows as 1990-05-01.
                            birthday.setText(DateUtil.getFormatDateString(DateUtil.getTimeStamp(listBean.getValue(),
                                    "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
                            value.setVisibility(View.GONE);
                            valueTV.setVisibility(View.GONE);
                            sexLayout.setVisibility(View.GONE);
                            deliveryTime.setVisibility(View.GONE);
                            kehujibie.setVisibility(View.GONE);
                        } else {
                            value.setVisibility(View.VISIBLE);
                            birthday.setVisibility(View.GONE);

                            if (listBean.getKey().equals("送货时间")) {
                                deliveryTime.setVisibility(View.VISIBLE);
                                deliveryTime.setText(DateUtil.getFormatDateString(DateUtil.getTimeStamp(listBean.getValue(),
                                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
                                value.setVisibility(View.GONE);
                                valueTV.setVisibility(View.GONE);
                                birthday.setVisibility(View.GONE);
                                sexLayout.setVisibility(View.GONE);
                                kehujibie.setVisibility(View.GONE);
                            } else {
                                value.setVisibility(View.VISIBLE);
                                deliveryTime.setVisibility(View.GONE);

                                if (listBean.getKey().equals("客户级别")) {
                                    kehujibie.setVisibility(View.VISIBLE);
                                    // Binding a level row overwrites level with its value, so
                                    // saving without opening the popup still sends the existing
                                    // level; the values 1, 2 and 3 each get a fixed label.
                                    level = Integer.parseInt(listBean.getValue());
                                    if (listBean.getValue().equals("1")) {
                                        kehujibie.setText("重点客户");
                                    } else if (listBean.getValue().equals("2")) {
                                        kehujibie.setText("普通客户");
                                    } else if (listBean.getValue().equals("3")) {
                                        kehujibie.setText("非优先客户");
                                    }
                                    value.setVisibility(View.GONE);
                                    valueTV.setVisibility(View.GONE);
                                    birthday.setVisibility(View.GONE);
                                    sexLayout.setVisibility(View.GONE);
                                    deliveryTime.setVisibility(View.GONE);
                                } else {
                                    value.setVisibility(View.VISIBLE);

                                    kehujibie.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            // phoneNumber is seeded from the bound phone row, so saving without touching the field
            // still sends the existing number.
            if (listBean.getKey().equals("电话"))
                phoneNumber = value.getText().toString();
            // The row value is read back from the EditText, which holds the text set above; a row
            // holding true or false then shows 男 or 女 in that field while its stored value stays
            // true or false.
            listBean.setValue(value.getText().toString());
            if (listBean.getValue().equals("true")) {
                value.setText("男");
                listBean.setValue("true");
            } else if (listBean.getValue().equals("false")) {
                value.setText("女");
                listBean.setValue("false");
            }
            // Each sex button writes true or false into the row and swaps the gradient and text
            // colours between the two buttons; nothing else changes until save reads the row.
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listBean.setValue("true");
                    nan.setShaderEnable(true);
                    nan.setShaderStartColor(getResources().getColor(R.color.startColor));
                    nan.setShaderEndColor(getResources().getColor(R.color.endColor));
                    nan.setTextColor(getResources().getColor(R.color.colorWhite));
                    nan.setShaderMode(2);
                    nv.setShaderEnable(true);
                    nv.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                    nv.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                    nv.setTextColor(getResources().getColor(R.color.endColor));
                }
            });
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listBean.setValue("false");
                    nv.setShaderEnable(true);
                    nv.setShaderStartColor(getResources().getColor(R.color.startColor));
                    nv.setShaderEndColor(getResources().getColor(R.color.endColor));
                    nv.setTextColor(getResources().getColor(R.color.colorWhite));
                    nv.setShaderMode(3);
                    nan.setShaderEnable(true);
                    nan.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                    nan.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                    nan.setTextColor(getResources().getColor(R.color.endColor));
                }
            });
            // The highlighted button is restored on each bind, because the choice is kept only in
            // the row's value.
            if (listBean.getValue().equals("true")) {
                nan.setShaderEnable(true);
                nan.setShaderStartColor(getResources().getColor(R.color.startColor));
                nan.setShaderEndColor(getResources().getColor(R.color.endColor));
                nan.setTextColor(getResources().getColor(R.color.colorWhite));
                nan.setShaderMode(2);
                nv.setShaderEnable(true);
                nv.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                nv.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                nv.setTextColor(getResources().getColor(R.color.endColor));
            } else if (listBean.getValue().equals("false")) {
                nv.setShaderEnable(true);
                nv.setShaderStartColor(getResources().getColor(R.color.startColor));
                nv.setShaderEndColor(getResources().getColor(R.color.endColor));
                nv.setTextColor(getResources().getColor(R.color.colorWhite));
                nv.setShaderMode(3);
                nan.setShaderEnable(true);
                nan.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                nan.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                nan.setTextColor(getResources().getColor(R.color.endColor));
            }
            // Only the combined region row opens the city dialog; the picked parts go straight
            // into the activity fields that updateCustomerInfo reads, while the row's own value
            // string stays as it was.
            valueTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean.getKey().equals("省市区")) {
                        new City_selet_dialog(EditProfileActivity.this, new City_selet_dialog.LeaveMyDialogListener() {
                            @Override
                            public void refreshDialog(String cityProvice, String city, String area) {


                                valueTV.setText(cityProvice + city + area);
                                province = cityProvice;
                                EditProfileActivity.this.city = city;
                                district = area;

                            }
                        });
                    }
                }
            });
            birthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The picker opens on today's date, not on the stored birthday.
                    Calendar ca = Calendar.getInstance();
                    year = ca.get(Calendar.YEAR);
                    month = ca.get(Calendar.MONTH);
                    day = ca.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dlg = new DatePickerDialog(EditProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            //此处得到选择的时间，可以进行你想要的操作
                            birthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            // The picker's month index starts at 0, hence month + 1: picking 1 May
                            // 1990 gives 1990-5-1 0:0:0 for the timestamp and 1990-5-1 00:00:00 as
                            // the row value.
                            birthdayTime = DateUtil.getTimeStamp(year + "-" + (month + 1) + "-" + dayOfMonth + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
                            LogUtil.Log("生日：" + birthdayTime);
                            listBean.setValue(birthday.getText() + " 00:00:00");
                        }
                    }
                            , year, month, day);
                    dlg.show();
                }
            });
            deliveryTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar ca = Calendar.getInstance();
                    year = ca.get(Calendar.YEAR);
                    month = ca.get(Calendar.MONTH);
                    day = ca.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dlg = new DatePickerDialog(EditProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            //此处得到选择的时间，可以进行你想要的操作
                            deliveryTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            // Same steps as the birthday picker, feeding deliveryTimel, which save
                            // sends only when above 0.
                            deliveryTimel = DateUtil.getTimeStamp(year + "-" + (month + 1) + "-" + dayOfMonth + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
                            LogUtil.Log("送货时间：" + deliveryTimel);
                            listBean.setValue(deliveryTime.getText() + " 00:00:00");
                        }
                    }
                            , year, month, day);
                    dlg.show();
                }
            });


            // Typed text reaches the row, and phoneNumber for the phone row, only when the field
            // loses focus; the save button forces that by taking focus.
            value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        listBean.setValue(value.getText().toString());
                        if (listBean.getKey().equals("电话"))
                            phoneNumber = value.getText().toString();
                    }
                }
            });
            // Opens a level chooser above the level text, then loads the store's levels into it
            // after it is shown.
            kehujibie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.layout_popwindow_editlevelscreen, null);
                    final PopupWindow popupWindow = new PopupWindow(
                            contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //       //软键盘不会挡着popupwindow
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    //设置window里的键盘布局
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    popupWindow.setOutsideTouchable(false);

                    // Measuring with 0, 0 passes unspecified specs, giving the content's natural
                    // size before it is shown so the position can be worked out.
                    contentView.measure(0, 0);
                    int popupWidth = contentView.getMeasuredWidth();
                    int popupHeight = contentView.getMeasuredHeight();
                    int[] location = new int[2];
                    kehujibie.getLocationOnScreen(location);
                    // 在控件上方显示

                    LogUtil.Log("测试显示参数" + location[0] + "====" + popupWidth / 2 + "====" + location[1] + "====" + popupHeight);
                    // x centres the popup on the text and y puts its bottom at the text's top:
                    // with the text at (100, 800) and 200 px wide, and a popup 120 by 300, it
                    // shows at (140, 500).
                    popupWindow.showAtLocation(kehujibie, Gravity.NO_GRAVITY, location[0] + kehujibie.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);

                    RecyclerView view1 = contentView.findViewById(R.id.my_recyclerview);
                    RecyclerView recyclerView = view1;
                    recyclerView.setLayoutManager(new LinearLayoutManager(EditProfileActivity.this));
                    recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(EditProfileActivity.this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(EditProfileActivity.this, 1), -1));

                    final LevelScreenAdapter levelScreenAdapter = new LevelScreenAdapter();
                    levelScreenAdapter.openLoadAnimation(1);//条目加载渐入动画

                    recyclerView.setAdapter(levelScreenAdapter);


                    // Picking a level updates the label, the level field and the row value
                    // together, then closes the popup.
                    levelScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            kehujibie.setText(levelScreenAdapter.getData().get(position).getName());
                            level = levelScreenAdapter.getData().get(position).getType();
                            listBean.setValue(String.valueOf(level));
                            popupWindow.dismiss();
                        }
                    });


                    Map<String, Object> vipStoreMapBodyParam = new HashMap<>();
                    vipStoreMapBodyParam.put("storeId", Constant.storeID);
                    LogUtil.Log("获取客户等级" + Constant.storeID);
                    // The chooser starts empty and fills when the store's levels arrive; a null or
                    // empty reply leaves it empty.
                    RetrofitUtil.getInstance().customerInfoGetLevel(vipStoreMapBodyParam, new BaseSubscriber<BaseResponse<List<CustomerLevelVO>>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(BaseResponse<List<CustomerLevelVO>> response) {
                            if (response.getData() != null) {
                                LogUtil.Log("获取客户等级" + String.valueOf(response.getData()));
                                List<CustomerLevelVO> list = response.getData();
                                if (CollectionUtils.isNotEmpty(list)) {
                                    levelScreenAdapter.replaceData(list);
                                }

                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Shows each level's name in the popup; what a pick does is set by the click listener attached
     * from the level row.
     */
    public class LevelScreenAdapter extends BaseQuickAdapter<CustomerLevelVO, BaseViewHolder> {

        public LevelScreenAdapter() {
            super(R.layout.item_level);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CustomerLevelVO screenLevelVO) {

            TextView name = helper.getView(R.id.name);
            name.setText(screenLevelVO.getName());

        }
    }

    /**
     * Phone text last read from the phone row, on bind and on focus loss; read by the save
     * button's check and by updateCustomerInfo.
     */
    private String phoneNumber;
}
