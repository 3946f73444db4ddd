/*
 * Builds a popup with two lists of options, one of styles and one of spaces, each loaded from the
 * server for the current store. The constructor inflates the layout into a PopupWindow. initUI
 * then creates both adapters, and initData sends both requests. Each reply gets an extra "不限"
 * entry with an empty id at its head and is handed to its adapter. Tapping an entry marks it as
 * the selected one in its list, redraws that list and reports the entry's id to the
 * StyleAndSpaceListener set through setSelectedStyleAndSpaceListener.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

//弹窗风格


public class StyleWithSpacePopFragment {

    private Context context;
    /**
     * Public so callers can show and dismiss the window; nothing in this class displays it.
     */
    public PopupWindow popupWindowSort;
    private View parentView;
    RecyclerView styleRecycleview,spaceRecycleview;
    private StyleAdapter styleAdapter;
    private SpaceAdapter spaceAdapter;
    /**
     * Both adapters' click handlers call this directly, so it must be set before the user can tap
     * an entry.
     */
    private StyleAndSpaceListener styleAndSpace_Listener;
    private double price;
    public void setSelectedStyleAndSpaceListener(StyleAndSpaceListener selectedListener){
        styleAndSpace_Listener = selectedListener;
    }

    public StyleWithSpacePopFragment(Context context) {
        this.context = context;
        parentView = LayoutInflater.from(context).inflate(R.layout.layout_dialogfragment_stylewithspace,null);
        ButterKnife.bind(parentView);
        popupWindowSort = new PopupWindow(parentView);
        // The popup spans the full screen width and takes only as much height as its content
        // needs.
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowSort.setFocusable(true);
        // A background drawable together with outside touchability lets a touch outside the popup
        // dismiss it; being focusable also lets the back key close it.
        popupWindowSort.setBackgroundDrawable(new ColorDrawable());
        popupWindowSort.setOutsideTouchable(true);


        // initUI must run before initData, because the request callbacks write into styleAdapter
        // and spaceAdapter, which initUI creates.
        initUI();

        // Both requests start here and do not depend on each other, so either list may fill first.
        // If a reply has null data or the request errors, nothing replaces that adapter's
        // contents.
        initData();


    }

    private void initUI() {
        styleRecycleview = parentView.findViewById(R.id.styleRecycleview);
        styleAdapter = new StyleAdapter();
        styleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();

        styleRecycleview.setLayoutManager(flowLayoutManager);
        styleRecycleview.setAdapter(styleAdapter);
        // 5dp is converted to pixels for the current screen density before it is given to
        // SpaceBothItemDecoration as the gap between entries.
        styleRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(context,5)));


        spaceRecycleview = parentView.findViewById(R.id.spaceRecycleview);
        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);



        // A second manager is needed because a RecyclerView LayoutManager can be attached to only
        // one RecyclerView at a time.
        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();

        spaceRecycleview.setLayoutManager(flowLayoutManager2);
        spaceRecycleview.setAdapter(spaceAdapter);
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(context,5)));


    }

    private void initData() {
        createStyleDataList();
        createSpaceDataList();
    }

    /**
     * 风格
     */
    private void createStyleDataList() {
        LogUtil.Log("测试风格");
        Map<String, Object> map = new HashMap<>();
        // The only request parameter is the current store id.
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getStyleTypeList(map, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> listBaseResponse) {
                // A reply with null data is ignored, so the adapter keeps what it already showed,
                // which is nothing on first load.
                if(listBaseResponse.data !=null ){
                    List<StyleTypeVO> listStyles = listBaseResponse.data ;
                    StyleTypeVO bulk = new StyleTypeVO();
                    bulk.setName("不限");
                    bulk.setId("");
                    // The entry is inserted at index 0 of the reply's own list, so a reply of [A,
                    // B] becomes [不限, A, B]. Its empty id is what selectedStyle receives when this
                    // entry is tapped.
                    listStyles.add(0,bulk);

                    if(CollectionUtils.isNotEmpty(listStyles)){
                        // The adapter then works on this same list object, so the selection flags
                        // set on tap are stored on these StyleTypeVO instances.
                        styleAdapter.replaceData(listStyles);
                    }
                }

            }
        });

    }



    /**
     * 空间
     */
    protected void createSpaceDataList() {

        Map<String, Object> map = new HashMap<>();
        map.put("storeId",  Constant.storeID);
        RetrofitUtil.getInstance().getSpaceTypeList(map, new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<List<StyleTypeVO>> listBaseResponse) {
                // Handled the same way as the style list: null data is ignored; otherwise a "不限"
                // entry with an empty id goes first and the list goes to spaceAdapter.
                if(listBaseResponse.data !=null ){
                    List<StyleTypeVO> listStyles = listBaseResponse.data ;
                    StyleTypeVO bulk = new StyleTypeVO();
                    bulk.setName("不限");
                    bulk.setId("");
                    listStyles.add(0,bulk);

                    if(CollectionUtils.isNotEmpty(listStyles)){
                        spaceAdapter.replaceData(listStyles);
                    }
                }


            }
        });

    }

    /**
     * A non-static inner class, so it can read context and styleAndSpace_Listener from the
     * enclosing popup. It renders rows and reports taps through selectedSpace.
     */
    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {

        public SpaceAdapter() {
            super(R.layout.item_style_space);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final StyleTypeVO item) {
            helper.setText(R.id.style_space,item.getName());
            helper.setOnClickListener(R.id.style_space,new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Single selection: every entry is cleared before the tapped one is marked, so
                    // after a tap only that entry is selected.
                    for (StyleTypeVO styleTypeVO: getData()){
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    // A full refresh is needed because the previously selected row, wherever it
                    // sits, must be rebound to lose its highlight.
                    notifyDataSetChanged();
                    //回调，通知页面更新
                    styleAndSpace_Listener.selectedSpace(item.getId());
                }
            });
            // Both branches set the background and the text colour because row views are recycled;
            // without the else branch a reused row could keep the orange fill.
            if(item.isSelected()){
                helper.setBackgroundRes(R.id.style_space,R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.style_space,context.getResources().getColor(R.color.colorWhite));
            }
            else {
                helper.setTextColor(R.id.style_space,context.getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.style_space,R.drawable.default_rectange_radius);
            }
        }
    }


    /**
     * Behaves the same as SpaceAdapter, but is filled by createStyleDataList and reports taps
     * through selectedStyle.
     */
    public class StyleAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {

        public StyleAdapter() {
            super(R.layout.item_style_space);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final StyleTypeVO item) {
            helper.setText(R.id.style_space,item.getName());
            helper.setOnClickListener(R.id.style_space,new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    for (StyleTypeVO styleTypeVO: getData()){
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                    //回调，通知页面更新
                    styleAndSpace_Listener.selectedStyle(item.getId());
                }
            });
            if(item.isSelected()){
                helper.setBackgroundRes(R.id.style_space,R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.style_space,context.getResources().getColor(R.color.colorWhite));
            }
            else {
                helper.setTextColor(R.id.style_space,context.getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.style_space,R.drawable.default_rectange_radius);
            }
        }
    }




    //空间、风格点击监听器接口
    public interface StyleAndSpaceListener{
        /**
         * Receives the id of the tapped style entry; the "不限" entry added in createStyleDataList
         * reports an empty id.
         */
        void selectedStyle(String styleId);
        /**
         * Receives the id of the tapped space entry; the "不限" entry added in createSpaceDataList
         * reports an empty id.
         */
        void selectedSpace(String spaceId);
    }
}
