/*
 * Presents a bottom-anchored, full-width dialog that lists the store's style types as wrapping
 * chips and saves the one the user taps. It reuses the space dialog layout and relabels its title.
 * A tap clears every other item's selected flag and sends an update containing styleTypeId. When
 * the host is SchemeStoreDetailActivity holding a record, the update also carries that record's id
 * and comma-joined image ids. A response triggers a bus event and a host reload, then dismissal.
 * The view is inflated once per fragment instance and cached, so the style list is fetched only
 * then.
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
import android.widget.TextView;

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

public class StyleDialogFragment extends DialogFragment {

    RecyclerView spaceRecycleview;
    /**
     * Title view of the shared layout; initUI overwrites its text so the same layout serves this
     * dialog.
     */
    private TextView spaceTitle;

    public PopupWindow popupWindowSort;
    private View parentView;
    private SpaceAdapter spaceAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to full width and content height at the bottom edge with a rounded
        // background; this needs the dialog, which exists once onStart runs.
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
        // Requested before the view is returned and attached as content, since window features
        // can't be changed after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // First creation inflates, binds and fetches; a re-created view reuses the cached root and
        // keeps its loaded styles and selection without refetching.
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
        spaceTitle =  parentView.findViewById(R.id.spaceTitle);
        spaceTitle.setText("风格");
        spaceRecycleview =  parentView.findViewById(R.id.spaceRecycleview);
        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        spaceRecycleview.setLayoutManager(new FlowLayoutManager());
        spaceRecycleview.setAdapter(spaceAdapter);
        // Spacing of 5 dp between chips, converted to pixels with the activity's density.
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this.getActivity(), 5)));
    }

    private void initData() {
        createSpaceDataList();
    }

    /**
     * Fetches style types, not space types, for Constant.storeID via getStyleTypeList; only onNext
     * changes state, so failures leave the adapter untouched.
     */
    protected void createSpaceDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getStyleTypeList(map,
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
                            // A null or empty list leaves existing chips in place.
                            if (CollectionUtils.isNotEmpty(spaceTypeVOS)) {
                                // The new items replace the old ones outright, so their own
                                // selected flags decide which chip is highlighted.
                                spaceAdapter.replaceData(spaceTypeVOS);
                            }
                        }
                    }
                });
    }

    //适配器
    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO,BaseViewHolder> {
        /**
         * Adapter for style chips; convert attaches a per-item click handler and applies the
         * selected or unselected look.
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
                    // Single-choice rule: reset all flags, set the tapped item, then rebind every
                    // chip so only it shows as selected.
                    List<StyleTypeVO> data = getData();
                    for (StyleTypeVO styleTypeVO : data) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                    //先更新网络再刷新页面
                    Map<String, Object> map = new HashMap<>();
                    // storeId and styleTypeId go in every request; all other parameters require
                    // the host to be SchemeStoreDetailActivity with a non-null schemeStoreVO1.
                    map.put("storeId", Constant.storeID);
                    if (getActivity() != null && getActivity() instanceof SchemeStoreDetailActivity) {
                        SchemeStoreDetailActivity schemeActivity = (SchemeStoreDetailActivity) getActivity();
                        if (schemeActivity.schemeStoreVO1 != null) {
                            map.put("storeWorksId", schemeActivity.schemeStoreVO1.getId());
                            if (((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1 != null){
                                map.put("storeWorksId", ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getId());
                                //验证一下图片数组
                                if(CollectionUtils.isNotEmpty(((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles())){
                                    List<String> listImgs = new ArrayList<>();
                                    // Turns each image entry's id into a string, keeping the
                                    // record's image order.
                                    for(int i = 0; i < ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles().size(); i++){
                                        SchemeStoreVO.ImageFileBean imageFileBean =
                                                ((SchemeStoreDetailActivity) getActivity()).schemeStoreVO1.getImageFiles().get(i);
                                        listImgs.add(String.valueOf(imageFileBean.getId()));
                                    }
                                    String imgs = "";
                                    // Comma-joins the ids without a trailing comma, so ids 4 and 9
                                    // give "4,9"; with one id, only the last-element branch runs.
                                    for(int n = 0; n < listImgs.size(); n++){
                                        if(n == listImgs.size() - 1){
                                            imgs = imgs  + listImgs.get(n);
                                        }else{
                                            imgs = imgs  + listImgs.get(n) + ",";
                                        }
                                    }
                                    // Added only when the joined text is not blank.
                                    if(StringUtils.isNotBlank(imgs)){
                                        map.put("imageFiles",imgs);
                                        LogUtil.Log("测试保存图片" + imgs);
                                    }
                                }
                            }
                        }
                    }
                    map.put("styleTypeId", item.getId());

                    // Only onNext acts on the result; on error the dialog remains open and the
                    // selection stays as tapped.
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
                                            // Posts "refreshSchemeBatch" on the bus and reloads
                                            // the host, but only if the host still has its record
                                            // when the response arrives.
                                            RxBusUtil.getDefault().post("refreshSchemeBatch");
                                            ((SchemeStoreDetailActivity) getActivity()).initData();
                                        }
                                    }
                                    // Runs for every onNext, whether or not the host was
                                    // refreshed.
                                    dismiss();
                                }
                            });

                }
            });
            // Sets both background and text color in each branch so recycled views never carry
            // over another item's style.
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
