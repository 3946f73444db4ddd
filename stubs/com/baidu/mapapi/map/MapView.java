// Stand-in for the Baidu map SDK's MapView (outside service, not served here): no map tiles are
// fetched; the view keeps its BaiduMap's state, draws a plain grid, the centre and the user's
// position (my-location marker), and pans the map when dragged.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mZoomControlsShown = true;
    private boolean mResumed;
    private boolean mDestroyed;
    private float mLastX;
    private float mLastY;
    private Bitmap mMarker;
    private int mMarkerRes;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEE));
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Only stores the flag; no zoom buttons are drawn here, unlike the SDK's view, which shows or
     * hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return mZoomControlsShown;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
        mResumed = false;
        mDestroyed = true;
    }

    /**
     * Only single-pointer drags pan the map; the pinch and double-tap zooming of the SDK's view
     * are not handled, so zoom changes only through a MapStatusUpdate.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = 0;
        float dy = 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dx = event.getX() - mLastX;
            dy = event.getY() - mLastY;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        mMap.onGesture(event, dx, dy);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.rgb(0xDD, 0xDA, 0xD0));
        mPaint.setStrokeWidth(1);
        int step = Math.max(1, (int) (64 * getResources().getDisplayMetrics().density));
        for (int x = getWidth() / 2 % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        for (int y = getHeight() / 2 % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        MyLocationData data = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && data != null) {
            Point p = mMap.getProjection().toScreenLocation(new LatLng(data.latitude, data.longitude));
            MyLocationConfiguration config = mMap.getLocationConfiguration();
            Bitmap marker = config != null && config.customMarker != null ? marker(config.customMarker.resourceId) : null;
            if (marker != null) {
                canvas.drawBitmap(marker, p.x - marker.getWidth() / 2f, p.y - marker.getHeight(), null);
            } else {
                mPaint.setColor(Color.rgb(0x33, 0x88, 0xFF));
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, mPaint);
            }
        }
    }

    private Bitmap marker(int resId) {
        if (resId != mMarkerRes) {
            mMarkerRes = resId;
            mMarker = BitmapFactory.decodeResource(getResources(), resId);
        }
        return mMarker;
    }
}
