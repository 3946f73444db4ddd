/*
 * Wraps an MPAndroidChart LineChart holding one LineDataSet per name, all inside one LineData.
 * addEntry appends one point to each line, using the line's current point count as x, so the lines
 * advance in step. The Y-axis and description setters adjust the chart and notify it of the
 * change.
 */
package com.sellavio.sceneGuide.ui.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.sellavio.sceneGuide.ui.entities.SchemeStatisticVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条折线的动态折线图：每次 addEntry 给每条线追加一个点
 */
public class DynamicLineChartManager {

    private final LineChart lineChart;
    private final YAxis leftAxis;
    private final LineData lineData = new LineData();

    /**
     * @param names  每条折线的名字
     * @param colors 每条折线的颜色，与 names 一一对应
     */
    public DynamicLineChartManager(LineChart mLineChart, List<String> names, List<Integer> colors) {
        this.lineChart = mLineChart;
        this.leftAxis = lineChart.getAxisLeft();
        // colors must have at least as many items as names, or colors.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < names.size(); i++) {
            LineDataSet lineDataSet = new LineDataSet(new ArrayList<Entry>(), names.get(i));
            lineDataSet.setColor(colors.get(i));
            lineDataSet.setLineWidth(1.5f);
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        lineChart.notifyDataSetChanged();
    }

    /**
     * 给每条折线追加一个点，numbers 依次对应每条折线；横坐标为点的序号
     */
    public void addEntry(List<Integer> numbers, SchemeStatisticVO schemeStatisticVO) {
        // Stops at the shorter of numbers and the line count: with three lines and two numbers the
        // third line gets no point and falls one x position behind.
        for (int i = 0; i < numbers.size() && i < lineData.getDataSetCount(); i++) {
            LineDataSet dataSet = lineData.getDataSetByIndex(i);
            // x is the line's point count before the add, so successive points land at 0, 1, 2 and
            // so on.
            lineData.addEntry(new Entry(dataSet.getEntryCount(), numbers.get(i)), i);
        }
        // notifyDataSetChanged recalculates the chart's bounds and invalidate triggers the redraw;
        // both are needed for the new points to appear.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * 设置 Y 轴范围与标签数
     */
    public void setYAxis(float max, float min, int labelCount) {
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount);
        // No invalidate here, so the new range shows on the chart's next redraw.
        lineChart.notifyDataSetChanged();
    }

    /**
     * 设置描述文字
     */
    public void setDescription(String str) {
        lineChart.getDescription().setText(str);
        lineChart.notifyDataSetChanged();
    }
}
