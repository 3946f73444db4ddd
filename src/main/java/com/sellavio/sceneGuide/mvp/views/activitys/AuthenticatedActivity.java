/*
 * Shows the real-name certification a store has submitted. initView puts the title into the top
 * bar. initData sends the store id held in Constant.storeID to
 * storeRealNameAuthInfoQueryByStoreId. The onNext callback then fills the bound views from the
 * returned CertificateInfoVO and decides, part by part, whether to show, relabel or hide each one.
 * hideId masks the personal identity card number before it is displayed. The view fields are
 * assigned by AuthenticatedActivity_ViewBinding.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.CertificateInfoVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AuthenticatedActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    /**
     * Title view inside the top bar; it is looked up within topLayout in initView and is not part
     * of the binding class.
     */
    private TextView title;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.enterpriseNameLayout)
    LinearLayout enterpriseNameLayout;//企业名称或个人姓名 headview+Layout
    @BindView(R.id.enterpriseName)
    TextView enterpriseName;

    @BindView(R.id.enterpriseLegalPersonNameLayout)
    LinearLayout enterpriseLegalPersonNameLayout;//企业法人姓名 headview+Layout
    @BindView(R.id.enterpriseLegalPersonName)
    TextView enterpriseLegalPersonName;


    @BindView(R.id.IDcardFront)
    ImageView IDcardFront;
    @BindView(R.id.IDcardVerso)
    ImageView IDcardVerso;

    @BindView(R.id.businessLicenseLayout)
    LinearLayout businessLicenseLayout;//营业执照
    @BindView(R.id.businessLicense)
    ImageView businessLicense;

    @BindView(R.id.enterpriseLicenseNumberLayout)
    LinearLayout enterpriseLicenseNumberLayout;//营业执照编号/身份证号码 headview+Layout
    @BindView(R.id.enterpriseLicenseNumberText)
    TextView enterpriseLicenseNumberText;
    @BindView(R.id.enterpriseLicenseNumber)
    TextView enterpriseLicenseNumber;

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;



    @BindView(R.id.enterpriseNameText)
    TextView enterpriseNameText;//企业名称或个人姓名

    /**
     * Body of the last response whose data was non-null; it stays null until onNext receives such
     * data.
     */
    private CertificateInfoVO certificateInfoVO;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initLayout() {
        return R.layout.activity_authenticated;
    }


    @Override
    public void initViewEvent() {


    }

    @Override
    public void initView() {
        // The title is searched within topLayout, so topLayout must already be bound when initView
        // runs.
        title = topLayout.findViewById(R.id.title);
        title.setText("认证信息");
        title.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // The query takes one parameter, storeId, read from the shared Constant.storeID when
        // initData runs.
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().storeRealNameAuthInfoQueryByStoreId(paramsData, new BaseSubscriber<BaseResponse<CertificateInfoVO>>() {
            // onComplete and onError only pass on to BaseSubscriber, so a failed request leaves
            // every view as the layout defined it.
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<CertificateInfoVO> response) {
                // A response without data changes nothing on screen, and certificateInfoVO keeps
                // its previous value.
                if (response.getData() != null) {
                    LogUtil.Log("根据店铺id查询该店铺提交的实名认证信息"+String.valueOf(response.getData()));
                    certificateInfoVO = response.getData();
                    if (certificateInfoVO != null){
                        // Type 1 is labelled as personal certification and type 2 as enterprise
                        // certification; any other value leaves the type text untouched.
                        if (certificateInfoVO.getType() == 1) {
                            type.setText("个人认证");
                        } else if (certificateInfoVO.getType() == 2) {
                            type.setText("企业认证");
                        }

                        // The enterprise name wins over the personal name. If both are non-blank,
                        // the label reads 企业名称 and the enterprise name is shown. If both are
                        // blank, neither the label nor the value is set.
                        if (StringUtils.isNotBlank(certificateInfoVO.getEnterpriseName())) {
                            /**有企业名称 则展示企业名称**/
                            enterpriseNameText.setText("企业名称");
                            enterpriseName.setText(certificateInfoVO.getEnterpriseName());
                        } else if (StringUtils.isNotBlank(certificateInfoVO.getPersonalName())) {
                            /**否则有个人姓名 则展示个人姓名**/
                            enterpriseNameText.setText("姓名");
                            enterpriseName.setText(certificateInfoVO.getPersonalName());
                        }
                        // A blank legal-person name hides its whole row instead of leaving an
                        // empty value.
                        if (StringUtils.isNotBlank(certificateInfoVO.getEnterpriseLegalPersonName())) {
                            enterpriseLegalPersonName.setText(certificateInfoVO.getEnterpriseLegalPersonName());
                        } else {
                            enterpriseLegalPersonNameLayout.setVisibility(View.GONE);
                        }

                        //个人/企业 法人身份证正面
                        if (certificateInfoVO.getCertificatePhotoFile1() != null) {
                            // Front of the ID card, in three cases: a present file with a
                            // non-blank getExt_50_50_url is loaded with placeholder_product_later
                            // while loading and product_nodata on failure; a present file with a
                            // blank URL loads nothing; a missing file shows product_nodata
                            // directly.
                            if (StringUtils.isNotBlank(certificateInfoVO.getCertificatePhotoFile1().getExt_50_50_url())) {
                                Glide.with(AuthenticatedActivity.this)
                                        .load(certificateInfoVO.getCertificatePhotoFile1().getExt_50_50_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)
                                        .error(R.drawable.product_nodata)
                                        .into(IDcardFront);
                            }
                        } else {
                            Glide.with(AuthenticatedActivity.this)
                                    .load(R.drawable.product_nodata)
                                    .dontAnimate()
                                    .into(IDcardFront);
                        }
                        //个人/企业 法人身份证反面
                        if (certificateInfoVO.getCertificatePhotoFile2() != null) {
                            // The back of the ID card follows the same three cases as the front.
                            if (StringUtils.isNotBlank(certificateInfoVO.getCertificatePhotoFile2().getExt_50_50_url())) {
                                Glide.with(AuthenticatedActivity.this)
                                        .load(certificateInfoVO.getCertificatePhotoFile2().getExt_50_50_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)
                                        .error(R.drawable.product_nodata)
                                        .into(IDcardVerso);
                            }
                        } else {
                            Glide.with(AuthenticatedActivity.this)
                                    .load(R.drawable.product_nodata)
                                    .dontAnimate()
                                    .into(IDcardVerso);
                        }
                        //营业执照
                        if (certificateInfoVO.getCertificatePhotoFile3() != null) {
                            // The business licence differs only when its file is missing: the
                            // whole licence row is hidden instead of showing a fallback image.
                            if (StringUtils.isNotBlank(certificateInfoVO.getCertificatePhotoFile3().getExt_50_50_url())) {
                                Glide.with(AuthenticatedActivity.this)
                                        .load(certificateInfoVO.getCertificatePhotoFile3().getExt_50_50_url())
                                        .dontAnimate()
                                        .placeholder(R.drawable.placeholder_product_later)
                                        .error(R.drawable.product_nodata)
                                        .into(businessLicense);
                            }
                        } else {
                            businessLicenseLayout.setVisibility(View.GONE);
                        }

                        // A non-blank licence number is shown under the layout's own label.
                        // Otherwise the label becomes 身份证号码 and the masked personal ID number is
                        // shown, or nothing if that is blank too.
                        if (StringUtils.isNotBlank(certificateInfoVO.getEnterpriseLicenseNumber())) {
                            /**营业执照编号不为空 则展示营业执照编号**/
                            enterpriseLicenseNumber.setText(certificateInfoVO.getEnterpriseLicenseNumber());
                        } else {
                            enterpriseLicenseNumberText.setText("身份证号码");
                            //个人身份证号
                            if (StringUtils.isNotBlank(certificateInfoVO.getPersonalIdentityCardNumber())) {
                                enterpriseLicenseNumber.setText(hideId(certificateInfoVO.getPersonalIdentityCardNumber()));
                            }
                        }

                        //手机号码
                        if (StringUtils.isNotBlank(certificateInfoVO.getPhoneNumber())) {
                            // The phone number is shown unmasked, and only when it is non-blank.
                            phoneNumber.setText(certificateInfoVO.getPhoneNumber());
                        }


                    }

                }
            }
        });

    }
    /**
     * 将身份证号码第7到14位字符换成*号
     *
     * @param idCard 身份证号码
     * @return 隐藏后的号码
     */
    public static String hideId(String idCard) {
        // Needs a non-null idCard of at least six characters. The StringBuilder constructor throws
        // on null, and replace throws when the start index 6 lies past the end.
        StringBuilder stringBuilder = new StringBuilder(idCard);
        // Replaces indices 6 to 13, the 7th to 14th characters, with eight asterisks. An
        // 18-character number keeps its length, with the first 6 and last 4 characters visible. A
        // 10-character input has its end clamped to 10, so characters 6 to 9 become eight
        // asterisks and the result grows to 14 characters.
        stringBuilder.replace(6, 14, "********");
        return stringBuilder.toString();
    }

    /**
     * Both progress hooks are empty, so the query runs with no loading indicator.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

}
