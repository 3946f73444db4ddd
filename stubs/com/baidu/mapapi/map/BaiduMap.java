// Stand-in for the Baidu map SDK's BaiduMap (outside service, not served here): the map state behind
// a MapView (type, centre, zoom, my-location layer and its data); status changes are reported to the
// status listener (animations after the current message, on the main thread), touches to the touch
// listener.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMapType = MAP_TYPE_NORMAL;
    private LatLng mTarget = new LatLng(39.915, 116.404);
    private float mZoom = 12f;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MyLocationConfiguration mLocationConfiguration;
    private OnMapStatusChangeListener mStatusListener;
    private OnMapTouchListener mTouchListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapType(int type) {
        mMapType = type;
        mView.invalidate();
    }

    public int getMapType() {
        return mMapType;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, new Point(mView.getWidth() / 2, mView.getHeight() / 2), mZoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
        notifyChange(OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    /**
     * The status jumps to its new value at once, and one start/change/finish round is posted to
     * the main thread; the SDK's animateMapStatus instead moves the map over a duration, reporting
     * changes along the way.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyChange(OnMapStatusChangeListener.REASON_API_ANIMATION);
            }
        });
    }

    private void apply(MapStatusUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (update.zoom != null) {
            mZoom = Math.max(3f, Math.min(21f, update.zoom));
        }
        mView.invalidate();
    }

    private void notifyChange(int reason) {
        if (mStatusListener == null) {
            return;
        }
        MapStatus status = getMapStatus();
        mStatusListener.onMapStatusChangeStart(status);
        mStatusListener.onMapStatusChangeStart(status, reason);
        mStatusListener.onMapStatusChange(status);
        mStatusListener.onMapStatusChangeFinish(status);
    }

    void onGesture(MotionEvent event, float dx, float dy) {
        if (mTouchListener != null) {
            mTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mStatusListener != null) {
                    MapStatus status = getMapStatus();
                    mStatusListener.onMapStatusChangeStart(status);
                    mStatusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                MapStatus status = getMapStatus();
                mTarget = getProjection().fromScreenLocation(
                        new Point(Math.round(status.targetScreen.x - dx), Math.round(status.targetScreen.y - dy)));
                mView.invalidate();
                if (mStatusListener != null) {
                    mStatusListener.onMapStatusChange(getMapStatus());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatusListener != null) {
                    mStatusListener.onMapStatusChangeFinish(getMapStatus());
                }
                break;
            default:
                break;
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mView.invalidate();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
        mView.invalidate();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return mLocationConfiguration;
    }

    /** Removes the overlays added to the map; the my-location layer stays. */
    public void clear() {
        // Nothing is removed, since this stub holds no overlays; the call only redraws.
        mView.invalidate();
    }
}
