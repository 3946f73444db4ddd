/*
 * Geocodes a typed place name into a list of addresses and returns the picked one's coordinates.
 * search runs the lookup on an io thread, then on the main thread refills the addresses list and
 * the adapter in the same order. Because of that order, a tapped row's position indexes straight
 * into addresses.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索位置: looks a place name up and returns the chosen place to LocationBaiduActivity as the
 * "LatLng" extra of a RESULT_OK result.
 */
public class SearchPositionActivity extends BaseActivity {

    private EditText searchEdit;
    private ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter rows, and replaced as a whole on each successful search.
     */
    private final List<Address> addresses = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_search_position;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("搜索位置");
        title.setVisibility(View.VISIBLE);
        searchEdit = findViewById(R.id.searchEdit);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.positionList)).setAdapter(adapter);
    }

    @Override
    public void initViewEvent() {
        findViewById(R.id.searchButton).setOnClickListener(v -> search());
        ((ListView) findViewById(R.id.positionList)).setOnItemClickListener((parent, view, position, id) -> {
            // The row position equals the address's index because both lists were filled together
            // in one loop.
            Address address = addresses.get(position);
            Intent intent = new Intent();
            intent.putExtra("LatLng", new LatLng(address.getLatitude(), address.getLongitude()));
            setResult(RESULT_OK, intent);
            finishActivity();
        });
    }

    private void search() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and just
        // shows the prompt toast.
        final String keyword = searchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getApplicationContext(), "请输入地址", 1000);
            return;
        }
        // Geocoder.getFromLocationName is a blocking call, so the lookup runs on the io scheduler
        // and the result is handled on the main thread.
        Observable.fromCallable(() -> {
            List<Address> found = new ArrayList<>();
            // Without a geocoder service on the device the list stays empty and the not-found
            // toast appears.
            if (Geocoder.isPresent()) {
                // Asks for at most 10 matches, looked up with the Chinese locale.
                List<Address> result = new Geocoder(getApplicationContext(), Locale.CHINA).getFromLocationName(keyword, 10);
                if (result != null) {
                    found.addAll(result);
                }
            }
            return found;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    addresses.clear();
                    addresses.addAll(found);
                    adapter.clear();
                    for (Address address : found) {
                        StringBuilder line = new StringBuilder();
                        // Address lines run from 0 to getMaxAddressLineIndex inclusive and are
                        // joined with no separator; an address with no lines (index -1) is listed
                        // under the typed keyword.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            line.append(address.getAddressLine(i));
                        }
                        adapter.add(line.length() > 0 ? line.toString() : keyword);
                    }
                    // No match, or a failed lookup in the error handler below, shows "未找到相关地址"; a
                    // failure leaves the previous results in place.
                    if (found.isEmpty()) {
                        ToastUtil.showToast(getApplicationContext(), "未找到相关地址", 1000);
                    }
                }, throwable -> ToastUtil.showToast(getApplicationContext(), "未找到相关地址", 1000));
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
