// Stand-in for colorpicker's ColorPickerDialog (library not served here): hue, saturation and
// brightness sliders over a preview swatch, reporting changes, the confirmed colour or a cancel.
package com.dingmouren.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {
    private final Context mContext;
    private final OnColorPickerListener mListener;
    private final float[] mHsv = new float[3];
    private int mColor;

    public ColorPickerDialog(Context context, int defaultColor, OnColorPickerListener listener) {
        mContext = context;
        mListener = listener;
        mColor = defaultColor;
        Color.colorToHSV(defaultColor, mHsv);
    }

    /** Without alpha support the chosen colour is always opaque. */
    public ColorPickerDialog(Context context, int defaultColor, boolean supportAlpha, OnColorPickerListener listener) {
        this(context, supportAlpha ? defaultColor : (defaultColor | 0xFF000000), listener);
    }

    public int getColor() {
        return mColor;
    }

    public void show() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(mContext);
        swatch.setBackgroundColor(mColor);
        content.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // Only hue, saturation and brightness sliders are built, with no alpha control even when
        // alpha is supported, unlike the library, which then offers one; the starting colour's
        // alpha is kept.
        int[] maxima = {360, 100, 100};
        for (int i = 0; i < 3; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(mContext);
            bar.setMax(maxima[i]);
            bar.setProgress(i == 0 ? (int) mHsv[0] : (int) (mHsv[i] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mHsv[channel] = channel == 0 ? progress : progress / 100f;
                    mColor = Color.HSVToColor(Color.alpha(mColor), mHsv);
                    swatch.setBackgroundColor(mColor);
                    if (mListener != null) {
                        mListener.onColorChange(ColorPickerDialog.this, mColor);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            content.addView(bar);
        }
        new AlertDialog.Builder(mContext)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onColorConfirm(ColorPickerDialog.this, mColor);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onColorCancel(ColorPickerDialog.this);
                        }
                    }
                })
                .show();
    }
}
