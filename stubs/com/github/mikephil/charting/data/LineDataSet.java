// Stand-in for MPAndroidChart's LineDataSet (library not served here): one named, coloured line.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;
    /**
     * A line starts black and 1 wide here; the library starts it light blue and 2.5 wide.
     */
    private int mColor = 0xFF000000;
    private float mLineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public boolean addEntry(Entry entry) {
        return mEntries.add(entry);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
