/*
 * Lets the user add a new invoice profile or edit an existing one, of type "1" or "2" (ordinary or
 * VAT invoice, per the class comment), and saves it through RetrofitUtil.saveDefaultInvoiceInfo.
 * initView reads the optional "type" and "invoiceInfo" extras. With an InvoiceInformationVO it
 * fills the form and hides the tabs; without one it shows two tabs whose selection sets type and
 * clears the form. The type and isDefault fields, kept current by the tab and switch listeners,
 * decide at confirm time which fields are checked and whether "isDefault" is sent. After a
 * successful save it posts on RxBusUtil (an edited copy when editing, plus the
 * "refreshInvoiceList" string) and finishes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.InvoiceInformationVO;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：添加/修改普通、增值税发票
 */

public class InvoiceEditActivity extends BaseActivity {
    /**
     * Filled by InvoiceEditActivity_ViewBinding, which looks each view up by its id and stores the
     * cast result; they hold no views before binding or after unbind.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.invoiceHead)
    EditText invoiceHead;
    @BindView(R.id.invoicePhone)
    EditText invoicePhone;
    @BindView(R.id.enterprisePhone)
    EditText enterprisePhone;
    @BindView(R.id.enterpriseAddress)
    EditText enterpriseAddress;
    @BindView(R.id.openBankName)
    EditText openBankName;
    @BindView(R.id.bankCardName)
    EditText bankCardName;
    @BindView(R.id.bankCardNumber)
    EditText bankCardNumber;
    @BindView(R.id.incrementLayout)
    LinearLayout incrementLayout;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    @BindView(R.id.tabLayoutTop)
    XTabLayout tabLayoutTop;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.morenLayout)
    RelativeLayout morenLayout;

    private TextView title;
    /**
     * Any value other than "1", including null when neither the extras nor a tab have set it,
     * takes the VAT branch in the confirm handler.
     */
    private String type;//1:普通 2:增值税
    /**
     * Mirrors the switch state; only the confirm handler reads it.
     */
    private boolean isDefault = false;
    /**
     * Accepts exactly 11 digits that start with a mobile prefix the login screens take (13x, 14x, 15x,
     * 16x, 17x, 18x, 19x, each without a few x). For example, "13812345678" matches: the "138" prefix
     * plus 8 digits. Numbers with an area code or a dash never match.
     */
    private static Pattern phonePattern = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");

    /**
     * Non-null means edit mode; it supplies the record's id, type and default flag.
     */
    private InvoiceInformationVO invoiceInfo;
    private String provinceName, cityName, countryName;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_invoice;
    }

    @Override
    public void initView() {
        // When there are no extras, type and invoiceInfo stay null and the screen opens in add
        // mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            invoiceInfo = (InvoiceInformationVO)bundle.getSerializable("invoiceInfo");
        }
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        // 将各文本框的特殊字符过滤
        invoiceHead.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        // Each setFilters call replaces the view's whole filter list with this single filter, so
        // no other input filter applies to these fields afterwards.
        invoicePhone.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        enterprisePhone.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        enterpriseAddress.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        openBankName.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        bankCardName.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
        bankCardNumber.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});

        // Edit mode: the tabs are hidden so the type cannot be changed, and type is taken from the
        // record, overriding any "type" extra.
        if (null != invoiceInfo){
            tabLayoutTop.setVisibility(View.GONE);
            // If the record's type is empty, neither branch runs: the title stays unset, no field
            // is filled and type keeps the extra's value.
            if(StringUtils.isNotEmpty(invoiceInfo.getType())){
                // "1" fills only the title and tax number; any other non-empty type is treated as
                // "2" and also fills the five VAT-only fields.
                if("1".equals(invoiceInfo.getType())){
                    title.setText("修改普通发票");
                    incrementLayout.setVisibility(View.GONE);
                    invoiceHead.setText(invoiceInfo.getTitle());
                    invoicePhone.setText(invoiceInfo.getTaxNumber());
                    type = "1";
                }
                else{
                    title.setText("修改增值税发票");
                    incrementLayout.setVisibility(View.VISIBLE);
                    invoiceHead.setText(invoiceInfo.getTitle());
                    invoicePhone.setText(invoiceInfo.getTaxNumber());
                    enterprisePhone.setText(invoiceInfo.getEnterprisePhone());
                    enterpriseAddress.setText(invoiceInfo.getEnterpriseAddress());
                    openBankName.setText(invoiceInfo.getOpenBankName());
                    bankCardName.setText(invoiceInfo.getBankCardName());
                    bankCardNumber.setText(invoiceInfo.getBankCardNumber());
                    type = "2";
                }
            }
            // A record that is already default hides the switch, and the confirm handler then
            // always sends isDefault "1"; otherwise the switch is shown, starting off.
            if("1".equals(invoiceInfo.getIsDefault())){
                morenLayout.setVisibility(View.GONE);
            }else {
                morenLayout.setVisibility(View.VISIBLE);
                switchButton.setChecked(false);
            }
        }
        else {
            // Add mode: the switch starts off and both tabs are offered.
            title.setText("添加发票");
            morenLayout.setVisibility(View.VISIBLE);
            switchButton.setChecked(false);
            tabLayoutTop.setVisibility(View.VISIBLE);
            tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
            tabLayoutTop.addTab(tabLayoutTop.newTab().setText("普通发票"));
            tabLayoutTop.addTab(tabLayoutTop.newTab().setText("增值税发票"));
            // Each tab change sets type, shows or hides the VAT-only fields and clears all input
            // through initValue, so text typed for one type is not carried over to the other.
            tabLayoutTop.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Positions follow the order the tabs were added: 0 is the ordinary invoice, 1
                    // the VAT invoice.
                    int i = tab.getPosition();
                    switch (i){
                        case 0:
                            incrementLayout.setVisibility(View.GONE);
                            type = "1";
                            initValue();
                            break;
                        case 1:
                            incrementLayout.setVisibility(View.VISIBLE);
                            type = "2";
                            initValue();
                            break;
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Clears all seven text fields, including the VAT-only ones hidden for type "1", and turns the
     * default switch off.
     */
    private void initValue(){
        invoiceHead.setText("");
        invoicePhone.setText("");
        enterprisePhone.setText("");
        enterpriseAddress.setText("");
        openBankName.setText("");
        bankCardName.setText("");
        bankCardNumber.setText("");
        switchButton.setChecked(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // The confirm handler reads isDefault rather than the switch itself, so this listener
        // keeps the two in step.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked)
                    isDefault = true;
                else
                    isDefault = false;
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new request body is built on every click. Keys are added as each check passes,
                // so a failed check only leaves a partial map that is then dropped.
                Map<String,Object> map = new HashMap<>();
                // The id is sent only in edit mode; add requests carry no id.
                if(invoiceInfo != null){
                    map.put("id",invoiceInfo.getId());
                }
                // isDefault is sent as "1" when the record is already default or the switch is on;
                // otherwise the key is left out rather than sent as "0". For example, editing a
                // non-default record with the switch off sends no isDefault key.
                if(invoiceInfo != null){
                    if("1".equals(invoiceInfo.getIsDefault())){
                        map.put("isDefault","1");
                    }else{
                        if(isDefault){
                            map.put("isDefault","1");
                        }
                    }
                }else{
                    if(isDefault){
                        map.put("isDefault","1");
                    }
                }
                // The ordinary invoice needs a title and a tax number. The checks run in that
                // order and stop at the first blank field with its toast.
                if("1".equals(type)){
                    // isNotBlank rejects whitespace-only text too, so a title of "  " fails here.
                    if(StringUtils.isNotBlank(invoiceHead.getText().toString())){
                        map.put("title",invoiceHead.getText().toString());
                        if(StringUtils.isNotBlank(invoicePhone.getText().toString())){
                            map.put("taxNumber",invoicePhone.getText().toString());
                            // The type comes from the local field, which in edit mode was copied
                            // from the record.
                            map.put("type","1");
                            // onComplete and onError only defer to BaseSubscriber. Only onNext
                            // posts events and finishes, so after a failed request the screen
                            // stays open with its input intact.
                            RetrofitUtil.getInstance().saveDefaultInvoiceInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete()
                                {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> entity)
                                {
                                    // Edit mode only: a new VO marked as modified, with the
                                    // record's id and type and the typed title and tax number, is
                                    // posted for subscribers to update the existing entry.
                                    if(invoiceInfo != null){
                                        InvoiceInformationVO invoiceInformationVO = new InvoiceInformationVO();
                                        invoiceInformationVO.setModify(true);
                                        invoiceInformationVO.setId(invoiceInfo.getId());
                                        invoiceInformationVO.setType(invoiceInfo.getType());
                                        invoiceInformationVO.setTitle(invoiceHead.getText().toString());
                                        invoiceInformationVO.setTaxNumber(invoicePhone.getText().toString());
                                        RxBusUtil.getDefault().post(invoiceInformationVO);
                                    }
                                    // Posted in both add and edit mode, before the activity
                                    // finishes.
                                    RxBusUtil.getDefault().post("refreshInvoiceList");
                                    finishActivity();
                                }
                            });
                        }else {
                            Toast.makeText(getApplicationContext(), "税号不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "发票抬头不能为空", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // The VAT invoice checks seven fields in order: title, tax number, registered
                    // phone, address, bank name, account name and account number. The first
                    // failing check shows its toast and stops.
                    if(StringUtils.isNotBlank(invoiceHead.getText().toString())){
                        map.put("title",invoiceHead.getText().toString());
                        if(StringUtils.isNotBlank(invoicePhone.getText().toString())){
                            map.put("taxNumber",invoicePhone.getText().toString());
                            if(StringUtils.isNotBlank(enterprisePhone.getText().toString())){
                                // The whole text must match phonePattern. For example,
                                // "15912345678" passes, while "0571-8888888" fails and shows the
                                // "enter a correct phone number" toast.
                                if(phonePattern.matcher(enterprisePhone.getText().toString()).matches()){
                                    map.put("enterprisePhone",enterprisePhone.getText().toString());
                                    if(StringUtils.isNotBlank(enterpriseAddress.getText().toString())){
                                        map.put("enterpriseAddress",enterpriseAddress.getText().toString());
                                        if(StringUtils.isNotBlank(openBankName.getText().toString())){
                                            map.put("openBankName",openBankName.getText().toString());
                                            if(StringUtils.isNotBlank(bankCardName.getText().toString())){
                                                map.put("bankCardName",bankCardName.getText().toString());
                                                if(StringUtils.isNotBlank(bankCardNumber.getText().toString())){
                                                    map.put("bankCardNumber",bankCardNumber.getText().toString());
                                                    map.put("type","2");
                                                    RetrofitUtil.getInstance().saveDefaultInvoiceInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                        @Override
                                                        public void onComplete()
                                                        {
                                                            super.onComplete();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e)
                                                        {
                                                            super.onError(e);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResponse<JSONObject> entity)
                                                        {
                                                            // Same as the ordinary-invoice success path, but the
                                                            // posted VO also carries the five VAT-only fields as
                                                            // typed.
                                                            if(invoiceInfo != null){
                                                                InvoiceInformationVO invoiceInformationVO = new InvoiceInformationVO();
                                                                invoiceInformationVO.setModify(true);
                                                                invoiceInformationVO.setId(invoiceInfo.getId());
                                                                invoiceInformationVO.setType(invoiceInfo.getType());
                                                                invoiceInformationVO.setTitle(invoiceHead.getText().toString());
                                                                invoiceInformationVO.setTaxNumber(invoicePhone.getText().toString());
                                                                invoiceInformationVO.setEnterprisePhone(enterprisePhone.getText().toString());
                                                                invoiceInformationVO.setEnterpriseAddress(enterpriseAddress.getText().toString());
                                                                invoiceInformationVO.setBankCardName(bankCardName.getText().toString());
                                                                invoiceInformationVO.setBankCardNumber(bankCardNumber.getText().toString());
                                                                invoiceInformationVO.setOpenBankName(openBankName.getText().toString());
                                                                RxBusUtil.getDefault().post(invoiceInformationVO);
                                                            }
                                                            RxBusUtil.getDefault().post("refreshInvoiceList");
                                                            finishActivity();
                                                        }
                                                    });
                                                }else {
                                                    Toast.makeText(getApplicationContext(), "开户行账号不能为空", Toast.LENGTH_SHORT).show();
                                                }
                                            }else {
                                                Toast.makeText(getApplicationContext(), "开户行姓名不能为空", Toast.LENGTH_SHORT).show();
                                            }
                                        }else {
                                            Toast.makeText(getApplicationContext(), "开户行名称不能为空", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(getApplicationContext(), "注册地址不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(getApplicationContext(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), "注册电话不能为空", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getApplicationContext(), "税号不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "发票抬头不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Left empty, so nothing indicates progress while a save request runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * No dependencies are injected; nothing from AppComponent is used.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The views are bound here with ButterKnife. The binding looks them up in the window's decor
     * view, so it has to run after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
