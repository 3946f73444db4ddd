/*
 * Shows a brand picker in a full-width PopupWindow. The constructor inflates the layout and builds
 * the RecyclerView and adapter in initUI, then initData requests the brand list and fills the
 * adapter when the reply arrives. Brands are laid out as flowing tags. Tapping one marks it as the
 * only selected brand, reports it through MyDialogFragment_Listener and dismisses the popup.
 * Callers show popupWindowSort themselves and must register the listener before any tag can be
 * tapped.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.entities.BrandVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class BrandDialogFragment {

    private Context context;
    private Unbinder bind;
    public View rootView;

    public PopupWindow popupWindowSort;

    //自定义接口
    private MyDialogFragment_Listener myDialogFragment_Listener;
    /**
     * Registers the receiver of brand taps; the click handler calls it without a null check, so it
     * must be set before the popup is shown.
     */
    public void myDialogFragment_Listener(MyDialogFragment_Listener listener) {
        this.myDialogFragment_Listener = listener;
    }


    private RecyclerView myRecycleview;
    private ClassifyAdapter brandAdapter;

    public BrandDialogFragment(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_brand, null);
        ButterKnife.bind(rootView);//绑定
        popupWindowSort = new PopupWindow(rootView);
        popupWindowSort.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setFocusable(true);// 点击空白处时，隐藏掉pop窗口
        // A non-null background drawable, together with the focusable and outside-touchable flags,
        // is what lets a touch outside the popup dismiss it.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);// 设置可以让popupwindow未获取焦点,但可以点击外部区域来关闭
        // initUI runs before initData so brandAdapter already exists when the asynchronous brand
        // reply is applied.
        initUI();
        initData();
    }

    private void initData() {
        Map map = new HashMap();
        // Without a logged-in user the request is sent with an empty parameter map.
        if (GlobalValue.userVO != null) {
            map.put("circleID", GlobalValue.userVO.getClosedCircleID());
        }
        RetrofitUtil.getInstance().getBrand(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.data != null) {
                    JSONArray jsonArray = baseResponse.data.getJSONArray("brandList");
                    // CollectionUtils.isNotEmpty is false for a missing or empty brandList, and in
                    // that case the adapter keeps its current items.
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        List<BrandVO> brandVOList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            brandVOList.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), BrandVO.class));
                        }
                        // A synthetic entry with id 0 named 全部品牌 is inserted at index 0, so a
                        // filled list starts with it; a reply of three brands gives the adapter
                        // four items, that entry first.
                        BrandVO brandVO = new BrandVO();
                        brandVO.setName("全部品牌");
                        brandVO.setId((long) 0);
                        brandVOList.add(0, brandVO);
                        brandAdapter.replaceData(brandVOList);
                    }
                }
            }
        });
    }

    private void initUI() {
        myRecycleview = rootView.findViewById(R.id.myRecycleview);

        brandAdapter = new ClassifyAdapter();
        brandAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // FlowLayoutManager wraps the tags across rows, and the decoration gets 5 dp converted to
        // pixels for this screen as its spacing.
        myRecycleview.setLayoutManager(new FlowLayoutManager());
        myRecycleview.setAdapter(brandAdapter);
        myRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(context,5)));
    }

    /**
     * Renders each BrandVO as a tag and keeps the selection flag on the BrandVO objects
     * themselves, so it lasts until replaceData swaps in new objects.
     */
    public class ClassifyAdapter extends BaseQuickAdapter<BrandVO, BaseViewHolder> {
        public ClassifyAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BrandVO item) {
            helper.setText(R.id.classify, item.getName());
            helper.setOnClickListener(R.id.classify, new View.OnClickListener() {//分类
                @Override
                public void onClick(View v) {
                    // Clearing every item first keeps at most one brand selected;
                    // notifyDataSetChanged then redraws all tags so the previous choice loses its
                    // highlight.
                    for (BrandVO brandVO: getData()) {
                        brandVO.setIsSelected(false);
                    }
                    item.setIsSelected(true);
                    notifyDataSetChanged();
                    myDialogFragment_Listener.selectedBrand(item);
                    popupWindowSort.dismiss();
                }
            });
            // Both branches set background and text colour because view holders are recycled and
            // would otherwise keep another item's style.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.classify,R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.classify, context.getResources().getColor(R.color.colorWhite));
            } else {
                helper.setTextColor(R.id.classify, context.getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.classify,R.drawable.default_rectange_radius);
            }
        }
    }

    /**
     * Implemented by the host to receive the tapped brand, including the id 0 entry.
     */
    public interface MyDialogFragment_Listener {
        public void selectedBrand(BrandVO brandVO);
    }
}
