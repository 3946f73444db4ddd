/*
 * Screen that lists the customer-info attributes a store allows to be opened or closed, lets the
 * user tick them, and sends the ticked set to the server. initView reads the caller's current
 * entries and ids from the intent, then loads the attribute list into QuickAdapter.
 * QuickAdapter.convert pre-ticks any attribute whose zhName matches the key of a caller entry. The
 * clientDataVOList field holds the ticked items; pressing the top-right button joins their enName
 * values and posts them. On success the response map goes back to the caller with result code 20.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter.AddClientInfoAdapter;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientDataVO;
import com.sellavio.sceneGuide.ui.entities.ClientInfoShowVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 客户信息添加更多条目
 */
public class AddClientInfoActivity extends BaseActivity {


    /**
     * Bound by AddClientInfoActivity_ViewBinding, like topLayout below.
     */
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    //接受调用者的数据
    List<ClientInfoShowVO> clientInfoShowVOList = new ArrayList<>();
    //快读适配器
    private QuickAdapter mAdapter;
    private AddClientInfoAdapter adapter;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    private TextView rightTextView;
    //openProperties==被打开的属性
    public String openProperties;
    //channelUserId==渠道用户id
    public String channelUserId;
    //customerInfoId客户id
    public String customerInfoId;
    //打开和关闭属性集合
    private List<String> openPropertiesList = new ArrayList<>();

    /**
     * Ticked attributes, appended as they are ticked; filled by preselection in
     * QuickAdapter.convert and by row clicks, and read when the add button is pressed.
     */
    public List<ClientDataVO> clientDataVOList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_add_client_info;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        //获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras lack this key the list becomes null; CollectionUtils.isNotEmpty treats
            // null as empty, so no rows are pre-ticked.
            clientInfoShowVOList = (List<ClientInfoShowVO>) bundle.getSerializable("clientInfoShowVOList");
            channelUserId = bundle.getString("channelUserId");
            customerInfoId = bundle.getString("customerInfoId");
        }
        // title and rightTextView are looked up inside topLayout, so topLayout must already be
        // bound when initView runs.
        title = topLayout.findViewById(R.id.title);
        title.setText("添加更多条目");
        title.setVisibility(View.VISIBLE);

        rightTextView = topLayout.findViewById(R.id.rightTextView);
        rightTextView.setText("添加");
        rightTextView.setVisibility(View.VISIBLE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(linearLayoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        // The adapter is attached before the request below, so the inflated empty view shows while
        // its data list is still empty.
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(view);
        myRecyclerview.setAdapter(mAdapter);


        /**
         * 获取可操作列表
         *String                           storeId                      门店id
         * String                           isCanOpenOrClose             可被操作属性标识
         */
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        // "1" narrows the request to attributes that can be opened or closed, as the doc comment
        // above describes.
        param.put("isCanOpenOrClose", "1");
        LogUtil.Log("获取可操作属性名称"+Constant.storeID);
        // The result arrives through BaseSubscriber callbacks; on error it is only logged and the
        // list stays empty.
        RetrofitUtil.getInstance().getAttributeNameCustomerInfo(param, new BaseSubscriber<BaseResponse<List<ClientDataVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("获取可操作属性名称" + e);
            }

            @Override
            public void onNext(BaseResponse<List<ClientDataVO>> listBaseResponse) {
                LogUtil.Log("获取可操作属性名称" + listBaseResponse.getData());
                // This local shadows the clientDataVOList field: it holds the server's full
                // attribute list, while the field holds only the ticked items.
                List<ClientDataVO> clientDataVOList = listBaseResponse.getData();

                    // An empty or null response leaves the adapter unchanged, so the empty view
                    // stays visible.
                    if (CollectionUtils.isNotEmpty(clientDataVOList)) {
                        mAdapter.replaceData(clientDataVOList);
                   }


            }
        });

    }

    @Override
    public void initViewEvent() {
        //关闭和打开属性
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将被打开的属性存放在集合中
                openPropertiesList.clear();
                // The clear above keeps a second press from repeating the names collected by the
                // first.
                if (CollectionUtils.isNotEmpty(clientDataVOList)) {
                    for (int i = 0; i < clientDataVOList.size(); i++) {
                        openPropertiesList.add(clientDataVOList.get(i).getEnName());

                    }
                }

                //将集合拼装成String类型字符串
                openProperties = "";
                // A comma goes only between names: ticking "age" then "sex" gives "age," after the
                // first pass and "age,sex" after the last. With nothing ticked the string stays
                // empty and is still sent.
                for (int i = 0; i < openPropertiesList.size(); i++) {
                    if (i == openPropertiesList.size() - 1) {
                        openProperties = openProperties + openPropertiesList.get(i);
                    } else {
                        openProperties = openProperties + openPropertiesList.get(i) + ",";
                    }
                }

                // Both ids come from the intent extras and are null if the caller did not supply
                // them.
                Map<String, Object> param = new HashMap<>();
                param.put("storeId", Constant.storeID);
                param.put("channelUserId",channelUserId);
                param.put("customerInfoId",customerInfoId);
                param.put("openProperties", openProperties);
                LogUtil.Log("打开和关闭属性参数=="  + Constant.storeID + "==" + customerInfoId + "==" + channelUserId + "==" + openProperties );
                RetrofitUtil.getInstance().customerInfoUpdateAttribute(param, new BaseSubscriber<BaseResponse<HashMap<String, String>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.Log("打开和关闭属性" + e);
                    }

                    @Override
                    public void onNext(BaseResponse<HashMap<String, String>> hashMapBaseResponse) {
                        LogUtil.Log("打开和关闭属性" + hashMapBaseResponse.getData());
                        // getData is typed as HashMap, which is Serializable, so the cast below
                        // holds.
                        Map<String, String> map = hashMapBaseResponse.getData();
                        Intent intent = new Intent();
                        intent.putExtra("map",(Serializable)map);
                        // setResult comes before finish so the caller receives result code 20 with
                        // the map.
                        AddClientInfoActivity.this.setResult(20, intent);
                        AddClientInfoActivity.this.finish();
                        // Replaces the default closing transition; it is called right after finish
                        // so that it applies to this exit.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });
            }
        });




    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Shows one row per ClientDataVO with its zhName and a ticked or unticked icon, and keeps each
     * item's selected flag and the activity's clientDataVOList in step.
     */
    public class QuickAdapter extends BaseQuickAdapter<ClientDataVO, BaseViewHolder> {

        // Items already checked against the caller's keys, so preselection runs once per item.
        private final List<ClientDataVO> preselectCheckedList = new ArrayList<>();

        public QuickAdapter() {
            // Each row is inflated from time_addclientinfo, which must contain choiceImageView,
            // clickLayout and project_name.
            super(R.layout.time_addclientinfo);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClientDataVO item) {
            ImageView choiceImageView = helper.getView(R.id.choiceImageView);
            final RelativeLayout clickLayout = helper.getView(R.id.clickLayout);
            helper.setText(R.id.project_name, item.getZhName());
            // Because preselection happens once per item, rebinding a scrolled row cannot re-tick
            // an item the user has since unticked. It is skipped entirely when the caller passed
            // no entries.
            if (!preselectCheckedList.contains(item) && CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                preselectCheckedList.add(item);
                for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                    // The first caller entry whose key equals this zhName ticks the item and adds
                    // it to clientDataVOList unless it is already there, then stops the scan.
                    if (clientInfoShowVOList.get(i).getKey().equals(item.getZhName())) {
                        item.setSelected(true);
                        if (!clientDataVOList.contains(item)) {
                            clientDataVOList.add(item);
                        }
                        break;
                    }
                }
            }
            // The icon follows the flag, so a rebound row shows its current state.
            choiceImageView.setImageResource(item.isSelected()
                    ? R.drawable.shoppingcart_button_selected
                    : R.drawable.shoppingcart_button_noselected);
            final ClientDataVO finalItem = item;
            // Each bind installs a new listener for the current item, so a recycled row never
            // toggles the item it showed before.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle updates the flag, the list and the icon together; the icon is set
                    // directly instead of rebinding the row.
                    if (finalItem.isSelected()) {
                        finalItem.setSelected(false);
                        clientDataVOList.remove(finalItem);
                        choiceImageView.setImageResource(R.drawable.shoppingcart_button_noselected);
                    } else {
                        finalItem.setSelected(true);
                        clientDataVOList.add(finalItem);
                        choiceImageView.setImageResource(R.drawable.shoppingcart_button_selected);
                    }
                }
            });
        }
    }

}
