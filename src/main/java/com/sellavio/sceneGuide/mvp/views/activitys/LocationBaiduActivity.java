/*
 * Lets the user pick a place on a Baidu map and then either pass it on to IssueInformationActivity
 * or return it to the caller. Device fixes from LocationClient update the my-location layer, and
 * on the first fix they centre the map and start a reverse geocode. Touch releases, search results
 * and the back-to-origin button also start reverse geocodes. Each successful result rebuilds the
 * shared datas list shown in the ListView, with the geocoded address first and nearby POIs after
 * it, and makes that first entry the default choice in info. Tapping a row changes the choice, and
 * the send button forwards info.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.adapter.LocationBaiduAdapter.LocationAdapter;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationBaiduActivity extends Activity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener
        , BaiduMap.OnMapStatusChangeListener, View.OnClickListener {

    protected MapView bmapView;
    private LinearLayout backButton;
    private BaiduMap mBaiduMap;
    private GeoCoder mSearch;
    /**
     * Starts as the map's initial centre and is replaced by every device fix, so the
     * back-to-origin button returns to the latest known device position.
     */
    private LatLng mLoactionLatLng;
    private ListView lv_location_position;
    private ProgressBar pb_location_load_bar;
    private ImageView img_location_back_origin,fl_search;//搜索，回归原点
    private Context mContext;
    /**
     * The currently chosen place, which tv_send forwards; it stays null until the first successful
     * reverse geocode or list tap, and until then sending does nothing.
     */
    private PoiInfo info;
    /**
     * Region from the last successful reverse geocode, copied onto whichever list row the user
     * taps.
     */
    private String province,city,district;

    private LocationClient mLocClient;
    private MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * Screen point at the map's centre, which searchPoi converts back to coordinates to find what
     * lies under the centre.
     */
    private Point mCenterPoint = null;
    private boolean isFirstLoc = true; // 是否首次定位
    private String mLocationValue;// 当前位置

    private List<PoiInfo> datas;
    private LocationAdapter locatorAdapter;
    /**
     * ACTION_DOWN clears isTouch and ACTION_UP sets it, so onMapStatusChangeFinish searches only
     * after a gesture the user has released. The release also searches the current centre at once
     * and resets the back-to-origin icon to its unselected image.
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTouch = false;
                    break;
                case MotionEvent.ACTION_UP:
                    isTouch = true;
                    searchPoi();
                    img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
                    break;
            }
        }
    };
    private boolean isTouch = false;
    private static final int REQUEST_CODE = 291;
    private TextView rightTextView, title;// 右面的textView，标题
    private static final int REQUEST_CODE_LOCATION = 3;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static LocationBaiduActivity instance;

    private TextView tv_send;

    /**
     * A value of 1 sends the pick forward to IssueInformationActivity. Any other value, including
     * the default 0 when no extras are given, returns the pick to the caller.
     */
    private int type = 0;
    private String customerInfoId, channelUserId,titleStr;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_baidu);
        instance = this;
        initUI();
    }

    private void initUI() {
        // Extras are optional; without them type stays 0 and the ids and title stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelUserId = bundle.getString("channelUserId");
            customerInfoId = bundle.getString("customerInfoId");
            type = bundle.getInt("type");
            titleStr=bundle.getString("title");
        }
        mContext = this;
        lv_location_position = (ListView) findViewById(R.id.lv_location_position);
        pb_location_load_bar = (ProgressBar) findViewById(R.id.pb_location_load_bar);
        img_location_back_origin = (ImageView) findViewById(R.id.img_location_back_origin);
        backButton = (LinearLayout) findViewById(R.id.backButton);
        fl_search = (ImageView) findViewById(R.id.fl_search);
        tv_send = (TextView) findViewById(R.id.tv_send);

        bmapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setPadding(10, 0, 0, 10);
        bmapView.showZoomControls(false);

        // mCenterPoint and mLoactionLatLng are read once, right after zooming to level 15.
        // mCenterPoint is never updated afterwards, so searchPoi always uses this screen point.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        mSearch = GeoCoder.newInstance(); // 初始化地址搜索对象
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(touchListener);

        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener); // 注册监听函数
        // Turns GPS on, asks for bd09ll coordinates and requests a fix every 5000 ms, so
        // MyLocationListener keeps running for as long as the client is started.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);

        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.restart();
        // The location layer must be enabled for setMyLocationData in MyLocationListener to draw
        // the device marker, which uses the icon_gcoding image in NORMAL mode.
        mBaiduMap.setMyLocationEnabled(true);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MyLocationConfiguration config=new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,true,mCurrentMarker,0,0);
        mBaiduMap.setMyLocationConfiguration(config);
        // datas is handed to the adapter and is later cleared and refilled in place, never
        // replaced; notifyDataSetChanged follows each refill.
        datas = new ArrayList<>();
        locatorAdapter = new LocationAdapter(this, datas);
        lv_location_position.setAdapter(locatorAdapter);

        lv_location_position.setOnItemClickListener(this);

        img_location_back_origin.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fl_search.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
        // Only results from the search screen with RESULT_OK are handled. The "LatLng" extra
        // becomes the new centre, the first row is preselected, and a reverse geocode rebuilds the
        // list around that point. The icon reset above runs for every result.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            locatorAdapter.setSelectItemIndex(0);
            LatLng latLng = data.getParcelableExtra("LatLng");
            MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapUpdate);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.fl_search:// 跳转到搜索位置界面
                Intent intent = new Intent(this, SearchPositionActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.img_location_back_origin:// 跳转到原位置
                // Does nothing until a position is known. The icon keeps its selected image until
                // the next touch release, list tap or activity result resets it.
                if (mLoactionLatLng != null) {
                    img_location_back_origin.setImageResource(R.drawable.back_origin_select);
                    MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
                    mBaiduMap.animateMapStatus(mapUpdate);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
                }
                break;
            case R.id.tv_send://发送地址
                if (info != null) {
                    LogUtil.Log("选择的位置" + info.name + "===" + info.address + "===" + info.province + "===" + info.city + "===" + info.area);
                    // Forward path: starts IssueInformationActivity with the incoming ids and
                    // title plus the chosen place's address, name and region, and leaves this
                    // screen open.
                    if (type == 1) {
                        Intent intent2 = new Intent(LocationBaiduActivity.this, IssueInformationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("channelUserId", channelUserId);
                        bundle.putString("customerInfoId", customerInfoId);
                        bundle.putInt("type", 1);
                        bundle.putString("title",titleStr);//标题
                        bundle.putString("address", info.address);
                        bundle.putString("placeName", info.name);
                        bundle.putString("province", info.province);
                        bundle.putString("city", info.city);
                        bundle.putString("district", info.area);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                    } else {
                        // Return path: the chosen PoiInfo goes back under "poiInfo" with result
                        // code 3 rather than RESULT_OK, so the caller must check for that value.
                        Intent intent3 = new Intent();
                        intent3.putExtra("poiInfo", info);
                        setResult(REQUEST_CODE_LOCATION, intent3);
                        this.finish();
                        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
                break;
        }
    }

    /**
     * Reverse-geocodes whatever lies under the fixed centre point and shows the progress bar,
     * which onGetReverseGeoCodeResult hides only on success.
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return;
        }
        LatLng latlng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        pb_location_load_bar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates, unregisters the listener and releases the geocoder before the
        // map view itself is destroyed.
        mLocClient.stop();
        mLocClient.unregisterLocationListener(myLocationListener);
        mSearch.destroy();
        // Cleared only while it still points here, so destroying an older instance does not remove
        // a newer instance's handle.
        if (instance == this) {
            instance = null;
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        bmapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clearing isTouch keeps the camera move below from triggering the reverse geocode in
        // onMapStatusChangeFinish, which would otherwise replace the list the user just picked
        // from.
        isTouch = false;
        locatorAdapter.setSelectItemIndex(i);
        locatorAdapter.notifyDataSetChanged();
        mBaiduMap.clear();
        info = (PoiInfo) locatorAdapter
                .getItem(i);
        // The tapped row takes the province, city and district from the last reverse geocode, so
        // tv_send forwards the region of the area around the map centre together with it.
        info.province=province;
        info.city=city;
        info.area=district;
        LatLng latLng = info.location;
        mLocationValue = info.name;
        LogUtil.Log("当前位置" + info.location + "===" + info.name);


        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(mapUpdate);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Null or failed results are ignored, which leaves the list and the progress bar as they
        // were.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            LogUtil.Log("定位返回值");
            // Example: a result with a non-empty address and 3 POIs gives a 4-row list whose row 0
            // is the address itself. With an empty address the list holds only the 3 POIs, yet
            // info still points at the unlisted address entry.
            PoiInfo currentInfo = new PoiInfo();// 默认选中的第一条，即当前所在位置
            currentInfo.address = reverseGeoCodeResult.getAddress();
            currentInfo.location = reverseGeoCodeResult.getLocation();
            currentInfo.name = reverseGeoCodeResult.getAddress();
            currentInfo.province=reverseGeoCodeResult.getAddressDetail().province;
            currentInfo.city=reverseGeoCodeResult.getAddressDetail().city;
            currentInfo.area=reverseGeoCodeResult.getAddressDetail().district;
            province=reverseGeoCodeResult.getAddressDetail().province;
            city=reverseGeoCodeResult.getAddressDetail().city;
            district=reverseGeoCodeResult.getAddressDetail().district;


            mLocationValue = reverseGeoCodeResult.getAddress();
            datas.clear();
            // 添加到头部
            if (!TextUtils.isEmpty(mLocationValue)) {
                LogUtil.Log("定位返回值mCurrentInfo"+currentInfo);
                datas.add(currentInfo);
            }
            if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0) {
                LogUtil.Log("定位返回值province"+reverseGeoCodeResult.getPoiList().get(0).province+"=="+reverseGeoCodeResult.getPoiList().get(0).city+"==="+reverseGeoCodeResult.getPoiList().size());
                datas.addAll(reverseGeoCodeResult.getPoiList());
            }
            // Makes the address entry the default choice, so send works without any tap.
            info=currentInfo;
            locatorAdapter.notifyDataSetChanged();
            pb_location_load_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        LogUtil.Log("定位返回值开始111" + mapStatus);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        LogUtil.Log("定位返回值开始222" + mapStatus + "===" + i);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        LogUtil.Log("定位返回值中" + mapStatus);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtil.Log("定位返回值结束" + mapStatus);
        // Only a gesture the user has released leads to a search on the new target. datas is
        // emptied now and refilled when the result arrives, and the selection goes back to row 0.
        if (isTouch) {
            datas.clear();
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            lv_location_position.setSelection(0);
            locatorAdapter.setSelectItemIndex(0);
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // MapView 销毁后不在处理新接收的位置
            LogUtil.Log("定位接收" + location.getLocType());
            if (location == null || bmapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            Double latitude = location.getLatitude();    //获取纬度信息
            Double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            mLoactionLatLng = new LatLng(latitude, longitude);
            // Every fix, about every 5 s, moves the back-to-origin target, but only the first fix
            // centres the map and rebuilds the list. Later fixes therefore never pull the map away
            // from where the user dragged it.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapUpdate);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }
    }


}
