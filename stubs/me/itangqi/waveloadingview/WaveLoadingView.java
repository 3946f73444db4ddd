// Stand-in for WaveLoadingView (library not served here): the project only binds it, so a plain
// View that draws a wave half filled.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mProgress = 50;

    /**
     * XML attributes beyond View's own are ignored here, whereas WaveLoadingView reads its wave
     * colour, progress and titles from them.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#8033B5E5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float level = h * (100 - mProgress) / 100f;
        float amplitude = h / 20f;
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / Math.max(1, w))));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
