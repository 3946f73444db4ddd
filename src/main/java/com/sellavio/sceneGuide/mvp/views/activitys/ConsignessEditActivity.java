/*
 * Lets the user create or change a shipping address and then submits it to the server. initView
 * chooses the mode from an optional serialized ReceiverInformationVO in the intent extras: if one
 * is present the page edits it and prefills the fields, and if none is present the page adds a new
 * address. The region field opens a picker dialog whose callback fills both the shown text and
 * three separate name fields, and the switch sets isDefault. The confirm button validates the
 * fields in a fixed order, builds a parameter map and saves it; on success it posts bus messages
 * and closes the page.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.City_selet_dialog;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.ReceiverInformationVO;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 文件描述：收货地址编辑页面（新增、修改）
 */
public class ConsignessEditActivity extends BaseActivity{
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    /**
     * Title view inside the shared top bar, looked up in initView rather than bound by annotation.
     */
    private TextView title;
    //收货人姓名
    @BindView(R.id.receivePersonName)
    EditText receivePersonName;
    //收货人电话
    @BindView(R.id.receivePersonPhone)
    EditText receivePersonPhone;
    //所在地区
    @BindView(R.id.receivePersonAddress)
    EditText receivePersonAddress;
    //详细地址
    @BindView(R.id.receivePersonAddressDetail)
    EditText receivePersonAddressDetail;
    //确认按钮
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    /**
     * Province, city and county names kept apart from the shown region text. They come from the
     * edited record or from the picker, and these names, not the text, go into the request.
     */
    private String provinceName,cityName,countryName;
    /**
     * Null when adding. When it is non-null, initView and the confirm handler switch into edit
     * mode, and it supplies the record id.
     */
    private ReceiverInformationVO consignessInfo;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.morenLayout)
    RelativeLayout morenLayout;
    /**
     * Mirrors the switch state. It is read only when the saved record is not already the default.
     */
    private boolean isDefault = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_edit_consigness;
    }


    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            consignessInfo = (ReceiverInformationVO)bundle.getSerializable("consignessInfo");
        }

        //特殊字符过滤
        receivePersonName.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        receivePersonAddressDetail.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});

        //初始化导航栏
        title = (TextView) topLayout.findViewById(R.id.title);
        if (consignessInfo != null){//修改
            title.setText("修改收货地址");
            receivePersonName.setText(""+consignessInfo.getReceiptName());
            receivePersonPhone.setText(""+consignessInfo.getContactPhoneNumber());
            // The region is shown as the three names joined without separators; for example,
            // province "A", city "B" and county "C" display as "ABC".
            receivePersonAddress.setText(consignessInfo.getProvinceName()+consignessInfo.getCityName()+consignessInfo.getCountryName());
            receivePersonAddressDetail.setText(""+consignessInfo.getAddress());

            // Copying the names means a save that never reopens the picker still sends the
            // original region.
            provinceName = consignessInfo.getProvinceName();
            cityName = consignessInfo.getCityName();
            countryName = consignessInfo.getCountryName();
            // A record that is already the default hides the switch, because saving it always
            // sends isDefault "1". Any other record shows the switch, starting off.
            if ("1".equals(consignessInfo.getIsDefault())){
                morenLayout.setVisibility(View.GONE);
            }else{
                morenLayout.setVisibility(View.VISIBLE);
                switchButton.setChecked(false);
            }

        }else{//新增
            title.setText("新增收货地址");
            morenLayout.setVisibility(View.VISIBLE);
            switchButton.setChecked(false);
        }
        title.setVisibility(View.VISIBLE);
    }

    /**
     * Matches exactly 11 digits: a three-digit mobile prefix the login screens take plus 8 more digits.
     * For example, "13812345678" matches, and "15412345678" fails because 154 is excluded.
     */
    private static  Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");

    @Override
    public void initViewEvent() {
        // Copies each switch change into isDefault, which the confirm handler reads.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked) {
                    isDefault = true;
                }else{
                    isDefault = false;
                }

            }
        });

        //选择地区
        receivePersonAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens on ACTION_DOWN, and each press creates a new dialog. Returning
                // false still lets the EditText handle the touch itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The callback's three names are shown joined, and are stored in order as
                        // province, city and county for the request.
                        new City_selet_dialog(ConsignessEditActivity.this, new City_selet_dialog.LeaveMyDialogListener() {
                            @Override
                            public void refreshDialog(String city_name, String city_name1, String city_name2) {
                                receivePersonAddress.setText(city_name+city_name1+city_name2);
                                provinceName = city_name;
                                cityName = city_name1;
                                countryName = city_name2;
                            }
                        });
                        break;
                }
                return false;
            }
        });

        //确认
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, phone, region, then detail address. The first failure
                // shows a toast and returns without sending, so each press shows at most one
                // message.
                Map<String, Object> map = new HashMap<>();
                if (consignessInfo != null){//修改
                    // The id is the only key that differs between an edit request and an add
                    // request built here.
                    map.put("id",consignessInfo.getId());
                }
                if (StringUtils.isNotBlank(receivePersonName.getText().toString())){
                    map.put("receiptName",receivePersonName.getText().toString());
                }else{
                    Toast.makeText(getApplicationContext(),"收货人姓名不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isNotBlank(receivePersonPhone.getText().toString())){
                    // The whole phone text must match p. For example, "13812345678" passes, while
                    // a ten-digit number or text containing spaces is rejected.
                    if (p.matcher(receivePersonPhone.getText().toString()).matches()){
                        map.put("contactPhoneNumber",receivePersonPhone.getText().toString());
                    }else{
                        Toast.makeText(getApplicationContext(),"请输入正确的电话号码",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"收货人电话不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Blankness is tested on the shown text, but the map receives the separately
                // stored names.
                if (StringUtils.isNotBlank(receivePersonAddress.getText().toString())){
                    map.put("provinceName",provinceName);
                    map.put("cityName",cityName);
                    map.put("countryName",countryName);
                }else{
                    Toast.makeText(getApplicationContext(),"所在地区不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isNotBlank(receivePersonAddressDetail.getText().toString())){
                    map.put("address",receivePersonAddressDetail.getText().toString());
                }else{
                    Toast.makeText(getApplicationContext(),"详细地址不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                //是否默认地址，是就传1，否不传
                if (consignessInfo != null){//修改
                    if ("1".equals(consignessInfo.getIsDefault())){
                        map.put("isDefault","1");
                    }else {
                        if (isDefault){
                            map.put("isDefault","1");
                        }
                    }
                }else {
                    if (isDefault){
                        map.put("isDefault","1");
                    }
                }
                // onComplete and onError only delegate to BaseSubscriber; all work specific to
                // this page happens in onNext.
                RetrofitUtil.getInstance().saveDefaultReceiptInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        // In edit mode, a fresh VO carrying the typed values, the original id and
                        // setModify(true) is posted on the RxBus for subscribers of that type. Its
                        // default flag is not set.
                        if (consignessInfo != null){
                            ReceiverInformationVO vo = new ReceiverInformationVO();
                            vo.setId(consignessInfo.getId());
                            vo.setReceiptName(receivePersonName.getText().toString());
                            vo.setContactPhoneNumber(receivePersonPhone.getText().toString());
                            vo.setProvinceName(provinceName);
                            vo.setCityName(cityName);
                            vo.setCountryName(countryName);
                            vo.setAddress(receivePersonAddressDetail.getText().toString());
                            vo.setModify(true);
                            RxBusUtil.getDefault().post(vo);
                        }
                        // ConsignessListActivity listens for this string to reload its list; the
                        // page then closes itself.
                        RxBusUtil.getDefault().post("refreshConsignessList");
                        finishActivity();
                    }
                });
            }
        });

    }

    /**
     * 设置依赖注入
     * @param appComponent
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }
}
