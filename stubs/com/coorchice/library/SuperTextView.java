// Stand-in for com.coorchice.library.SuperTextView (SuperTextView, not served here): a TextView that
// paints its own background: a solid colour, or with the shader on a linear gradient from the
// start to the end colour in the direction the shader mode names (0 top to bottom, 1 bottom to
// top, 2 left to right, 3 right to left), and a stroke round it. The setters return the view.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    public static final int SHADER_MODE_TOP_TO_BOTTOM = 0;
    public static final int SHADER_MODE_BOTTOM_TO_TOP = 1;
    public static final int SHADER_MODE_LEFT_TO_RIGHT = 2;
    public static final int SHADER_MODE_RIGHT_TO_LEFT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStrokeWidth;
    private int mSolid = 0x00000000;
    private int mStrokeColor = 0x00000000;
    private boolean mShaderEnable;
    private int mShaderStartColor;
    private int mShaderEndColor;
    private int mShaderMode = SHADER_MODE_TOP_TO_BOTTOM;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The stroke width is fixed at 1dp and no XML attributes are read, so solid, stroke and
        // shader come only from the setters and corners stay square; SuperTextView itself reads
        // its attributes and lets the stroke width and corner radius be set.
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
    }

    public SuperTextView setSolid(int color) {
        mSolid = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEnable(boolean enable) {
        mShaderEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setShaderStartColor(int color) {
        mShaderStartColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int color) {
        mShaderEndColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setShaderMode(int mode) {
        mShaderMode = mode;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        if (mShaderEnable) {
            float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
            switch (mShaderMode) {
                case SHADER_MODE_BOTTOM_TO_TOP:
                    y0 = height;
                    break;
                case SHADER_MODE_LEFT_TO_RIGHT:
                    x1 = width;
                    break;
                case SHADER_MODE_RIGHT_TO_LEFT:
                    x0 = width;
                    break;
                default:
                    y1 = height;
                    break;
            }
            mPaint.setShader(new LinearGradient(x0, y0, x1, y1, mShaderStartColor, mShaderEndColor,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, mPaint);
            mPaint.setShader(null);
        } else if (mSolid != 0) {
            mPaint.setColor(mSolid);
            canvas.drawRect(0, 0, width, height, mPaint);
        }
        if (mStrokeColor != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            final float half = mStrokeWidth / 2;
            canvas.drawRect(half, half, width - half, height - half, mPaint);
        }
        super.onDraw(canvas);
    }
}
