package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.coorchice.library.SuperTextView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CustomerFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.HomeNewFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.ReceiverFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.HomeFragment;
import com.sellavio.sceneGuide.mvp.views.fragments.InformationFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.StringUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 首页: the tab host opened after login with the chosen store under "listBean". Tabs: workbench,
 * works, reception, messages (position 3, opened by a chat push under "selectedPostion") and
 * customers. Scan and picker results started by the tabs arrive here.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Unread badge of the messages tab. ChatWindowActivity shows or hides it.
     */
    public static SuperTextView superTextView;

    private MyViewPager homeViewPager;
    private List<Fragment> fragmentList;
    private TextView[] tabs;

    /**
     * Request code the works tab starts the media picker with.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;

    @Override
    public int initLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("listBean") != null) {
            QueryStoresVO.ListBean listBean = (QueryStoresVO.ListBean) bundle.getSerializable("listBean");
            Constant.storeInformation = listBean;
            Constant.storeID = listBean.getId();
            saveStoreInformation();
        }
        superTextView = findViewById(R.id.superTextView);
        homeViewPager = findViewById(R.id.homeViewPager);
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new HomeNewFragment());
        fragmentList.add(new ReceiverFragment());
        fragmentList.add(new InformationFragment());
        fragmentList.add(new CustomerFragment());
        homeViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentList));
        homeViewPager.setScanScroll(false);
        tabs = new TextView[]{findViewById(R.id.tabWork), findViewById(R.id.tabFind), findViewById(R.id.tabReceiver),
                findViewById(R.id.tabMessage), findViewById(R.id.tabCustomer)};
        if (Constant.storeInformation != null) {
            ((TextView) findViewById(R.id.startStoreName)).setText(Constant.storeInformation.getName());
            ((TextView) findViewById(R.id.endStoreName)).setText(Constant.storeInformation.getName());
        }
        selectTab(bundle != null ? bundle.getInt("selectedPostion", 0) : 0);
    }

    @Override
    public void initViewEvent() {
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> selectTab(position));
        }
        View.OnClickListener switchStore = v -> {
            ((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawers();
            gotoActivity(SwitchStoreListActivity.class);
        };
        findViewById(R.id.startSwitchStore).setOnClickListener(switchStore);
        findViewById(R.id.endSwitchStore).setOnClickListener(switchStore);
        // The message panel is opened by the reception tab; what is sent becomes a text reception.
        findViewById(R.id.sendMsgButton).setOnClickListener(v -> sendReceptionText());
        findViewById(R.id.closeMsgButton).setOnClickListener(v ->
                findViewById(R.id.sendMsgLayout).setVisibility(View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatNnreadStateCommad();
    }

    private void selectTab(int position) {
        if (position < 0 || position >= fragmentList.size()) {
            position = 0;
        }
        homeViewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.defaultTextColor));
        }
        if (position != 2) {
            findViewById(R.id.sendMsgLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the current store in the "userinfo" preferences, where the push receiver reads it back.
     */
    private void saveStoreInformation() {
        SharedPreferences.Editor edit = getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(Constant.storeInformation);
            out.close();
            edit.putString("userinfo", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendReceptionText() {
        final EditText sendEdit = findViewById(R.id.sendMsgEdit);
        String content = sendEdit.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showToast(getApplicationContext(), "不能发送空消息", 1000);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        params.put("content", content);
        RetrofitUtil.getInstance().customerReceptionAdd(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                sendEdit.setText("");
                findViewById(R.id.sendMsgLayout).setVisibility(View.GONE);
                ToastUtil.showToast(getApplicationContext(), "增加记录成功", 1000);
                RxBusUtil.getDefault().post("isRefreshRecever");
            }
        });
    }

    /**
     * Shows the badge while the store has unread chat messages.
     */
    public void chatNnreadStateCommad() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().chatNnreadStateCommad(params, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(response.body().string());
                    if (jsonObject != null && jsonObject.getString("data") != null) {
                        superTextView.setVisibility(jsonObject.getBoolean("data") ? View.VISIBLE : View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Constant.REQUEST_CODE_SCAN && data != null) {
            scanned(this, data);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            // Picked photos open the publish screen.
            ArrayList<BaseMedia> list = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(list)) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putParcelableArrayList("list", list);
                gotoActivity(EditWorkActivity.class, bundle);
            }
        }
    }

    /** A scanned product code (here or on the works screen) opens the product and is added to the store's receptions. */
    public static void scanned(BaseActivity activity, Intent data) {
        String codedContent = data.getStringExtra("codedContent");
        LogUtil.Log("扫描结果:" + codedContent);
        if (StringUtils.isNotEmpty(codedContent)) {
            Object productId = StringUtil.getURLParameters(codedContent).get("productId");
            if (productId != null && StringUtils.isNotBlank(productId.toString())) {
                Bundle bundle = new Bundle();
                ProductNewVO productVO = new ProductNewVO();
                productVO.setId(productId.toString());
                bundle.putSerializable("productNewVO", productVO);
                activity.gotoActivity(ProductStoreDetailActivity.class, bundle);
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                params.put("storeProductId", productId.toString());
                RetrofitUtil.getInstance().getStoreProductDetail(params, new CustomerReceptionSubscriber(activity));
            } else {
                ToastUtil.showToast(activity.getApplicationContext(), "无法识别的二维码", 1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        if (drawerLayout.isDrawerOpen(Gravity.START) || drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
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
