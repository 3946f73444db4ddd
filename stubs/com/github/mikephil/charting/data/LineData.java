// Stand-in for MPAndroidChart's LineData (library not served here): the lines a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();

    public LineData() {
    }

    public LineData(List<LineDataSet> dataSets) {
        if (dataSets != null) {
            mDataSets.addAll(dataSets);
        }
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void addDataSet(LineDataSet set) {
        mDataSets.add(set);
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        // An out-of-range index throws here, while MPAndroidChart only logs it and adds nothing.
        mDataSets.get(dataSetIndex).addEntry(entry);
    }
}
