// Stand-in for the Baidu map SDK's GeoCoder (outside service, not served here): answers a reverse
// geocode on a worker thread, delivering the result on the main thread. Android's own Geocoder (with
// the context given to SDKInitializer) is asked first: the first address is the result's address and
// areas, and every address found is a nearby place. Where it knows no address (no context, no
// geocoder, none found) it answers from what it is given: the location, named by its coordinates.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private static final int MAX_RESULTS = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public void destroy() {
        // Only drops the listener, where the SDK's destroy releases the searcher; a lookup already
        // running still finishes on its thread, and its result is dropped on the main thread.
        mListener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng location = option == null ? null : option.location;
        if (location == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = lookUp(location);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }, "geocoder").start();
        return true;
    }

    @SuppressWarnings("deprecation")
    private static ReverseGeoCodeResult lookUp(LatLng location) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = location;
        result.error = SearchResult.ERRORNO.NO_ERROR;
        List<Address> addresses = null;
        Context context = SDKInitializer.getContext();
        if (context != null && Geocoder.isPresent()) {
            try {
                addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.latitude, location.longitude, MAX_RESULTS);
            } catch (Exception e) {
                addresses = null;
            }
        }
        if (addresses == null || addresses.isEmpty()) {
            result.address = String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude);
            return result;
        }
        Address first = addresses.get(0);
        result.address = line(first);
        result.addressDetail.province = first.getAdminArea();
        result.addressDetail.city = first.getLocality() != null ? first.getLocality() : first.getSubAdminArea();
        result.addressDetail.district = first.getSubLocality();
        for (Address address : addresses) {
            PoiInfo poi = new PoiInfo();
            poi.address = line(address);
            poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
            poi.province = address.getAdminArea();
            poi.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            poi.area = address.getSubLocality();
            poi.location = address.hasLatitude() && address.hasLongitude()
                    ? new LatLng(address.getLatitude(), address.getLongitude()) : location;
            result.poiList.add(poi);
        }
        return result;
    }

    private static String line(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare()};
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
