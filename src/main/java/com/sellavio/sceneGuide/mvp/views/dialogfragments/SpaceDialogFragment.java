/*
 * Shows a full-width dialog pinned to the bottom of the screen. It fetches the current store's
 * space types, lays them out as wrapping chips, and lets the user pick one. Picking a chip makes
 * it the only selected item and sends an update carrying the chosen spaceTypeId. When the host is
 * SchemeStoreDetailActivity with a loaded record, the update also carries that record's id and its
 * image ids. A response makes the host reload and closes the dialog. The root view is inflated
 * once and cached, so the fetch runs only on the first view creation of a fragment instance.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SpaceDialogFragment extends DialogFragment {

    RecyclerView spaceRecycleview;

    public PopupWindow popupWindowSort;
    /**
     * Root view kept across onCreateView calls; it is null until the first inflation, which also
     * triggers initUI and initData.
     */
    private View parentView;
    private SpaceAdapter spaceAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height and bottom gravity turn the dialog into a sheet along the
        // lower edge, with the rounded drawable as the window background; this is done in onStart
        // because the dialog and its window exist by this point.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corners_pop);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes first here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the first call inflates and loads; later calls reuse the cached view, so the list
        // and its selection survive and no second fetch is made.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.layout_dialogfragment_space, container, false);
            initUI();
            initData();

        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) parentView.getParent();
            if (parent != null) {
                parent.removeView(parentView);
            }
        }
        return parentView;
    }

    private void initUI() {
        spaceRecycleview = parentView.findViewById(R.id.spaceRecycleview);
        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        spaceRecycleview.setLayoutManager(new FlowLayoutManager());
        spaceRecycleview.setAdapter(spaceAdapter);
        // Adds 5 dp of spacing around chips, converted to pixels with the attached activity's
        // display density.
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this.getActivity(), 5)));
    }

    private void initData() {
        createSpaceDataList();
    }

    /**
     * Requests space types for Constant.storeID. Errors and completion fall through to
     * BaseSubscriber's default handling, so a failed request leaves the list as it was.
     */
    protected void createSpaceDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getSpaceTypeList(map,
                new BaseSubscriber<BaseResponse<List<StyleTypeVO>>>() {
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

                        if (listBaseResponse.data != null) {
                            List<StyleTypeVO> spaceTypeVOS = listBaseResponse.data;
                            // A null or empty list is ignored rather than clearing chips that are
                            // already shown.
                            if (CollectionUtils.isNotEmpty(spaceTypeVOS)) {
                                // replaceData swaps in the server's objects wholesale, so any
                                // selection set earlier is replaced by whatever flags the new
                                // items carry.
                                spaceAdapter.replaceData(spaceTypeVOS);
                            }
                        }
                    }
                });
    }
    //适配器

    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO,BaseViewHolder> {
        /**
         * Binds each StyleTypeVO to one chip from item_style_space; the click handler and the
         * highlight are both set in convert because they depend on the bound item.
         */
        public SpaceAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StyleTypeVO item) {

            helper.setText(R.id.styleNameTV,item.getName());

            helper.setOnClickListener(R.id.styleNameTV, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps at most one item
                    // selected; notifyDataSetChanged then rebinds all chips so the old highlight
                    // is removed.
                    List<StyleTypeVO> data = getData();
                    for (StyleTypeVO styleTypeVO : data) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                    //先更新网络再刷新页面

                    Map<String, Object> map = new HashMap<>();
                    // The update request always carries storeId and spaceTypeId; the record id and
                    // image ids are added only when the host is SchemeStoreDetailActivity with a
                    // loaded schemeStoreVO1.
                    map.put("storeId", Constant.storeID);
                    if (getActivity() != null && getActivity() instanceof SchemeStoreDetailActivity) {
                        SchemeStoreDetailActivity schemeActivity = (SchemeStoreDetailActivity) getActivity();
                        if (schemeActivity.schemeStoreVO1 != null) {
                            map.put("storeWorksId", schemeActivity.schemeStoreVO1.getId());
                        }
                    }
                    if (getActivity() instanceof SchemeStoreDetailActivity && ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1 != null){
                        map.put("storeWorksId", ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getId());
                        //验证一下图片数组
                        if(CollectionUtils.isNotEmpty(((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles())){
                            List<String> listImgs = new ArrayList<>();
                            for(int i = 0; i < ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles().size(); i++){
                                SchemeStoreVO.ImageFileBean imageFileBean =
                                        ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles().get(i);
                                listImgs.add(String.valueOf(imageFileBean.getId()));
                            }
                            String imgs = "";
                            // Joins ids with commas and no trailing separator: ids 11, 12, 13
                            // become "11,12,13", and a single id 7 becomes "7".
                            for(int n = 0; n < listImgs.size(); n++){
                                if(n == listImgs.size() - 1){
                                    imgs = imgs  + listImgs.get(n);
                                }else{
                                    imgs = imgs  + listImgs.get(n) + ",";
                                }
                            }
                            // The image parameter is sent only when the joined string has
                            // non-whitespace content.
                            if(StringUtils.isNotBlank(imgs)){
                                map.put("imageFiles",imgs);
                                LogUtil.Log("测试保存图片" + imgs);
                            }
                        }
                    }
                    map.put("spaceTypeId", item.getId());

                    // The dialog stays open on error, since onError only defers to the base class;
                    // dismissal happens only in onNext.
                    RetrofitUtil.getInstance().updatewStoreSchemeDetail(map,
                            new BaseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<Object> objectBaseResponse) {
                                    //这里需要刷新一下数据源
                                    if (getActivity() != null && getActivity() instanceof SchemeStoreDetailActivity) {
                                        SchemeStoreDetailActivity schemeActivity2 = (SchemeStoreDetailActivity) getActivity();
                                        if (schemeActivity2.schemeStoreVO1 != null) {
                                            // Signals bus listeners with "refreshSchemeBatch",
                                            // then makes the host reload its own data, both only
                                            // while the host still holds a record.
                                            RxBusUtil.getDefault().post("refreshSchemeBatch");
                                            ((SchemeStoreDetailActivity) getActivity()).initData();
                                        }
                                    }
                                    // Closes the dialog on any response delivered to onNext,
                                    // whether or not the host was refreshed.
                                    dismiss();
                                }
                            });
                }
            });
            // Both branches set text color and background, so a recycled chip view never keeps the
            // previous item's highlight.
            if (item.isSelected() == true) {
                helper.setBackgroundRes(R.id.styleNameTV,R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.styleNameTV, getResources().getColor(R.color.colorWhite));
            } else {
                helper.setTextColor(R.id.styleNameTV, getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.styleNameTV, R.drawable.default_rectange_radius);
            }
        }
    }
}
