// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (outside service, not served here): the
// address at a location, its administrative areas and nearby places.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    String address;
    LatLng location;
    final AddressComponent addressDetail = new AddressComponent();
    final List<PoiInfo> poiList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
