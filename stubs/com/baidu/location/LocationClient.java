// Stand-in for the Baidu location SDK's LocationClient (outside service, not served here): delivers
// the position that the device's own location setting gives (Android LocationManager's last known
// fix from GPS when asked, else network/passive; none by default, then nothing is delivered), on the
// main thread, once per start and again every scan span (>= 1000 ms) until stop.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = lastKnown();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mPoll);
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mPoll);
    }

    private BDLocation lastKnown() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        if (mOption.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                            LocationManager.GPS_PROVIDER.equals(provider)
                                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider: try the next
            }
        }
        return null;
    }
}
