/*
 * Shows one customer's profile as a list of label/value rows. Once the view exists and the
 * fragment is visible, loadData fetches the store's attribute names and then the customer's raw
 * values. It pairs them by English attribute name, folds province, city and district into one
 * combined row, sorts the rows by tag and hands them to QuickAdapter, which rewrites some values
 * for display. Tapping edit sends the row list, channelUserId, id and the three region fields to
 * EditProfileActivity. A list sent back with result code 10 replaces the rows.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.EditProfileActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientDataVO;
import com.sellavio.sceneGuide.ui.entities.ClientInfoShowVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 客户信息
 */
public class ClientInfoFragment extends BaseFragment {

    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.editProfile)
    LinearLayout editProfile;
    public QuickAdapter mAdapter;
    private Unbinder bind;
    public boolean isViewCreated;
    /**
     * Read by loadData and forwarded to the editor, but never assigned in this class, so the owner
     * must set it before the load runs.
     */
    public String channelUserId;//客户id
    /**
     * Rows in display order; each load clears and refills this instance, it is handed to the
     * adapter and serialized into the edit bundle, and onActivityResult swaps in the returned
     * list.
     */
    public List<ClientInfoShowVO> clientInfoShowVOList = new ArrayList<>();//需要展示的属性
    /**
     * Only forwarded to EditProfileActivity; nothing in this class assigns it.
     */
    public String id;
    /**
     * Region parts start empty so that a missing part adds nothing to the concatenated address. A
     * later load whose response lacks a part keeps the value from the earlier load.
     */
    public String address = "";
    public String province = "";
    public String city = "";
    public String district = "";

    /**
     * These overrides do nothing: no progress is shown and returnData is ignored.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_clientinfofragment, null);
        // The Unbinder is kept so that onDestroyView can null the bound view fields.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before lazyLoad runs, so the load starts right away if the fragment is
        // already visible.
        isViewCreated = true;
        initUI();
        lazyLoad();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // The adapter must exist before lazyLoad, because the load callback writes into mAdapter.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(manager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        //空数据占位符
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // The placeholder shows while the adapter holds no rows, including after a load that
        // matched nothing.
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        // The load needs both the created flag and the inherited visibility flag. Resetting both
        // afterwards makes it run once per view; onViewCreated sets the created flag again when
        // the view is rebuilt.
        if (isViewCreated && isVisible) {
            loadData();
            // The edit click listener is attached only here, so the button does nothing until the
            // first load has started.
            initUIEvent();
            isViewCreated = false;
            isVisible = false;
        }
    }

    /**
     * 获取数据
     */
    public void loadData() {
        Map map = new HashMap();
        map.put("storeId", Constant.storeID);

        LogUtil.Log("获取可操作属性名称" + Constant.storeID);
        // The first request returns the store's attribute definitions. Each definition pairs an
        // English name, which matches keys in the customer data, with a Chinese name used as the
        // row label.
        RetrofitUtil.getInstance().getAttributeNameCustomerInfo(map, new BaseSubscriber<BaseResponse<List<ClientDataVO>>>() {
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
            public void onNext(BaseResponse<List<ClientDataVO>> clientDataNameResponse) {
                LogUtil.Log("获取可操作属性名称" + String.valueOf(clientDataNameResponse.getData()));
                List<ClientDataVO> clientDataVOList = clientDataNameResponse.getData();
                Map map = new HashMap();
                map.put("storeId", Constant.storeID);
                map.put("channelUserId", channelUserId);
                LogUtil.Log("获取客户信息" + Constant.storeID + "===" + channelUserId);
                // This request is nested, so it starts only after the attribute list arrives. A
                // failure in either request is logged or passed to BaseSubscriber, and the rows
                // are left untouched.
                RetrofitUtil.getInstance().getCustomerDetailInfo2(map, new BaseSubscriber<BaseResponse<HashMap<String, String>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<HashMap<String, String>> response) {
                        LogUtil.Log("获取客户信息==" + String.valueOf(response.getData()));
                        Map<String, String> clientData = response.getData();
                        // The list is cleared before rebuilding so that repeated loads do not
                        // stack rows.
                        clientInfoShowVOList.clear();
                        if (clientData != null) {
                            for (Map.Entry<String, String> item : clientData.entrySet()) {
                                String itemKey = item.getKey();
                                String itemValue = item.getValue();
                                LogUtil.Log("获取客户信息==" + itemValue);
                                // Each value is kept only if an attribute's English name equals
                                // its key. A key with no attribute is dropped, and two attributes
                                // sharing a name give two rows.
                                for (int i = 0; i < clientDataVOList.size(); i++) {
                                    LogUtil.Log("获取可操作属性名称重点客户==" + clientDataVOList.get(i).getZhName());
                                    if (clientDataVOList.get(i).getEnName().equals(itemKey)) {
                                        ClientInfoShowVO clientInfoShowVO = new ClientInfoShowVO();
                                        clientInfoShowVO.setKey(clientDataVOList.get(i).getZhName());
                                        clientInfoShowVO.setValue(itemValue);
                                        clientInfoShowVO.setEnName(clientDataVOList.get(i).getEnName());
                                        // The tag sets the sort order: 1 adviser, 2 phone, 3 the
                                        // combined region row added below, 4 detailed address, 5
                                        // client level, and 6 for every other field.
                                        clientInfoShowVO.setTag(6);
                                        LogUtil.Log("获取客户信息key==" + clientInfoShowVO.getKey());
                                        if (clientInfoShowVO.getKey().equals("客户顾问")) {
                                            clientInfoShowVO.setTag(1);
                                        }
                                        if (clientInfoShowVO.getKey().equals("电话")) {
                                            clientInfoShowVO.setTag(2);
                                        }
                                        if (clientInfoShowVO.getKey().equals("详细地址")) {
                                            clientInfoShowVO.setTag(4);
                                        }
                                        if (clientInfoShowVO.getKey().equals("客户级别")) {
                                            clientInfoShowVO.setTag(5);
                                        }

                                        clientInfoShowVOList.add(clientInfoShowVO);
                                    }
                                }

                            }

                        }

                        // The post-processing and the adapter refresh run only if some rows
                        // matched; otherwise the adapter keeps what it showed before.
                        if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                // The country row is dropped from display.
                                if (clientInfoShowVOList.get(i).getKey().equals("国家")) {
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                // The province, city and district rows are taken out of the list,
                                // and their values are kept in fields for the address row and the
                                // edit bundle.
                                if (clientInfoShowVOList.get(i).getKey().equals("省")) {
                                    ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                    province = clientInfoShowVO.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                if (clientInfoShowVOList.get(i).getKey().equals("市")) {
                                    ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                    city = clientInfoShowVO.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            for (int i = 0; i < clientInfoShowVOList.size(); i++) {
                                if (clientInfoShowVOList.get(i).getKey().equals("区")) {
                                    ClientInfoShowVO clientInfoShowVO = clientInfoShowVOList.get(i);
                                    district = clientInfoShowVO.getValue();
                                    clientInfoShowVOList.remove(clientInfoShowVOList.get(i));
                                }
                            }
                            // For example, province "A", city "B" and district "C" give one row
                            // labelled 省市区 with the value "ABC" and tag 3.
                            address = province + city + district;
                            ClientInfoShowVO clientInfoShowVO = new ClientInfoShowVO();
                            clientInfoShowVO.setKey("省市区");
                            clientInfoShowVO.setValue(address);
                            clientInfoShowVO.setTag(3);
                            clientInfoShowVOList.add(clientInfoShowVO);
                            // The sort is stable, so rows with the same tag (all the tag-6 fields)
                            // keep the HashMap's iteration order. For example, tags 6, 2, 1, 3 end
                            // up as 1, 2, 3, 6.
                            Collections.sort(clientInfoShowVOList, new Comparator<ClientInfoShowVO>() {
                                @Override
                                public int compare(ClientInfoShowVO clientInfoShowVO1, ClientInfoShowVO clientInfoShowVO2) {
                                    return Integer.compare(clientInfoShowVO1.getTag(), clientInfoShowVO2.getTag());
                                }
                            });
                            mAdapter.replaceData(clientInfoShowVOList);
                        }
                    }


                });


            }
        });


    }

    /**
     * Binds one row layout per item: the label from the key, the value from the value, and then
     * display substitutions based on value or key.
     */
    public static class QuickAdapter extends BaseQuickAdapter<ClientInfoShowVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.time_clientinfoshow);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClientInfoShowVO item) {
            helper.setText(R.id.key, item.getKey());
            helper.setText(R.id.value, item.getValue());
            LogUtil.Log("重点客户有没有==" + item.getValue());
            // Booleans are shown as gender text: "true" becomes 男 and "false" becomes 女.
            if (item.getValue().equals("true")) {
                helper.setText(R.id.value, "男");
            } else if (item.getValue().equals("false")) {
                helper.setText(R.id.value, "女");
            }
            // Level codes 1 to 3 become level names and "0" becomes blank. Like the gender check,
            // this tests only the value, so it applies to any row whose value is exactly one of
            // these codes.
            if (item.getValue().equals("1")) {
                helper.setText(R.id.value, "重点客户");
            } else if (item.getValue().equals("2")) {
                helper.setText(R.id.value, "普通客户");
            } else if (item.getValue().equals("3")) {
                helper.setText(R.id.value, "非优先客户");
            } else if (item.getValue().equals("0")) {
                helper.setText(R.id.value, "");
            }
            // Birth date and delivery time arrive as "yyyy-MM-dd HH:mm:ss". DateUtil turns them
            // into a timestamp and back, so only the "yyyy-MM-dd" part is shown.
            if (item.getKey().equals("生辰")) {
                String formatDateString = DateUtil.getFormatDateString(Long.valueOf(DateUtil.getTimeStamp(item.getValue(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd");
                helper.setText(R.id.value, formatDateString);
                LogUtil.Log("生日时间" + item.getValue());

            }
            if (item.getKey().equals("送货时间")) {
                String formatDateString = DateUtil.getFormatDateString(Long.valueOf(DateUtil.getTimeStamp(item.getValue(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd");

                helper.setText(R.id.value, formatDateString);
            }
        }
    }

    /**
     * 页面事件
     */
    public void initUIEvent() {
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list and region fields are passed as they stand when the button is tapped,
                // so the editor sees the rows from the last load or result.
                bundle.putSerializable("clientInfoShowVOList", (Serializable) clientInfoShowVOList);
                bundle.putString("channelUserId", channelUserId);
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("district", district);
                bundle.putString("id", id);
                // Request code 10; onActivityResult checks the result code for the same 10, not
                // the request code.
                gotoActivityForResult(EditProfileActivity.class, bundle, 10);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a rebuilt view reload through onViewCreated. unbind nulls the
        // ButterKnife fields, so no view access may follow.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 10 is treated as an edit result, and data must then
        // carry the list.
        if (resultCode == 10) {
            if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                clientInfoShowVOList.clear();
            }
            // The returned list replaces the field instance, so later edits and reloads work on
            // it.
            clientInfoShowVOList = (List<ClientInfoShowVO>) data.getSerializableExtra("clientInfoShowVOList");
            LogUtil.Log("刷新页面" + clientInfoShowVOList.size());
            // An empty returned list does not refresh the adapter.
            if (CollectionUtils.isNotEmpty(clientInfoShowVOList)) {
                mAdapter.replaceData(clientInfoShowVOList);
                LogUtil.Log("刷新页面");
            }
        }
    }
}
