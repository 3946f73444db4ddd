// Stand-in for MPAndroidChart's Description (library not served here): the text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description {
    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
