/*
 * One module row on a page being edited, held in the parent AddModuleViewModel's
 * myMultipleItemArrayList, with bound commands to move it up, move it down, or edit it. A move
 * swaps the item in the parent list first, then sends the full new order of
 * pageAndWidgetRelationsIds as one comma-joined string to sortWidget. On success it moves the
 * matching child view in rootLayout, and on error it swaps the list back. Edit opens an editing
 * screen chosen from the widget's category and, for category 1, its event type. getItemType
 * reports the int given at construction to the multi-type adapter.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTextActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity;
import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeModuleActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class AddModuleItemViewModel extends ItemViewModel<AddModuleViewModel> implements MultiItemEntity {

    /**
     * Item type values, from 1 to 14; the constructor stores any int it is given without checking
     * it against these.
     */
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int THIRD_TYPE = 3;
    public static final int FOURTH_TYPE = 4;
    public static final int FIFTH_TYPE = 5;
    public static final int SIXTH_TYPE = 6;
    public static final int SEVENTH_TYPE = 7;
    public static final int EIGHT_TYPE = 8;
    public static final int NINE_TYPE = 9;
    public static final int TEN_TYPE = 10;
    public static final int ELEVEN_TYPE = 11;
    public static final int TWELVE_TYPE = 12;
    public static final int THIRTEEN_TYPE = 13;
    public static final int FOURTHEEN_TYPE = 14;

    public int scrollOffset;
    public MutableLiveData<Boolean> isSelected = new MutableLiveData<>();
    private int itemType;
    /**
     * Parent view model, also passed to super; the commands use its list, page id, layout binding,
     * toast and navigation helpers.
     */
    public AddModuleViewModel viewModel;
    /**
     * Supplies the pageAndWidgetRelationsId sent when sorting and the category and event type used
     * for edit routing.
     */
    public PageWidgetEntity entity;
    public String tag;
    public Integer lastscrollPosition;
    public Integer scrollPosition;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Moves this item one place up. It does nothing when the list is empty or has a single item.
     */
    public BindingCommand onshiftupClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (CollectionUtils.isNotEmpty(viewModel.myMultipleItemArrayList)) {
                if (viewModel.myMultipleItemArrayList.size() > 1) {
                    int position = viewModel.myMultipleItemArrayList.indexOf(AddModuleItemViewModel.this);
                    // Position 0 is already at the top and shows a toast instead.
                    if (position > 0) {
                        // The swap comes before the id string is built, so the request carries the
                        // new order; for [A, B, C] with B tapped, the list becomes [B, A, C] and
                        // ids is "idB,idA,idC".
                        Collections.swap(viewModel.myMultipleItemArrayList, position, position - 1);
                        Map<String, Object> map = new HashMap<>();
                        StringBuilder ids = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(viewModel.myMultipleItemArrayList)) {
                            // Joins every id with commas and adds none after the last one.
                            for (int i = 0; i < viewModel.myMultipleItemArrayList.size(); i++) {
                                if (i == viewModel.myMultipleItemArrayList.size() - 1) {
                                    ids.append(viewModel.myMultipleItemArrayList.get(i).entity.getPageAndWidgetRelationsId());
                                } else {
                                    ids.append(viewModel.myMultipleItemArrayList.get(i).entity.getPageAndWidgetRelationsId() + ",");
                                }
                            }
                        }

                        map.put("storeId", Constant.storeID);
                        map.put("pageId", viewModel.id);
                        map.put("pageAndWidgetRelationsIds", ids.toString());
                        LogUtil.Log("移动", "上移" + ids.toString());
                        RetrofitUtil.getInstance().sortWidget(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Swapping the same two indices again restores the order from
                                // before the tap, so the list matches the server again.
                                Collections.swap(viewModel.myMultipleItemArrayList, position, position - 1);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> objectBaseResponse) {
                                // Moves the view to match the list: children [A, B, C] at position
                                // 1 become [A, C] after the removal, then [B, A, C] after
                                // inserting at 0. This holds only while child index i shows list
                                // item i.
                                View remember = viewModel.activityAddModuleBinding.rootLayout.getChildAt(position);
                                viewModel.activityAddModuleBinding.rootLayout.removeViewAt(position);
                                viewModel.activityAddModuleBinding.rootLayout.addView(remember, position - 1);
                            }
                        });

                    } else {
                        viewModel.showToast("已到最上方位置，无法上移");
                    }
                }
            }
        }
    });

    /**
     * Mirror of the move-up command: it swaps with position + 1 and refuses at the last index.
     */
    public BindingCommand onshiftdownClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (CollectionUtils.isNotEmpty(viewModel.myMultipleItemArrayList)) {
                if (viewModel.myMultipleItemArrayList.size() > 1) {
                    int position = viewModel.myMultipleItemArrayList.indexOf(AddModuleItemViewModel.this);
                    // The last index is already at the bottom and shows a toast instead.
                    if (position < (viewModel.myMultipleItemArrayList.size() - 1)) {
                        // For [A, B, C] with B tapped, the list becomes [A, C, B] and the request
                        // sends "idA,idC,idB".
                        Collections.swap(viewModel.myMultipleItemArrayList, position, position + 1);
                        Map<String, Object> map = new HashMap<>();
                        StringBuilder ids = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(viewModel.myMultipleItemArrayList)) {

                            for (int i = 0; i < viewModel.myMultipleItemArrayList.size(); i++) {
                                if (i == viewModel.myMultipleItemArrayList.size() - 1) {
                                    ids.append(viewModel.myMultipleItemArrayList.get(i).entity.getPageAndWidgetRelationsId());
                                } else {
                                    ids.append(viewModel.myMultipleItemArrayList.get(i).entity.getPageAndWidgetRelationsId() + ",");

                                }
                            }

                        }
                        map.put("storeId", Constant.storeID);
                        map.put("pageId", viewModel.id);
                        map.put("pageAndWidgetRelationsIds", ids.toString());
                        LogUtil.Log("移动", "下移" + ids.toString());

                        RetrofitUtil.getInstance().sortWidget(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The second swap of the same pair undoes the optimistic move.
                                Collections.swap(viewModel.myMultipleItemArrayList, position, position + 1);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> objectBaseResponse) {
                                View remember = viewModel.activityAddModuleBinding.rootLayout.getChildAt(position); //移动的view
                                // After removal the list of children is one shorter, so inserting
                                // at position + 1 puts the view after its old neighbour: [A, B, C]
                                // at 1 becomes [A, C], then [A, C, B].
                                viewModel.activityAddModuleBinding.rootLayout.removeViewAt(position);
                                viewModel.activityAddModuleBinding.rootLayout.addView(remember, position + 1);
                            }
                        });


                    } else {
                        viewModel.showToast("已到最下方位置，无法下移");
                    }
                }

            }
        }
    });

    /**
     * Opens the editing screen for this module, chosen first by category and then by event type.
     */
    public BindingCommand onshifteditClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Copies the parent's current totaly into temportaryy before leaving the page.
            viewModel.temportaryy = viewModel.totaly;
            LogUtil.Log("测试滑动距离中" + viewModel.temportaryy);
            // Every target screen receives the same two keys: this item's relation id and the page
            // id.
            Bundle bundle = new Bundle();
            bundle.putString("pageAndWidgetRelationsId", entity.getPageAndWidgetRelationsId());
            bundle.putString("id", viewModel.id);
            // Category 1 is routed by exact event-type string; an event type not listed here
            // starts no screen.
            if (entity.getPageWidgetBasicInfo().getCategory() == 1) {

                if (entity.getPageWidgetBasicInfo().getEventType().equals("IW_SINGLE_COLUMN")) {
                    viewModel.startActivity(SingleRowImageActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("IW_LOOP_PLAYBACK")) {
                    // Loop playback and slide both open MorePicturesActivity, and only the extra
                    // playBack key tells the two apart.
                    bundle.putString("playBack", "playback");
                    viewModel.startActivity(MorePicturesActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("IW_SLIDE")) {
                    viewModel.startActivity(MorePicturesActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("IW_CUSTOM")) {
                    viewModel.startActivity(CustomHotSpotsActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("TW_TITLE")) {
                    viewModel.startActivity(SetTitleActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("IW_DOUBLE_COLUMN")) {
                    viewModel.startActivity(DoubleRowImageActivity.class, bundle);
                } else if (entity.getPageWidgetBasicInfo().getEventType().equals("TW_TEXT")) {
                    viewModel.startActivity(SetTextActivity.class, bundle);
                }

            } else if (entity.getPageWidgetBasicInfo().getCategory() == 2) {

                viewModel.startActivity(ProductModuleActivity.class, bundle);
            } else if (entity.getPageWidgetBasicInfo().getCategory() == 3) {
                viewModel.startActivity(SchemeModuleActivity.class, bundle);
            }
        }
    });

    /**
     * 构造函数
     */
    AddModuleItemViewModel(int itemType, AddModuleViewModel viewModel, PageWidgetEntity entity) {
        // Package-private. The parent is held both by ItemViewModel through super and by the
        // public viewModel field that the commands read.
        super(viewModel);
        this.itemType = itemType;
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public int getItemType() {
        // The multi-type adapter uses this value to pick the layout for the row.
        return itemType;
    }
}
