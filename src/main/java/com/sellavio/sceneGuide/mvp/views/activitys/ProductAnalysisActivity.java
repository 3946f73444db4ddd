/*
 * Shows one product's price details and its view, visitor and sales statistics for a chosen date
 * range. initView reads the product passed in the launching intent, fills the price header, builds
 * five range tabs and sets the range fields to today. initData loads statistics for that range
 * when a product is present. Each tab choice, or a valid custom range from the date picker dialog,
 * rewrites startTime, endTime and the range caption and calls GetStatisticData again. The response
 * callback of that request fills the five statistic text views.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * 商品统计页面
 */
public class ProductAnalysisActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{
    @BindView(R.id.topLayout) TopLayout topLayout;//顶部
    @BindView(R.id.productIv) ImageView productIv;//图片
    @BindView(R.id.productName) TextView productName ;//商品名称
    @BindView(R.id.saleNumberLayout) LinearLayout saleNumberLayout;
    @BindView(R.id.saleNumber) TextView saleNumber;//销量
    @BindView(R.id.bulidTime) TextView bulidTime;//创建时间
    @BindView(R.id.marketPriceTitle) TextView marketPriceTitle;//市场价
    @BindView(R.id.mostProfitTitle) TextView mostProfitTitle;//最高利润
    @BindView(R.id.supplyPrice) TextView supplyPrice; //供货价
    @BindView(R.id.mininPrice) TextView mininPrice;//最低售价
    /**
     * Caption showing the current range; it is rewritten wherever startTime and endTime change, so
     * the text always matches the range being requested.
     */
    @BindView(R.id.statisticData) TextView statisticData;
    @BindView(R.id.tabLayout) XTabLayout tabLayout;
    @BindView(R.id.browseCountLayout) LinearLayout browseCountLayout;
    @BindView(R.id.browseCount) TextView browseCountText;
    @BindView(R.id.visitorCountLayout) LinearLayout visitorCountLayout;
    @BindView(R.id.visitorCount) TextView visitorCountText;
    @BindView(R.id.soldCount) TextView soldCountText;
    @BindView(R.id.buyPriceLayout) LinearLayout buyPriceLayout;
    @BindView(R.id.buyPrice) TextView buyPriceText;
    @BindView(R.id.visitorBuyCountLayout) LinearLayout visitorBuyCountLayout;
    @BindView(R.id.visitorBuyCount) TextView visitorBuyCountText;
    @BindView(R.id.isState) SuperTextView isState;
    /**
     * Product read from the intent extra "productNewVO"; it stays null if the extra is absent, in
     * which case initView leaves the header empty and initData loads nothing.
     */
    private ProductNewVO productNewVO;
    /**
     * Start of the statistics range as returned by DateUtil, sent to the server as "startTime"; it
     * is written by initView, the tab listener and onDateSet, and read only by GetStatisticData.
     */
    private Long startTime;
    /**
     * End of the range, paired with startTime and sent as "endTime"; every writer sets both fields
     * before requesting data.
     */
    private Long endTime;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_product_analysis;
    }

    @Override
    public void initView() {
        // Extras may be missing, so the bundle and the product are both null-checked before use.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            productNewVO = (ProductNewVO) bundle.getSerializable("productNewVO");
        }
        if (productNewVO!=null){
            // Two-decimal pattern shared by the market price, profit, supply price and minimum
            // price; for example 99.5 prints as "99.50".
            DecimalFormat df = new DecimalFormat("0.00");
            marketPriceTitle.setText("市场价 "+df.format(productNewVO.getPrice()));

            // Rebuilds the label as a spannable so only the amount is resized: "市场价 99.50" has
            // length 9, and the span over [3, 9) makes the space and the digits 14dp while the
            // three-character prefix keeps its layout size.
            SpannableStringBuilder builder = new SpannableStringBuilder(marketPriceTitle.getText().toString());
            AbsoluteSizeSpan foregroundColorSpan = new AbsoluteSizeSpan(14,true);
            builder.setSpan(foregroundColorSpan, 3, marketPriceTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            marketPriceTitle.setText(builder);
            // Price mode "1" hides the profit, supply price and minimum price. Mode "2" fills them
            // and shows them only to a store manager. A blank or other value leaves their
            // visibility as the layout defines it.
            if (StringUtils.isNotBlank(productNewVO.getPriceMode())) {
                if ("1".equals(productNewVO.getPriceMode())) {
                    mostProfitTitle.setVisibility(View.INVISIBLE);
                    supplyPrice.setVisibility(View.INVISIBLE);
                    mininPrice.setVisibility(View.INVISIBLE);
                } else if ("2".equals(productNewVO.getPriceMode())) {
                    // Profit is price minus supply price, so it is computed only when both are
                    // present; for example 120 and 80 give "最高利润 40.00", and the span starting at
                    // index 4 sizes the space and "40.00" because the prefix is four characters.
                    if ( productNewVO.getPrice()!=null && productNewVO.getSupplyPrice()!=null){
                        mostProfitTitle.setText("最高利润 " + df.format(productNewVO.getPrice().subtract(productNewVO.getSupplyPrice())));

                        SpannableStringBuilder builder1 = new SpannableStringBuilder(mostProfitTitle.getText().toString());
                        AbsoluteSizeSpan foregroundColorSpan1 = new AbsoluteSizeSpan(14,true);
                        builder1.setSpan(foregroundColorSpan1, 4, mostProfitTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mostProfitTitle.setText(builder1);
                    }
                    // A missing supply price prints as the bare label instead of reaching the
                    // format call.
                    supplyPrice.setText("供货价 " + (productNewVO.getSupplyPrice() != null ? df.format(productNewVO.getSupplyPrice()) : ""));
                    mininPrice.setText("最低销售价 " + df.format(productNewVO.getMinSalePrice()));
                    // When no store information is loaded, the three views keep whatever
                    // visibility they already have.
                    if (Constant.storeInformation != null) {
                        if (Constant.storeInformation.isIsStoreManager()) {
                            mostProfitTitle.setVisibility(View.VISIBLE);
                            supplyPrice.setVisibility(View.VISIBLE);
                            mininPrice.setVisibility(View.VISIBLE);
                        } else {
                            mostProfitTitle.setVisibility(View.INVISIBLE);
                            supplyPrice.setVisibility(View.INVISIBLE);
                            mininPrice.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            productName.setText(productNewVO.getName());
            saleNumber.setText("销量 "+productNewVO.getSoldCount());
            if (StringUtils.isNotEmpty(productNewVO.getCreateTime())) {
                // The creation time string is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern
                // and shown shortened to month, day, hour and minute; an empty value leaves the
                // label untouched.
                bulidTime.setText("创建时间 " + DateUtil.getDateDetail(DateUtil.getTimeStamp(productNewVO.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
            }
            // The image is loaded only when both the nested product and its image file exist;
            // Glide shows the placeholder while loading and the error drawable if the load fails.
            if (productNewVO.getSgpProduct()!=null && productNewVO.getSgpProduct().getImageFile()!=null)
                Glide.with(getApplicationContext()).load(productNewVO.getSgpProduct().getImageFile().getExt_300_300_url())
                    .dontAnimate() .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(productIv);
        }
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorOrangeShallow));
        // Tab positions 0 to 4 are what the listener's switch statements match on, so the order
        // here fixes which range each tab requests.
        for (int i=0;i< 5 ;i++) {
            View view = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
            if (i == 0) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("今日");

                // Only the first tab is added selected. This happens before the listener is
                // attached, so it triggers no request; the today range is set directly below
                // instead.
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), true);
            }else  if (i == 1) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("昨日");

                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            } else if (i == 2) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("近7日");

                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            } else if (i == 3) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("近30日");

                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            } else if (i == 4) {
                ((TextView) view.findViewById(R.id.tab_text)).setText("自定义");

                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            }
        }
        // Today's range doubles as the default, so the first request from initData uses it.
        statisticData.setText("统计日期："+ DateUtil.getTimesmorning()+"~"+DateUtil.getTimesnight());
        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd HH:mm");
        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
        LogUtil.Log("测试日期"+DateUtil.getTimesmorning()+"==="+DateUtil.getTimesnight());
        // Selection and reselection run the same range logic, so tapping the current tab refreshes
        // its data and tapping the custom tab again reopens the picker.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Positions 0 to 3 are fixed presets. Each case sets the caption, then both range
                // fields, then requests data; the request must come last because GetStatisticData
                // reads the fields.
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期："+DateUtil.getTimesmorning()+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getTimesmorning()+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 1:
                        // Yesterday begins at DateUtil.getPastDate(1) and ends at today's morning
                        // value rather than tonight like the other presets.
                        statisticData.setText("统计日期："+DateUtil.getPastDate(1)+"~"+DateUtil.getTimesmorning());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(1),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(1)+"==="+DateUtil.getTimesmorning());
                        GetStatisticData();
                        break;
                    case 2:
                        // The 7-day and 30-day ranges begin at DateUtil.getPastDate with that many
                        // days and end tonight.
                        statisticData.setText("统计日期："+DateUtil.getPastDate(7)+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(7),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(7)+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 3:
                        statisticData.setText("统计日期："+DateUtil.getPastDate(30)+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(30),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(30)+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 4:


                        // The custom range requests no data here: the picker opens on today's
                        // date, and the request happens in onDateSet once a valid range comes
                        // back.
                        Calendar calendar = Calendar.getInstance();

                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ProductAnalysisActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.setStartTitle("开始日期");
                        datePickerDialog.setEndTitle("结束日期");
                        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                    default:
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselection mirrors onTabSelected case by case, so a change to one range must be
                // made in both switches.
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期："+DateUtil.getTimesmorning()+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getTimesmorning()+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 1:
                        statisticData.setText("统计日期："+DateUtil.getPastDate(1)+"~"+DateUtil.getTimesmorning());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(1),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(1)+"==="+DateUtil.getTimesmorning());
                        GetStatisticData();
                        break;
                    case 2:
                        statisticData.setText("统计日期："+DateUtil.getPastDate(7)+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(7),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(7)+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 3:
                        statisticData.setText("统计日期："+DateUtil.getPastDate(30)+"~"+DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(30),"yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(),"yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期"+DateUtil.getPastDate(30)+"==="+DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 4:


                        Calendar calendar = Calendar.getInstance();

                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(ProductAnalysisActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.setStartTitle("开始日期");
                        datePickerDialog.setEndTitle("结束日期");
                        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                    default:
                }
            }
        });
    }

    @Override
    public void initViewEvent() {
        // Clicks on the view and visitor rows are throttled to the first one per second; the
        // observers take no action on them.
        RxView.clicks(browseCountLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
        RxView.clicks(visitorCountLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @Override
    public void initData() {
        // The request needs the product id, so no statistics are loaded when no product was
        // passed.
        if (productNewVO!=null)
            GetStatisticData();
    }
    /**
     * 获取商品统计数据
     */
    private void GetStatisticData() {
        // The request body holds the store id from Constant, the product id and the range fields
        // as they stand at call time, so callers must set startTime and endTime first.
        Map<String,Object> maps = new HashMap<>();
        maps.put("storeId",Constant.storeID);
        maps.put("storeProductId", productNewVO.getId());
        maps.put("startTime", startTime);
        maps.put("endTime", endTime);
        LogUtil.Log("测试结果------"+startTime);
        // The request goes through RetrofitUtil; completion and errors fall to BaseSubscriber's
        // own handling, and only onNext touches the views.
        RetrofitUtil.getInstance().analysisProduct(maps, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                LogUtil.Log("解析方案结果" + response.getData());
                if (response.getData()!=null){
                    // fastjson converts the data object into ProductStaticVO, whose counts are
                    // strings; a null data object leaves the previous figures on screen.
                    ProductStaticVO productStaticVO = JSONObject.toJavaObject(response.getData(),ProductStaticVO.class);
                    // Each figure gets its unit suffix, and a null or empty value shows as zero
                    // with the same suffix; for example an empty browse count shows "0次".
                    if (StringUtils.isNotEmpty(productStaticVO.getBrowseCount())){
                        browseCountText.setText(productStaticVO.getBrowseCount()+"次");
                    }else{
                        browseCountText.setText("0次");
                    }
                    if (StringUtils.isNotEmpty(productStaticVO.getVisitorCount())){
                        visitorCountText.setText(productStaticVO.getVisitorCount()+"人");
                    }else{
                        visitorCountText.setText("0人");
                    }
                    if (StringUtils.isNotEmpty(productStaticVO.getBuyCount())){
                        soldCountText.setText(productStaticVO.getBuyCount()+"件");
                    }else{
                        soldCountText.setText("0件");
                    }
                    if (StringUtils.isNotEmpty(productStaticVO.getBuyPrice())){
                        buyPriceText.setText(productStaticVO.getBuyPrice()+"元");
                    }else{
                        buyPriceText.setText("0元");
                    }
                    // The conversion rate is visitor buyers divided by visitors, times 100. It is
                    // computed only when both values are present and visitors exceed zero, so it
                    // never divides by zero; for example 3 buyers out of 12 visitors gives 0.25 ×
                    // 100 = "25.00%".
                    if (StringUtils.isNotEmpty(productStaticVO.getVisitorBuyCount()) && StringUtils.isNotEmpty(productStaticVO.getVisitorCount()) && Float.valueOf(productStaticVO.getVisitorCount()) >0){
                        DecimalFormat df = new DecimalFormat("0.00");
                        visitorBuyCountText.setText( df.format(Float.valueOf(productStaticVO.getVisitorBuyCount())/Float.valueOf(productStaticVO.getVisitorCount()) * 100)+"%");
                    }else{
                        visitorBuyCountText.setText("0%");
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    /**
     * Receives the custom range as start year, month index and day, then end year, month index and
     * day. The three branches compare year, then month, then day, so an end before the start only
     * shows a toast and keeps the previous range. For example, the same year and month with start
     * day 10 and end day 9 is rejected, while equal dates pass.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int i, int ii, int iii, int iiii, int iv, int v) {
        // the picker reports 0-based months
        int startMonthNumber = ii + 1;
        int endMonthNumber = iv + 1;
        LogUtil.Log("测试选择时间"+i+startMonthNumber+iii+"===="+iiii+endMonthNumber+v);
        if(iiii < i){
            ToastUtil.showToast(getApplicationContext(),"结束日期不能早于开始日期",1000);
        }else if (iiii == i && iv < ii){
            ToastUtil.showToast(getApplicationContext(),"结束日期不能早于开始日期",1000);
        } else if(iiii == i && iv == ii && v < iii){
            ToastUtil.showToast(getApplicationContext(),"结束日期不能早于开始日期",1000);
        }else{

            // Day strings are padded to two digits for the caption; for example day 5 becomes
            // "05".
            String StartMonth = (ii < 9) ? "0" + ii : "" + ii;
            String StartDay = (iii < 10) ? "0" + iii : "" + iii;
            String EndMonth = (iv < 9) ? "0" + iv : "" + iv;
            String EndDay = (v < 10) ? "0" + v : "" + v;

            // The caption month is the month index parsed back and incremented, printed without
            // padding, so index 2 shows as 3; the range is labelled from 00:00 on the start day to
            // 24:00 on the end day.
            statisticData.setText("统计日期："+i+"-"+ (Integer.valueOf(StartMonth)+1)+"-"+ StartDay + " 00:00"+"~"+iiii+"-"+ (Integer.valueOf(EndMonth)+1) +"-"+ EndDay + " 24:00");
            // The timestamps are built from the 1-based month and the unpadded day and parsed with
            // the "yyyy-MM-dd HH:mm:ss" pattern; the end timestamp uses hour 24 on the end day.
            startTime = DateUtil.getTimeStamp(i+"-"+startMonthNumber+"-"+iii+" 0:0:0","yyyy-MM-dd HH:mm:ss");
            LogUtil.Log("时间戳"+startTime+"===="+i+"-"+startMonthNumber+"-"+iii+" 0:0:0");
            endTime = DateUtil.getTimeStamp(iiii+"-"+endMonthNumber+"-"+v+" 24:0:0","yyyy-MM-dd HH:mm:ss");
            LogUtil.Log("时间戳------"+endTime+"===="+iiii+"-"+endMonthNumber+"-"+v+" 24:0:0");
            LogUtil.Log("测试日期"+DateUtil.getPastDate(30)+"==="+DateUtil.getTimesnight());
            // Only a range that passed all three order checks reaches the request.
            GetStatisticData();
        }
    }
}
