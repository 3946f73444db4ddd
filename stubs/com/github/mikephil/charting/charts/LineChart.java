// Stand-in for MPAndroidChart's LineChart (library not served here): a View that draws the lines it
// is given (one polyline per data set, x = entry x, y scaled to the left axis range), the axis labels,
// the legend and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description mDescription = new Description();
    private final YAxis mAxisLeft = new YAxis();
    private LineData mData;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * This redraws at once, whereas MPAndroidChart's setData leaves the refresh to a later
     * invalidate() call.
     */
    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * This redraws here, whereas the library's notifyDataSetChanged only recalculates and leaves
     * the redraw to invalidate().
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = mPaint.getTextSize();
        float left = text * 3;
        float top = text * 2;
        float right = getWidth() - text;
        float bottom = getHeight() - text * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        float minY = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : Float.MAX_VALUE;
        float maxY = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : -Float.MAX_VALUE;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        // With no data the axes are still drawn over a 0 to 1 range, while the library shows its
        // no-data text instead.
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    if (mAxisLeft.getAxisMinimum() == null) {
                        minY = Math.min(minY, e.getY());
                    }
                    if (mAxisLeft.getAxisMaximum() == null) {
                        maxY = Math.max(maxY, e.getY());
                    }
                }
            }
        }
        if (minY > maxY) {
            minY = 0;
            maxY = 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        if (minX >= maxX) {
            maxX = minX == Float.MAX_VALUE ? 1 : minX + 1;
            minX = maxX - 1;
        }
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, mPaint);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        int labels = mAxisLeft.getLabelCount();
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labels; i++) {
            float value = minY + (maxY - minY) * i / (labels - 1);
            float y = bottom - (bottom - top) * i / (labels - 1);
            canvas.drawText(String.valueOf(Math.round(value)), left - 4, y + text / 3, mPaint);
        }
        if (mData != null) {
            float legendX = left;
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : mData.getDataSets()) {
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
                List<Entry> values = set.getValues();
                for (int i = 1; i < values.size(); i++) {
                    Entry a = values.get(i - 1);
                    Entry b = values.get(i);
                    canvas.drawLine(
                            left + (right - left) * (a.getX() - minX) / (maxX - minX),
                            bottom - (bottom - top) * (a.getY() - minY) / (maxY - minY),
                            left + (right - left) * (b.getX() - minX) / (maxX - minX),
                            bottom - (bottom - top) * (b.getY() - minY) / (maxY - minY), mPaint);
                }
                if (set.getLabel() != null) {
                    canvas.drawText(set.getLabel(), legendX, getHeight() - text / 2, mPaint);
                    legendX += mPaint.measureText(set.getLabel()) + text;
                }
            }
        }
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), right, text, mPaint);
    }
}
