/*
 * Shows view and visitor counts for one scheme, over a time range the user picks from five tabs.
 * The scheme arrives in the launching intent. initView reads the SchemeStoreVO extra, builds the
 * tabs and sets startTime and endTime to today's range. Each tab selection or reselection rewrites
 * both fields and the date label, then calls GetStatisticData to request counts for that range.
 * The last tab opens a date range picker instead; its result reaches onDateSet, is checked, and
 * goes through setStatisticDate to the same request. Tapping either count area passes the current
 * range and the scheme id on to SchemeTendencyChartActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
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
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStatisticVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * Acts as its own OnDateSetListener, so the range picker opened from the custom tab delivers both
 * chosen dates straight to onDateSet below.
 */
public class SchemeAnalysisActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(ViewIds.XTabLayout)
    XTabLayout tabLayout;
    @BindView(ViewIds.topLayout)
    TopLayout topLayout;
    @BindView(ViewIds.productIv)
    ImageView productIv;
    @BindView(ViewIds.productName)
    TextView productName;
    @BindView(ViewIds.marketPrice)
    TextView marketPrice;
    @BindView(ViewIds.bulidTime)
    TextView bulidTime;
    @BindView(ViewIds.statisticData)
    TextView statisticData;
    @BindView(ViewIds.browseCountText)
    TextView browseCountText;
    @BindView(ViewIds.visitorCount)
    TextView visitorCountText;
    @BindView(ViewIds.browseCountLayout)
    LinearLayout browseCountLayout;
    @BindView(ViewIds.visitorCountLayout)
    LinearLayout visitorCountLayout;

    /**
     * Scheme being analysed, read once from the "schemeStoreVO" extra in initView. While it is
     * null, initData and GetStatisticData do nothing and the chart pages get no storeWorksId.
     */
    private SchemeStoreVO schemeStoreVO;
    /**
     * Start of the current statistics range as returned by DateUtil. Every range change writes
     * this and endTime together before the next request, and both are unboxed when put into the
     * chart bundle.
     */
    private Long startTime;
    private Long endTime;

    @Override
    public int initLayout() {
        return R.layout.activity_scheme_analysis;
    }

    /**
     * No dependencies are injected and no progress indicator is shown, so these hooks stay empty.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initView() {
        // initData depends on the schemeStoreVO read here; a missing extras bundle leaves it null.
        Bundle bunlde = getIntent().getExtras();
        if (bunlde != null) {
            schemeStoreVO = (SchemeStoreVO) bunlde.getSerializable("schemeStoreVO");
        }
        tabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorOrangeShallow));
        // Builds five tabs from the same custom layout: today, yesterday, last 7 days, last 30
        // days and custom. Their positions 0 to 4 are what both switch statements in the listener
        // key on, so reordering tabs here means reordering those cases.
        for (int i = 0; i < 5; i++) {
            View inflate = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
            if (i == 0) {
                TextView tabDefaultName = (TextView) inflate.findViewById(ViewIds.tab_text);
                tabDefaultName.setText("今日");
                // Only the first tab is added as selected, which matches the today range set just
                // below.
                tabLayout.addTab(tabLayout.newTab().setCustomView(inflate), true);
            } else if (i == 1) {
                TextView tabDefaultName = (TextView) inflate.findViewById(ViewIds.tab_text);
                tabDefaultName.setText("昨日");
                tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
            } else if (i == 2) {
                TextView tabDefaultName = (TextView) inflate.findViewById(ViewIds.tab_text);
                tabDefaultName.setText("近7日");
                tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
            } else if (i == 3) {
                TextView tabDefaultName = (TextView) inflate.findViewById(ViewIds.tab_text);
                tabDefaultName.setText("近30日");
                tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
            } else if (i == 4) {
                TextView tabDefaultName = (TextView) inflate.findViewById(ViewIds.tab_text);
                tabDefaultName.setText("自定义");
                tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
            }
        }
        // The initial range is set before any listener is attached, so adding the selected first
        // tab above triggers no request; the first fetch comes from initData.
        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" +
                DateUtil.getTimesnight());
        // Both bounds are parsed from DateUtil's strings with the "yyyy-MM-dd HH:mm" pattern, so
        // the label text and the request values come from the same calls.
        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
        // Every preset case below sets the label, startTime and endTime before calling
        // GetStatisticData, because that method reads the two fields when it builds the request.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    // Yesterday spans from DateUtil.getPastDate(1) to this morning's bound, rather
                    // than to tonight's bound like the other preset ranges.
                    case 1:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(1) + "~" +
                                DateUtil.getTimesmorning());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(1), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(1) + "===" + DateUtil.getTimesmorning());
                        GetStatisticData();
                        break;
                    // The 7-day and 30-day ranges start at DateUtil.getPastDate with that count
                    // and end at tonight's bound.
                    case 2:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(7) + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(7), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(7) + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 3:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(30) + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(30), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(30) + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    // The custom tab fetches nothing here; the picker opens on today's date, and a
                    // request follows only from onDateSet.
                    case 4:
                        Calendar now = Calendar.getInstance();
                        DatePickerDialog dpd = DatePickerDialog.newInstance(
                                SchemeAnalysisActivity.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH));
                        dpd.setStartTitle("开始日期");
                        dpd.setEndTitle("结束日期");
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Repeats the selection handling so that tapping the current tab refreshes its range.
            // For the custom tab, this is the only way to reopen the picker once that tab is
            // already selected.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        statisticData.setText("统计日期：" + DateUtil.getTimesmorning() + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getTimesmorning() + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 1:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(1) + "~" +
                                DateUtil.getTimesmorning());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(1), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(1) + "===" + DateUtil.getTimesmorning());
                        GetStatisticData();
                        break;
                    case 2:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(7) + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(7), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(7) + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 3:
                        statisticData.setText("统计日期：" + DateUtil.getPastDate(30) + "~" +
                                DateUtil.getTimesnight());
                        startTime = DateUtil.getStringToDate(DateUtil.getPastDate(30), "yyyy-MM-dd HH:mm");
                        endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd HH:mm");
                        LogUtil.Log("测试日期" + DateUtil.getPastDate(30) + "===" + DateUtil.getTimesnight());
                        GetStatisticData();
                        break;
                    case 4:
                        Calendar now = Calendar.getInstance();
                        DatePickerDialog dpd = DatePickerDialog.newInstance(
                                SchemeAnalysisActivity.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH));
                        dpd.setStartTitle("开始日期");
                        dpd.setEndTitle("结束日期");
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                        break;
                }
            }
        });
    }

    @Override
    public void initViewEvent() {
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens only one chart page.
        RxView.clicks(browseCountLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                // putLong unboxes startTime and endTime, so the chart page receives the range
                // currently shown in the label.
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                if (schemeStoreVO != null) {
                    bundle.putString("storeWorksId", schemeStoreVO.getId());
                }
                gotoActivity(SchemeTendencyChartActivity.class, bundle);
            }
        });
        // Uses the same destination and bundle as the browse-count area, so both layouts open the
        // same chart page.
        RxView.clicks(visitorCountLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                if (schemeStoreVO != null) {
                    bundle.putString("storeWorksId", schemeStoreVO.getId());
                }
                gotoActivity(SchemeTendencyChartActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // Without a scheme, the image, name and counts are left as the layout defines them.
        if (schemeStoreVO != null) {
            if (schemeStoreVO.getCollocationImageFile() != null) {
                // Loads the 300x300 image variant without animation. It shows the placeholder
                // while loading and product_nodata if the load fails.
                Glide.with(getApplicationContext()).load(schemeStoreVO.getCollocationImageFile().getExt_300_300_url()).dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(productIv);
            }
            productName.setText(schemeStoreVO.getName());
            GetStatisticData();
        }
    }

    /**
     * 获取统计数据
     */
    private void GetStatisticData() {
        // This guard also covers calls from the tab listener and setStatisticDate when no scheme
        // was passed.
        if (schemeStoreVO == null) {
            return;
        }
        // Formats the price with exactly two decimals; for example, 12.5 becomes "12.50" and 3.456
        // becomes "3.46".
        DecimalFormat df = new DecimalFormat("0.00");
        marketPrice.setText(df.format(schemeStoreVO.getPreMarketPrice()));
        // createTime is parsed with "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm". An empty or
        // null value leaves the previous text in place.
        if (StringUtils.isNotEmpty(schemeStoreVO.getCreateTime())) {
            bulidTime.setText("创建时间 " + DateUtil.getDateDetail(DateUtil.getTimeStamp(schemeStoreVO.getCreateTime(),
                    "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
        }
        // The request carries the store id from Constant, the scheme id, and the range bounds
        // exactly as held in startTime and endTime at call time.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        params.put("storeWorksId", schemeStoreVO.getId());
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        LogUtil.Log("测试结果------" + startTime);
        RetrofitUtil.getInstance().analysisScheme(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                LogUtil.Log("解析方案结果" + baseResponse.getData());
                // A response with null data leaves both counts showing their previous values.
                // Otherwise the JSON object is mapped onto SchemeStatisticVO, and a missing count
                // is shown as zero with its unit.
                if (baseResponse.getData() != null) {
                    SchemeStatisticVO statisticVO = JSONObject.toJavaObject(baseResponse.getData(), SchemeStatisticVO.class);
                    if (statisticVO.getBrowseCount() != null) {
                        browseCountText.setText(statisticVO.getBrowseCount() + "次");
                    } else {
                        browseCountText.setText("0次");
                    }
                    if (statisticVO.getVisitorCount() != null) {
                        visitorCountText.setText(statisticVO.getVisitorCount() + "人");
                    } else {
                        visitorCountText.setText("0人");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 选择时间
     */
    @Override
    public void onDateSet(DatePickerDialog view, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Months from the picker are zero-based, hence the +1 here and in setStatisticDate.
        LogUtil.Log("测试选择时间" + startYear + "" + (startMonth + 1) + "" + startDay + "====" + endYear + "" +
                (endMonth + 1) + "" + endDay);
        // Compares year, then month, then day, so only an end date strictly earlier than the start
        // is rejected with a toast, and a same-day range is accepted. A rejected choice leaves the
        // previous range and label unchanged.
        if (endYear < startYear) {
            ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
        } else if (endYear == startYear) { //同一年
            if (endMonth < startMonth) {
                ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
            } else if (endMonth == startMonth) { //同一月
                if (endDay < startDay) {
                    ToastUtil.showToast(getApplicationContext(), "结束日期不能早于开始日期", 1000);
                } else {
                    setStatisticDate(startYear, startMonth, startDay, endYear, endMonth, endDay);
                }
            } else { //不同月
                setStatisticDate(startYear, startMonth, startDay, endYear, endMonth, endDay);
            }
        } else { //不同年
            setStatisticDate(startYear, startMonth, startDay, endYear, endMonth, endDay);
        }
    }

    /**
     * Takes zero-based months, turns the picked days into the label text and the two timestamps,
     * then fetches the counts.
     */
    private void setStatisticDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        String sMonth = "";
        String eMonth = "";
        String sDay = "";
        String eDay = "";
        // The month check tests the zero-based value, and the padded string is converted back to
        // an integer before adding one. For example, month index 3 becomes "03", then 3 + 1 = 4,
        // so the label month appears without a leading zero.
        if (startMonth < 9) {
            sMonth = "0" + startMonth;
        } else {
            sMonth = startMonth + "";
        }
        // Days are padded to two digits (for example, 5 becomes "05"), and that padded form is
        // used only in the label.
        if (startDay < 10) {
            sDay = "0" + startDay;
        } else {
            sDay = startDay + "";
        }
        if (endMonth < 9) {
            eMonth = "0" + endMonth;
        } else {
            eMonth = endMonth + "";
        }
        if (endDay < 10) {
            eDay = "0" + endDay;
        } else {
            eDay = endDay + "";
        }
        // The label covers whole days, from 00:00 on the start day to 24:00 on the end day.
        statisticData.setText("统计日期：" + startYear + "-" + (Integer.valueOf(sMonth) + 1) + "-" + sDay +
                " 00:00~" + endYear + "-" + (Integer.valueOf(eMonth) + 1) + "-" + eDay + " 24:00");
        // Timestamp strings use the unpadded numbers: start month index 3 and day 5 give
        // "<year>-4-5 0:0:0", which DateUtil parses with the "yyyy-MM-dd HH:mm:ss" pattern.
        startTime = DateUtil.getTimeStamp(startYear + "-" + (startMonth + 1) + "-" + startDay + " 0:0:0", "yyyy-MM-dd HH:mm:ss");
        LogUtil.Log("时间戳" + startTime + "====" + startYear + "-" + (startMonth + 1) + "-" + startDay + " 0:0:0");
        // The end bound is written as hour 24 of the end day, matching the 24:00 shown in the
        // label.
        endTime = DateUtil.getTimeStamp(endYear + "-" + (endMonth + 1) + "-" + endDay + " 24:0:0", "yyyy-MM-dd HH:mm:ss");
        LogUtil.Log("时间戳------" + endTime + "====" + endYear + "-" + (endMonth + 1) + "-" + endDay + " 24:0:0");
        LogUtil.Log("测试日期" + DateUtil.getPastDate(30) + "===" + DateUtil.getTimesnight());
        // Both fields are updated before this call because GetStatisticData reads them when
        // building the request.
        GetStatisticData();
    }
}
