/*
 * Trend chart screen that plots browse and visitor counts for one store scheme. initView reads the
 * time range and scheme id from the intent. initData sends them with the store id to
 * analysisTrendScheme. If the reply holds records, it builds a two-line DynamicLineChartManager on
 * the bound LineChart, scales the Y axis to the largest count and adds one entry per record. The
 * views are bound in onCreate through ButterKnife.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStatisticVO;
import com.sellavio.sceneGuide.ui.util.DynamicLineChartManager;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 趋势图
 */

public class SchemeTendencyChartActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    private TextView title;
    private DynamicLineChartManager dynamicLineChartManager1;
    /**
     * Reused buffer for one point's two values. It holds the browse count and then the visitor
     * count, and is emptied after each addEntry.
     */
    private List<Integer> list = new ArrayList<>(); //数据集合
    private List<String> names = new ArrayList<>(); //折线名字集合
    private List<Integer> colour = new ArrayList<>();//折线颜色集合
    /**
     * Range bounds passed to the request unchanged. Each is 0 when its extra is absent, and both
     * stay 0 when there is no extras bundle at all.
     */
    private long startTime, endTime;
    private String storeWorksId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        title = topLayout.findViewById(butterknife.R.id.title);
        title.setText("趋势图");
        title.setVisibility(View.VISIBLE);
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            startTime = bundle.getLong("startTime", 0);
            endTime = bundle.getLong("endTime", 0);
            // storeWorksId stays null when the extra is absent, and is then put into the request
            // map as null.
            storeWorksId = bundle.getString("storeWorksId");
        }

    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        //门店id
        map.put("storeId", Constant.storeID);
        map.put("storeWorksId", storeWorksId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The pattern string is only sent in the request; nothing on this side formats dates with
        // it.
        map.put("datePattern", "yyyy-MM-dd");

        RetrofitUtil.getInstance().analysisTrendScheme(map, new BaseSubscriber<BaseResponse<List<SchemeStatisticVO>>>() {
            @Override
            public void onNext(BaseResponse<List<SchemeStatisticVO>> listBaseResponse) {
                if (listBaseResponse.getData() != null) {
                    List<SchemeStatisticVO> schemeStatisticVOListList = listBaseResponse.getData();
                    // A null or empty list builds no chart manager, so the chart gets no data
                    // lines.
                    if (CollectionUtils.isNotEmpty(schemeStatisticVOListList)) {
                        //初始化图表
                        names.add("浏览量");//折线名字
                        names.add("访客量");//折线名字
                        // Names and colours are added in the same order, browse first, so each
                        // line gets its colour by position and the value order in list must match.
                        colour.add(getResources().getColor(R.color.colorOrangeDeep));
                        colour.add(getResources().getColor(R.color.colorBlue));
                        dynamicLineChartManager1 = new DynamicLineChartManager(lineChart,   names, colour);
                        //设置Y轴数值
                        List<Integer> listY = new ArrayList<>();
                        for (int i = 0; i < schemeStatisticVOListList.size(); i++) {
                            listY.add(schemeStatisticVOListList.get(i).getBrowseCount());
                            listY.add(schemeStatisticVOListList.get(i).getVisitorCount());
                        }

                        // listY gathers both counts from every record, so its maximum covers both
                        // lines. For three records with browse counts 5, 9 and 4 and visitor
                        // counts 2, 7 and 1, the axis top is 9.
                        dynamicLineChartManager1.setYAxis(Collections.max(listY), 0, 2);
                        //设置描述
                        dynamicLineChartManager1.setDescription("方案分析");
                        for (int i = 0; i < schemeStatisticVOListList.size(); i++) {
                            list.add(schemeStatisticVOListList.get(i).getBrowseCount());
                            list.add(schemeStatisticVOListList.get(i).getVisitorCount());
                            // Each record becomes one entry of two values, and the record itself
                            // is passed along with them.
                            dynamicLineChartManager1.addEntry(list,schemeStatisticVOListList.get(i));
                            list.clear();
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_tendency_chart;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's window right after the base onCreate.
        ButterKnife.bind(this);
    }

}
