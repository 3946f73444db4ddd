/*
 * Reads the ClientInfoVO from the intent, shows its city and address joined as text, and looks
 * that text up with the platform Geocoder on an io thread. The map, which initView sets to the
 * normal type at zoom 16, is animated to the first match. No match or an error shows a toast
 * instead. The MapView follows the activity's resume, pause and destroy, and the pending lookup is
 * disposed on destroy.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows a customer's address (extra "clientInfoVO": city + address) on the map, centred on the
 * place the address is found at.
 */
public class BaiduMapActivity extends BaseActivity {

    private MapView bmapView;
    private BaiduMap mBaiduMap;
    private ClientInfoVO clientInfoVO;
    private Disposable geocodeDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_baidu_map;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("客户位置");
        title.setVisibility(View.VISIBLE);
        bmapView = findViewById(R.id.bmapView);
        // The built-in zoom buttons are hidden, so the zoom stays at the level set just below.
        bmapView.showZoomControls(false);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        clientInfoVO = (ClientInfoVO) getIntent().getSerializableExtra("clientInfoVO");
        ((TextView) findViewById(R.id.mapAddress)).setText(clientInfoVO == null ? ""
                : StringUtils.defaultString(clientInfoVO.getCity()) + StringUtils.defaultString(clientInfoVO.getAddress()));
    }

    @Override
    public void initViewEvent() {
    }

    @Override
    public void initData() {
        // Nothing is looked up without a client, and initView has already left the address text
        // empty.
        if (clientInfoVO == null) {
            return;
        }
        // defaultString turns null parts into empty strings, so a null city with address "A" still
        // yields "A".
        final String location = StringUtils.defaultString(clientInfoVO.getCity()) + StringUtils.defaultString(clientInfoVO.getAddress());
        // All-blank text skips the lookup and shows no toast.
        if (StringUtils.isBlank(location)) {
            return;
        }
        geocodeDisposable = Observable.fromCallable(() -> {
            List<Address> found = new ArrayList<>();
            // Geocoder.isPresent is false when the device has no geocoding service; the empty list
            // then leads to the not-found toast rather than an error.
            if (Geocoder.isPresent()) {
                // At most one result is requested. getFromLocationName can throw IOException,
                // which reaches the error handler below.
                List<Address> result = new Geocoder(getApplicationContext(), Locale.CHINA).getFromLocationName(location, 1);
                if (result != null) {
                    found.addAll(result);
                }
            }
            return found;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // This runs on the main thread, so the map can be moved directly.
                    if (found.isEmpty()) {
                        ToastUtil.showToast(getApplicationContext(), "未找到该地址", 1000);
                    } else {
                        // Only the centre changes, and the zoom set in initView is kept.
                        LatLng latLng = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    }
                }, throwable -> ToastUtil.showToast(getApplicationContext(), "未找到该地址", 1000));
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
    protected void onDestroy() {
        // The lookup is disposed before the map is destroyed, so a late result cannot animate a
        // destroyed map.
        if (geocodeDisposable != null) {
            geocodeDisposable.dispose();
        }
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
