/*
 * Picks a product from the store's recommendations in a dialog. onAttach binds the host activity
 * as the listener. onCreateView builds the list and starts loadData, which fills the adapter from
 * the first result page and shows the empty text when nothing comes back. Tapping a row sends that
 * product to the listener and dismisses the dialog.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the store's products recommended alongside a product on the canvas (arguments
 * "storeProductId" and "categoryId"). The product tapped goes to the host activity through
 * MyDialogFragment_Listener.
 */
public class GetAssociateProductDialogFragment extends DialogFragment {
    public View rootView;
    private QuickAdapter adapter;
    private MyDialogFragment_Listener myDialogFragment_Listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the activity.
            myDialogFragment_Listener = (MyDialogFragment_Listener) activity;
        } catch (ClassCastException error) {
            throw new ClassCastException(activity.toString() + " must implement MyDialogFragment_Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setCancelable is not called, so back presses and outside taps still close the dialog, as
        // the cancel button does.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_dialog);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_associateproduct, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.associateRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuickAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The position indexes the adapter's current data, which loadData replaces as a whole.
            myDialogFragment_Listener.selectedGetAssociateList(adapter.getData().get(position));
            dismiss();
        });
        rootView.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        // The request starts on every view creation, so the list reloads each time the dialog is
        // built.
        loadData();
        return rootView;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The store is always sent. The product and category are added only when arguments exist,
        // and may still be null if their keys are missing.
        map.put("storeId", Constant.storeID);
        if (getArguments() != null) {
            map.put("storeProductId", getArguments().getString("storeProductId"));
            map.put("categoryId", getArguments().getString("categoryId"));
        }
        // Only a single request is made, so at most the first 50 recommendations are listed.
        map.put("pageNum", 1);
        map.put("pageSize", 50);
        RetrofitUtil.getInstance().getRecommandProduct(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                List<ProductNewVO> list = new ArrayList<>();
                // A null payload or a missing "list" array leaves the list empty.
                JSONArray array = response.getData() == null ? null : response.getData().getJSONArray("list");
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        // Each array element is mapped onto ProductNewVO by fastjson.
                        list.add(JSONObject.toJavaObject(array.getJSONObject(i), ProductNewVO.class));
                    }
                }
                // replaceData swaps out all rows at once, so a reload never mixes old and new
                // items.
                adapter.replaceData(list);
                // The empty text shows only when the list is empty, and it is hidden again
                // otherwise.
                rootView.findViewById(R.id.emptyText).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public class QuickAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_associate_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductNewVO item) {
            helper.setText(R.id.productName, item.getName());
            // A null price gives a blank label. A price of 9.9 shows as "￥9.90".
            helper.setText(R.id.productPrice, item.getPrice() == null ? "" : "￥" + new DecimalFormat("0.00").format(item.getPrice()));
            ProductNewVO.SgpProductBean sgpProduct = item.getSgpProduct();
            // The image URL comes from the file key and suffix, with the size string "300_300"
            // passed to FileUtil.getFileURL.
            if (sgpProduct != null && sgpProduct.getImageFile() != null) {
                // Glide here is bound to the host activity's lifecycle.
                Glide.with(getActivity())
                        .load(FileUtil.getFileURL(sgpProduct.getImageFile().getFileKey(), sgpProduct.getImageFile().getFileSuffix(), "300_300"))
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            } else {
                // The fallback is set explicitly so that a recycled row does not keep the previous
                // product's picture.
                helper.setImageResource(R.id.productIv, R.drawable.product_nodata);
            }
        }
    }

    public interface MyDialogFragment_Listener {
        /**
         * Receives the product that was tapped.
         */
        void selectedGetAssociateList(ProductNewVO productNewVO);
    }
}
