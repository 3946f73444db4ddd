/*
 * Lists the module kinds of one type in a three-column grid and adds the tapped kind to a page.
 * The creator must set pageId and currentPostion before the view is built, because initData and
 * addModule read them. initData runs once the adapter exists. A successful add shows a toast,
 * posts an event on the RxBusUtil bus and finishes the host activity.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.shopDecorationFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SubassemblyVO;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module kinds of one tab of ModuleTypeActivity (currentPostion 0 image-text, 1 goods).
 * Tapping one adds a blank module of that kind to page pageId, announces "AddNewModule" and
 * closes the picker.
 */
public class ModuleTypeFragment extends Fragment {

    /**
     * This is sent as "pageId" with each add request. It is null if the creator never set it.
     */
    public String pageId;

    /**
     * This is sent as "type" in the list query. It defaults to 0 when unset.
     */
    public int currentPostion;

    private QuickAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_type, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.moduleRecyclerView);
        // The grid shows three module kinds per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new QuickAdapter();
        recyclerView.setAdapter(adapter);
        // Each tap sends one add request. Nothing stops a second tap before the first request
        // answers.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> addModule(adapter.getData().get(position)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query starts here rather than in onCreateView, so the adapter it fills already
        // exists.
        initData();
    }

    public void initData() {
        // initData is public, and a call made before the view has been created does nothing.
        if (adapter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("type", currentPostion);
        RetrofitUtil.getInstance().wxspPageWidgetBasicInfoQueryList(map, new BaseSubscriber<BaseResponse<List<SubassemblyVO>>>() {
            @Override
            public void onNext(BaseResponse<List<SubassemblyVO>> response) {
                // Null data clears the grid instead of keeping the old items.
                adapter.replaceData(response.getData() == null ? new java.util.ArrayList<>() : response.getData());
            }
        });
    }

    private void addModule(SubassemblyVO subassemblyVO) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        // The kind's id tells the server which module type to add as a blank widget.
        map.put("pageWidgetBasicInfoId", subassemblyVO.getId());
        RetrofitUtil.getInstance().wxspStoreCustomPageAddBlankWidget(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                ToastUtil.showToast(getContext(), "添加成功", 1000);
                // The event is the plain string "AddNewModule", posted on the default bus for
                // subscribers to that string.
                RxBusUtil.getDefault().post("AddNewModule");
                // The fragment may have been detached before the reply arrives, in which case
                // there is no activity to finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * As a static nested class, the adapter holds no reference to the fragment.
     */
    public static class QuickAdapter extends BaseQuickAdapter<SubassemblyVO, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_module_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubassemblyVO item) {
            // Each cell shows only the module kind's name.
            helper.setText(R.id.moduleName, item.getName());
        }
    }
}
