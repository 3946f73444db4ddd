/*
 * Drives a two-level expandable list for managing categories: each group is a ClassifyManageVO
 * whose getList holds its children. Group rows and ordinary child rows carry pin, delete and edit
 * buttons, while a child whose type is not 1 is drawn as an add row that opens a create dialog.
 * Every action first stops the experience account, identified by
 * Constant.FASTEXPERIENCE_TELEPHONE, with a toast. Pin and delete send a request with
 * Constant.storeID and, on success, change the shared list in place, redraw and post a
 * RefreshClassifyVO on RxBusUtil's default bus. Edit and add only open a dialog and leave the
 * chosen id in the public parentId field.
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

public class ScenceClassifyManageAdapter extends BaseExpandableListAdapter {
    /**
     * Has to be an Activity: both dialogs are shown through its getFragmentManager().
     */
    private Activity context;
    /**
     * Stored as passed, not copied, so pin and delete callbacks reorder and remove entries in the
     * caller's list too. It must be non-null, as must every group's getList(), since the count
     * methods read them directly.
     */
    public List<ClassifyManageVO> list;
    /**
     * Set when an edit or add dialog is opened: the tapped row's getParentId() for edit, the
     * owning group's getParentId() for add. Nothing in this class reads it back.
     */
    public String parentId;

    /**
     * View-type values returned by getChildType: 0 for an ordinary child row, 1 for the add row.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    /**
     * The most recently shown create dialog; replaced on every tap of an add row.
     */
    private CreateClassifyDialogFragment fragment;

    /**
     * The most recently shown rename dialog; replaced on every edit click that passes the guard.
     */
    private ChangeClassifyNameDialogFragment changeClassifyNameDialogFragment;
    public ScenceClassifyManageAdapter(Activity context, List<ClassifyManageVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts every child, add rows included, since an add row is a real entry in the group's
        // list.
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

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false; once a pin moves
        // a group to the front, the ids of the groups it passed shift.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position, so children in different groups share the same ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A recycled group view carries its GroupHolder in the tag. Otherwise a new view is
        // inflated and xUtils fills the holder fields from their @ViewInject ids.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_parent, null);
            x.view().inject(groupHolder, convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.classifyName.setText(list.get(groupPosition).getClassifyName());
        // setOnClickListener replaces the listener from the view's previous binding, so the tap
        // acts on the current groupPosition.
        groupHolder.stickClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Experience-account guard: for a logged-in user whose phone number equals
                // FASTEXPERIENCE_TELEPHONE, a toast shows for 1000 ms and no request is sent. A
                // null user or an empty phone number lets the action through.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                    return;
                }

                Map<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("storeId", Constant.storeID);
                // The group's own getParentId() is sent as the id, and isTop is always true, so
                // this button only pins and never unpins.
                parameterMap.put("id", list.get(groupPosition).getParentId());
                parameterMap.put("isTop", true);
                parameterMap.put("name", list.get(groupPosition).getClassifyName());
                // Captured as the object rather than the index, so the reply still finds this
                // group if the list shifts before it arrives.
                final ClassifyManageVO pinnedGroup = list.get(groupPosition);

                RetrofitUtil.getInstance().updateScenceClassifyManager(parameterMap, new BaseSubscriber<BaseResponse<String>>() {

                    // onComplete and onError only call through to BaseSubscriber; a failed request
                    // leaves the list and the view unchanged.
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

                        // Moves the pinned group to the front. It is removed from wherever it now
                        // sits and inserted at index 0; a group no longer in the list is left out.
                        if (list.remove(pinnedGroup)) {
                            list.add(0, pinnedGroup);
                        }

                        // Redraws even when the group was no longer in the list.
                        notifyDataSetChanged();
                        RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                        // delete is "0" after a pin and "1" after a deletion.
                        refreshClassifyVO.setDelete("0");
                        RxBusUtil.getDefault().post(refreshClassifyVO);
                    }
                });
            }
        });
        groupHolder.deleteClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                    return;
                }

                Map<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("storeId", Constant.storeID);
                // Delete sends the group's getParentId() as categoryId, the same value pin sends
                // as id.
                parameterMap.put("categoryId", list.get(groupPosition).getParentId());
                // Captured by reference so that exact group is removed even if positions change
                // before the reply.
                final ClassifyManageVO deletedGroup = list.get(groupPosition);
                RetrofitUtil.getInstance().deleteScenceClassifyManager(parameterMap, new BaseSubscriber<BaseResponse<String>>() {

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

                        // Removes the group captured at tap time, then redraws.
                        list.remove(deletedGroup);
                        notifyDataSetChanged();
                        RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                        refreshClassifyVO.setDelete("1");
                        RxBusUtil.getDefault().post(refreshClassifyVO);
                    }
                });
            }
        });

        // Clicks are throttled: after one passes, any further click within one second is dropped.
        // Taps at 0 ms, 400 ms and 1200 ms open the dialog at 0 ms and at 1200 ms only.
        RxView.clicks(groupHolder.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            // Errors from the click stream are ignored.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(context, "体验账号无权限", 1000);
                    return;
                }

                // A fresh dialog each time, prefilled through its arguments with a fixed title and
                // the group's current name.
                changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
                Bundle b = new Bundle();
                b.putString("title", "修改分类名称");
                b.putString("name", list.get(groupPosition).getClassifyName());
                changeClassifyNameDialogFragment.setArguments(b);
                changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");

                // Set after show() is called; the dialog's arguments carry only the title and the
                // name, not this id.
                parentId = list.get(groupPosition).getParentId();

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The type picks both the layout and the holder class. Because getChildTypeCount reports
        // 2, a recycled convertView comes from a row of the same type, so the tag casts below
        // match.
        final int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case TYPE_1:
                ChildHolder childHolder = null;
                if (convertView == null) {
                    childHolder = new ChildHolder();
                    // Ordinary child rows use item_expand_classifymanage_child, looked up with the
                    // same four ids as the group layout.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_child, null);
                    x.view().inject(childHolder, convertView);
                    convertView.setTag(childHolder);
                } else {
                    childHolder = (ChildHolder) convertView.getTag();
                }
                childHolder.classifyName.setText(list.get(groupPosition).getList().get(childPosition).getClassifyName());
                childHolder.stickClassify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                            return;
                        }

                        Map<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("storeId", Constant.storeID);
                        // As for groups, the child's getParentId() is sent as the id and isTop is
                        // always true.
                        parameterMap.put("id", list.get(groupPosition).getList().get(childPosition).getParentId());
                        parameterMap.put("isTop", true);
                        parameterMap.put("name", list.get(groupPosition).getList().get(childPosition).getClassifyName());
                        // Both the child list and the child object are captured at tap time, so
                        // the reply updates that exact list even if the groups are reordered
                        // meanwhile.
                        final List<ClassifyManageVO> children = list.get(groupPosition).getList();
                        final ClassifyManageVO pinnedChild = children.get(childPosition);
                        RetrofitUtil.getInstance().updateScenceClassifyManager(parameterMap, new BaseSubscriber<BaseResponse<String>>() {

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

                                // Same move as for groups, applied within this group's child list.
                                if (children.remove(pinnedChild)) {
                                    children.add(0, pinnedChild);
                                }
                                notifyDataSetChanged();
                                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                                refreshClassifyVO.setDelete("0");
                                RxBusUtil.getDefault().post(refreshClassifyVO);
                            }
                        });

                    }
                });
                childHolder.deleteClassify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                            return;
                        }

                        Map<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("storeId", Constant.storeID);
                        // The child's getParentId() is sent as categoryId, just as for groups.
                        parameterMap.put("categoryId", list.get(groupPosition).getList().get(childPosition).getParentId());
                        final List<ClassifyManageVO> children = list.get(groupPosition).getList();
                        final ClassifyManageVO deletedChild = children.get(childPosition);
                        RetrofitUtil.getInstance().deleteScenceClassifyManager(parameterMap, new BaseSubscriber<BaseResponse<String>>() {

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

                                // Removes the child captured at tap time, then redraws.
                                children.remove(deletedChild);
                                notifyDataSetChanged();
                                RefreshClassifyVO refreshClassifyVO = new RefreshClassifyVO();
                                refreshClassifyVO.setDelete("1");
                                RxBusUtil.getDefault().post(refreshClassifyVO);
                            }
                        });
                    }
                });
                // Same one-second throttle and account guard as the group edit button, prefilled
                // with the child's name instead.
                RxView.clicks(childHolder.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                            return;
                        }

                        changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
                        Bundle b = new Bundle();
                        b.putString("title", "修改分类名称");
                        b.putString("name", list.get(groupPosition).getList().get(childPosition).getClassifyName());
                        changeClassifyNameDialogFragment.setArguments(b);
                        changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");

                        // Takes the child's own getParentId(), whereas the add row below takes the
                        // owning group's.
                        parentId = list.get(groupPosition).getList().get(childPosition).getParentId();
                    }
                });
                break;

            case TYPE_2:
                AddChildHolder childHolder2 = null;
                if (convertView == null) {
                    childHolder2 = new AddChildHolder();
                    // The add row has its own layout, in which classifyName is a LinearLayout,
                    // hence the separate AddChildHolder.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_classifymanage_child_last, null);
                    x.view().inject(childHolder2, convertView);
                    convertView.setTag(childHolder2);
                } else {
                    childHolder2 = (AddChildHolder) convertView.getTag();
                }

                // Tapping the add row opens a create dialog with only a title; no name is passed
                // in.
                childHolder2.classifyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber()) && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                            ToastUtil.showToast(context, "体验账号无权限", 1000);
                            return;
                        }

                        fragment = new CreateClassifyDialogFragment();
                        Bundle b = new Bundle();
                        b.putString("title", "添加分类名称");
                        fragment.setArguments(b);
                        fragment.show(context.getFragmentManager(), "changeShopAssistantNameDialogFragment");
                        // The owning group's getParentId(), not the add row's, is what is kept for
                        // the new category.
                        parentId = list.get(groupPosition).getParentId();
                    }
                });
                break;
        }


        // getChildType returns only 0 or 1, so one of the two cases above always fills
        // convertView.
        return convertView;
    }

    /**
     * Maps the child's type field to a view type: type 1 gives 0 (TYPE_1, an ordinary row), and
     * any other value, such as 2, gives 1 (TYPE_2, the add row).
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // 取1 说明不是最后一级
        return list.get(groupPosition).getList().get(childPosition).getType() == 1 ? 0 : 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; their own buttons and the add row's layout
        // take the taps.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Must cover both values getChildType returns, 0 and 1.
        return 2;
    }

    /**
     * Filled by xUtils from these ids whenever a group view is inflated.
     */
    public static class GroupHolder {
        @ViewInject(R.id.classifyName)
        TextView classifyName;
        @ViewInject(R.id.deleteClassify)
        ImageView deleteClassify;
        @ViewInject(R.id.editClassify)
        private ImageView editClassify;
        @ViewInject(R.id.stickClassify)
        ImageView stickClassify;
    }

    /**
     * The same ids as GroupHolder, looked up in the ordinary child layout.
     */
    public static class ChildHolder {
        @ViewInject(R.id.classifyName)
        TextView classifyName;

        @ViewInject(R.id.deleteClassify)
        ImageView deleteClassify;
        @ViewInject(R.id.editClassify)
        private ImageView editClassify;
        @ViewInject(R.id.stickClassify)
        ImageView stickClassify;
    }

    /**
     * In the add-row layout, classifyName is a LinearLayout that serves as the whole tap target.
     */
    public static class AddChildHolder {
        @ViewInject(R.id.classifyName)
        LinearLayout classifyName;
    }

}
