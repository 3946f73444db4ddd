// Stand-in for MPAndroidChart's YAxis (library not served here): value range and label count.
package com.github.mikephil.charting.components;

public class YAxis {
    private Float mMaximum;
    private Float mMinimum;
    private int mLabelCount = 6;

    public void setAxisMaximum(float max) {
        mMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mMinimum = min;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public Float getAxisMaximum() {
        return mMaximum;
    }

    public Float getAxisMinimum() {
        return mMinimum;
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
