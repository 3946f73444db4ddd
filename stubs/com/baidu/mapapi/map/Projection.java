// Stand-in for the Baidu map SDK's Projection (outside service, not served here): converts between
// screen points and coordinates around the map's centre (Web-Mercator scale of the zoom level).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double METERS_PER_PIXEL_ZOOM0 = 156543.03392;
    private static final double METERS_PER_DEGREE = 111320.0;

    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    static double metersPerPixel(double latitude, float zoom) {
        return METERS_PER_PIXEL_ZOOM0 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }

    /**
     * Offsets are scaled linearly from the centre's latitude, so points far from the centre drift
     * from the SDK's own Mercator placement.
     */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = mMap.getMapStatus();
        double mpp = metersPerPixel(status.target.latitude, status.zoom);
        double dx = (point.x - status.targetScreen.x) * mpp;
        double dy = (point.y - status.targetScreen.y) * mpp;
        double lat = status.target.latitude - dy / METERS_PER_DEGREE;
        double lng = status.target.longitude
                + dx / (METERS_PER_DEGREE * Math.max(1e-6, Math.cos(Math.toRadians(status.target.latitude))));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = mMap.getMapStatus();
        double mpp = metersPerPixel(status.target.latitude, status.zoom);
        double dy = (status.target.latitude - latLng.latitude) * METERS_PER_DEGREE / mpp;
        double dx = (latLng.longitude - status.target.longitude)
                * METERS_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)) / mpp;
        return new Point((int) Math.round(status.targetScreen.x + dx), (int) Math.round(status.targetScreen.y + dy));
    }
}
