/*
 * Shows product categories in an expandable list. Each group is a top-level ClassifyManageVO, and
 * its children come from that group's getList(): a child of type 1 is a category row, and any
 * other type is an add row. Every edit, pin, delete and add tap first checks whether the signed-in
 * phone number equals Constant.FASTEXPERIENCE_TELEPHONE, and if so only shows a toast. Pin and
 * delete go through RetrofitUtil, and only a successful reply changes the shared list, refreshes
 * the view and posts a RefreshClassifyVO on the RxBusUtil bus. Edit and add open a dialog fragment
 * and record the target's parent id in parentId.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangeClassifyNameDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CreateClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyManageVO;
import com.sellavio.sceneGuide.ui.entities.RefreshClassifyVO;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observer;

public class ProductClassifyManageAdapter extends BaseExpandableListAdapter {

    /**
     * These are the view type ids that getChildType returns: 0 for a category row and 1 for the
     * add row. They must stay in the range 0 to getChildTypeCount() - 1.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private Activity context;
    /**
     * This list is public and shared with the caller. The reply callbacks reorder and remove its
     * entries in place, and every position lookup reads it fresh.
     */
    public List<ClassifyManageVO> list;
    /**
     * These hold the last dialog shown, and each tap replaces them with a new instance.
     */
    private CreateClassifyDialogFragment fragment;
    private ChangeClassifyNameDialogFragment changeClassifyNameDialogFragment;
    /**
     * Each edit or add tap overwrites this with the target's getParentId(), so it holds the value
     * from the most recent such tap.
     */
    public String parentId;

    public ProductClassifyManageAdapter(Activity context, List<ClassifyManageVO> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * There is one group per entry in list, and the size is read on each call, so a delete shows
     * on the next refresh.
     */
    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's getList() must not be null, and its size counts every entry, the add row
        // included when one is present.
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    /**
     * The ids are just positions and hasStableIds is false, so the list does not rely on ids that
     * shift after a pin moves entries.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * This runs for every visible group on each refresh, so the listeners below are set again each
     * time and capture the current groupPosition.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gh = null;
        // A recycled row already carries its holder in its tag. Only a new row is inflated and has
        // its annotated fields filled by x.view().inject.
        if (convertView == null) {
            gh = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_parent, null);

            x.view().inject(gh, convertView);
            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }
        gh.classifyName.setText(list.get(groupPosition).getClassifyName());


        gh.stickClassify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A null userVO or an empty phone number lets the action go ahead; only an exact
                // match with the experience number is refused.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                } else {

                    // The request names the category by the group's getParentId() and sends isTop
                    // true along with the group's current name.
                    Map<String, Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    map.put("id", list.get(groupPosition).getParentId());
                    map.put("isTop", true);
                    map.put("name", list.get(groupPosition).getClassifyName());
                    // The group is kept as an object, not an index, so the reply acts on it even
                    // if the list has shifted in the meantime. For example, pinning C in [A, B, C]
                    // gives [C, A, B].
                    final ClassifyManageVO pinnedGroup = list.get(groupPosition);

                    RetrofitUtil.getInstance().updateProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        // Only a successful reply touches the list; onError leaves it as it was.
                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {

                            // Moves the pinned entry to the top from wherever it now sits; an
                            // entry no longer in the list is left out.
                            if (list.remove(pinnedGroup)) {
                                list.add(0, pinnedGroup);
                            }
                            notifyDataSetChanged();

                            RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                            // The value "0" marks a pin and "1" marks a delete for subscribers on
                            // the bus.
                            refreshClassifyVO.setDelete("0");
                            RxBusUtil.getDefault().post(refreshClassifyVO);


                        }
                    });
                }
            }
        });


        gh.deleteClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                } else {


                    Map<String, Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    // The group is captured at tap time, so the reply removes this object even if
                    // positions have moved. If it is already gone, remove finds nothing and the
                    // list stays the same.
                    final ClassifyManageVO deletedGroup = list.get(groupPosition);
                    map.put("categoryId", deletedGroup.getParentId());
                    RetrofitUtil.getInstance().deleteProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {

                            // List.remove(Object) drops only the first equal element.
                            list.remove(deletedGroup);
                            notifyDataSetChanged();

                            RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                            refreshClassifyVO.setDelete("1");
                            RxBusUtil.getDefault().post(refreshClassifyVO);
                        }
                    });
                }
            }
        });


        // throttleFirst passes the first tap and drops the rest for one second. For example, taps
        // at 0 ms, 400 ms and 1200 ms open the dialog twice, at 0 ms and 1200 ms.
        RxView.clicks(gh.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object o) {

                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                } else {
                    // The current name goes in as the dialog's "name" argument, and the group's
                    // parent id is recorded in parentId after show is called.
                    changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "修改分类名称");
                    bundle.putString("name", list.get(groupPosition).getClassifyName());
                    changeClassifyNameDialogFragment.setArguments(bundle);
                    // The dialog is shown on the activity's framework fragment manager under a
                    // fixed tag.
                    changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");
                    parentId = list.get(groupPosition).getParentId();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        // The same convertView is returned whether it is new or recycled, now with fresh text and
        // listeners.
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // ExpandableListView recycles child rows by this type, so the convertView passed in for a
        // type already holds that type's holder, and the casts below match.
        int childType = getChildType(groupPosition, childPosition);

        switch (childType) {
            case TYPE_1:
                ChildHolder cv1 = null;
                if (convertView == null) {
                    cv1 = new ChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_child, null);
                    x.view().inject(cv1, convertView);
                    convertView.setTag(cv1);
                } else {
                    cv1 = (ChildHolder) convertView.getTag();
                }

                cv1.classifyName.setText(list.get(groupPosition).getList().get(childPosition).getClassifyName());

                cv1.stickClassify.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                        } else {

                            // This is the same request as the group pin, filled from the child:
                            // the child's getParentId() as id and the child's name.
                            Map<String, Object> map = new HashMap<>();
                            map.put("storeId", Constant.storeID);
                            map.put("id", list.get(groupPosition).getList().get(childPosition).getParentId());
                            map.put("isTop", true);
                            map.put("name", list.get(groupPosition).getList().get(childPosition).getClassifyName());
                            // The group and child are captured as objects, so the reply reorders
                            // the right group's list even if positions have changed.
                            final ClassifyManageVO ownerGroup = list.get(groupPosition);
                            final ClassifyManageVO pinnedChild = ownerGroup.getList().get(childPosition);

                            RetrofitUtil.getInstance().updateProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                }

                                @Override
                                public void onNext(BaseResponse<String> stringBaseResponse) {
                                    // Same move to the top, inside the group.
                                    if (ownerGroup.getList().remove(pinnedChild)) {
                                        ownerGroup.getList().add(0, pinnedChild);
                                    }

                                    notifyDataSetChanged();

                                    RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                                    refreshClassifyVO.setDelete("0");
                                    RxBusUtil.getDefault().post(refreshClassifyVO);
                                }
                            });


                        }
                    }
                });

                cv1.deleteClassify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                        } else {

                            Map<String, Object> map = new HashMap<>();
                            map.put("storeId", Constant.storeID);
                            final ClassifyManageVO ownerGroup = list.get(groupPosition);
                            final ClassifyManageVO deletedChild = ownerGroup.getList().get(childPosition);
                            // The child's getParentId() is sent as categoryId, the same key the
                            // group delete uses.
                            map.put("categoryId", deletedChild.getParentId());
                            RetrofitUtil.getInstance().deleteProductClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<String> stringBaseResponse) {

                                    // Removes the entry captured when the delete was tapped.
                                    ownerGroup.getList().remove(deletedChild);
                                    notifyDataSetChanged();


                                    RefreshClassifyVO refreshClassifyVO  = new RefreshClassifyVO();
                                    refreshClassifyVO.setDelete("1");
                                    RxBusUtil.getDefault().post(refreshClassifyVO);
                                }
                            });
                        }
                    }
                });


                // This uses the same one-second throttle as the group edit.
                RxView.clicks(cv1.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                        } else {
                            changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "修改分类名称");
                            bundle.putString("name", list.get(groupPosition).getList().get(childPosition).getClassifyName());
                            changeClassifyNameDialogFragment.setArguments(bundle);
                            changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");
                            // This records the child's own parent id, unlike the add row, which
                            // records its group's parent id.
                            parentId = list.get(groupPosition).getList().get(childPosition).getParentId();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

                break;
            // Any child whose type is not 1 lands here as the add row, whose holder has only the
            // LinearLayout.
            case TYPE_2:
                AddChildHolder cv2 = null;
                if (convertView == null) {
                    cv2 = new AddChildHolder();
                    // The add row inflates a different layout from type 1, which is why the two
                    // types must never share a recycled row.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_child_last, null);
                    x.view().inject(cv2, convertView);
                    convertView.setTag(cv2);
                } else {
                    cv2 = (AddChildHolder) convertView.getTag();
                }

                // The tap target is the whole layout held in classifyName. Tapping it opens the
                // create dialog with only a title argument and records the group's parent id.
                cv2.classifyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                        } else {

                            fragment = new CreateClassifyDialogFragment();

                            Bundle bundle = new Bundle();

                            bundle.putString("title", "添加分类名称");
                            fragment.setArguments(bundle);
                            fragment.show(context.getFragmentManager(), "changeShopAssistantNameDialogFragment");
                            parentId = list.get(groupPosition).getParentId();

                        }
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * For example, a child with getType() 1 gives TYPE_1 (0), and types 0, 2 or any other value
     * give TYPE_2 (1).
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {

        if (list.get(groupPosition).getList().get(childPosition).getType() == 1) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * This returns false for every child, so the list does not treat child rows as selectable;
     * taps reach the row's own buttons through their listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public static class GroupHolder {

        @ViewInject(R.id.editClassify)
        private ImageView editClassify;


        @ViewInject(R.id.deleteClassify)
        ImageView deleteClassify;


        @ViewInject(R.id.stickClassify)
        ImageView stickClassify;

        @ViewInject(R.id.classifyName)
        TextView classifyName;
    }

    public static class ChildHolder {

        @ViewInject(R.id.editClassify)
        private ImageView editClassify;


        @ViewInject(R.id.deleteClassify)
        ImageView deleteClassify;


        @ViewInject(R.id.stickClassify)
        ImageView stickClassify;

        @ViewInject(R.id.classifyName)
        TextView classifyName;
    }

    /**
     * The add row needs only its tap target, which is looked up under the id classifyName.
     */
    public static class AddChildHolder {

        @ViewInject(R.id.classifyName)
        LinearLayout classifyName;
    }
}
