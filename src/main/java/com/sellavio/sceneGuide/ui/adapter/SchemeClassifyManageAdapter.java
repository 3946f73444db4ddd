/*
 * Drives an expandable list for managing scheme categories, where each group holds a list of child
 * entries. A child with type 1 gets pin, delete and rename buttons, and any other child is drawn
 * as an add row. Every button first stops the experience account, identified by a phone number
 * equal to Constant.FASTEXPERIENCE_TELEPHONE, with a toast. A pin or delete goes to RetrofitUtil.
 * On success the adapter moves or removes the entry in its own lists, redraws, and posts a
 * RefreshClassifyVO on RxBusUtil with delete set to "0" for a pin or "1" for a delete. Rename and
 * add open dialog fragments and store the target's parent id in the public parentId field.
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
import com.sellavio.sceneGuide.ui.util.LogUtil;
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

public class SchemeClassifyManageAdapter extends BaseExpandableListAdapter {

	private Activity context;
	/**
	 * Public and kept by reference. The pin and delete callbacks reorder and remove entries in it,
	 * and in each group's child list, in place.
	 */
	public List<ClassifyManageVO> list;
	/**
	 * Child view types must run from 0 to getChildTypeCount() minus 1, so the two types are 0 and
	 * 1 and the count is 2.
	 */
	private static final int TYPE_1 = 0;
	private static final int TYPE_2 = 1;

	private CreateClassifyDialogFragment fragment;
	private ChangeClassifyNameDialogFragment changeClassifyNameDialogFragment;

	public SchemeClassifyManageAdapter(Activity context,
									   List<ClassifyManageVO> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Holds the parent id of the last entry whose rename or add button was tapped. It is
	 * overwritten on each such tap.
	 */
	public String parentId;

	@Override
	public int getGroupCount() {
		// Expects a non-null list. An empty list shows no groups.
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's getList() must be non-null. The add row is counted here as an ordinary
		// child.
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
		// Ids are plain positions, which change whenever entries move, so hasStableIds reports
		// false.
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

	// 获得总共封装的布局种类
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	// 判断this函数返回的布局种类
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Only type 1 maps to the editable row, and every other value maps to the add row. For
		// example, a child with type 2 gives TYPE_2, which is 1, and uses
		// item_expand_classifymanage_child_last.
		if (list.get(groupPosition).getList().get(childPosition).getType() == 1) {
			return TYPE_1;
		}
		return TYPE_2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder pHolder;
		// A recycled view already carries its GroupHolder in its tag. A new view has its
		// @ViewInject fields filled by xUtils injection before the holder is tagged onto it.
		if (convertView == null) {
			pHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expand_classifymanage_parent, null);
			x.view().inject(pHolder, convertView);
			convertView.setTag(pHolder);
		} else {
			pHolder = (GroupHolder) convertView.getTag();
		}
		pHolder.classifyName.setText(list.get(groupPosition).getClassifyName());

		//置顶分类
		pHolder.stickClassify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same experience-account check guards every action in this adapter. It
				// returns before any request or dialog.
				if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
						&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
					ToastUtil.showToast(context, "体验账号无权限", 1000);
					return;
				}

				// isTop is always true, so this button only pins and never unpins.
				Map<String, Object> map = new HashMap<>();
				map.put("storeId", Constant.storeID);
				map.put("id", list.get(groupPosition).getParentId());
				map.put("isTop", true);
				map.put("name", list.get(groupPosition).getClassifyName());
				// The group is captured as an object, not an index, because the list may change
				// before the response arrives.
				final ClassifyManageVO group = list.get(groupPosition);

				LogUtil.Log("测试父类id" + list.get(groupPosition).getParentId() + "===" + list.get(groupPosition).getClassifyName() + "===" + Constant.storeID);

				RetrofitUtil.getInstance().updateSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
						LogUtil.Log("测试置顶" + stringBaseResponse.getData().toString());
						// Moves the pinned group to the front from wherever it now sits; a group
						// no longer in the list is left out.
						if (list.remove(group)) {
							list.add(0, group);
						}

						// The local list is reordered and redrawn before the bus event is posted,
						// so listeners see the new order already in place.
						notifyDataSetChanged();
						RefreshClassifyVO vo=new RefreshClassifyVO();
						vo.setDelete("0");
						RxBusUtil.getDefault().post(vo);

					}
				});
			}
		});
		pHolder.deleteClassify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
						&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
					ToastUtil.showToast(context, "体验账号无权限", 1000);
					return;
				}
				Map<String, Object> map = new HashMap<>();
				map.put("storeId", Constant.storeID);
				// The delete request identifies the category by this group's parent id, sent under
				// the key categoryId.
				map.put("categoryId", list.get(groupPosition).getParentId());
				final ClassifyManageVO group = list.get(groupPosition);

				RetrofitUtil.getInstance().deleteSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
						// Removal is by object. If the group was already removed, this does
						// nothing, but the redraw and the bus event still happen.
						list.remove(group);

						notifyDataSetChanged();
						RefreshClassifyVO vo=new RefreshClassifyVO();
						vo.setDelete("1");
						RxBusUtil.getDefault().post(vo);
					}
				});
			}
		});
		//修改分类名称
		RxView.clicks(pHolder.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
			@Override
			public void onCompleted() {

			}
			@Override
			public void onError(Throwable e) {

			}

			// Clicks reach this method through throttleFirst(1, SECONDS), so only the first tap in
			// each one-second window opens the dialog.
			@Override
			public void onNext(Object aVoid) {
				if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
						&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
					ToastUtil.showToast(context, "体验账号无权限", 1000);
					return;
				}
				// A new dialog is created on every tap. It receives the title and the group's
				// current name in its arguments.
				changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putString("title", "修改分类名称");
				bundle.putString("name", list.get(groupPosition).getClassifyName());
				changeClassifyNameDialogFragment.setArguments(bundle);
				changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");

				// parentId is stored after the dialog is shown, on the same click, so it names the
				// group being renamed.
				parentId = list.get(groupPosition).getParentId();
			}
		});

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Because getChildType and getChildTypeCount split the rows into two types, a recycled
		// convertView always comes from the same type. That keeps the getTag casts below
		// consistent.
		int type = getChildType(groupPosition, childPosition);
		// 根据类型选择视图
		switch (type) {
		case TYPE_1:
			final ChildHolder cHolder;
			if (convertView == null) {
				cHolder = new ChildHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_expand_classifymanage_child, null);
				x.view().inject(cHolder, convertView);
				convertView.setTag(cHolder);
			} else {
				cHolder = (ChildHolder) convertView.getTag();
			}
			cHolder.classifyName.setText(list.get(groupPosition).getList()
					.get(childPosition).getClassifyName());
			cHolder.stickClassify.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
							&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
						ToastUtil.showToast(context, "体验账号无权限", 1000);
						return;
					}

					Map<String, Object> map = new HashMap<>();
					map.put("storeId", Constant.storeID);
					// A child is pinned by its own parent id and name, with the same keys as a
					// group pin.
					map.put("id", list.get(groupPosition).getList()
							.get(childPosition).getParentId());
					map.put("isTop", true);
					map.put("name", list.get(groupPosition).getList()
							.get(childPosition).getClassifyName());
					// The child list and the child are captured as objects so the response moves
					// the right entry even if positions shift meanwhile.
					final List<ClassifyManageVO> children = list.get(groupPosition).getList();
					final ClassifyManageVO child = children.get(childPosition);

					RetrofitUtil.getInstance().updateSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
							// Same move-to-front as for groups, within one group's child list.
							if (children.remove(child)) {
								children.add(0, child);
							}

							notifyDataSetChanged();
							RefreshClassifyVO vo=new RefreshClassifyVO();
							vo.setDelete("0");
							RxBusUtil.getDefault().post(vo);
						}
					});
				}
			});

			cHolder.deleteClassify.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
							&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
						ToastUtil.showToast(context, "体验账号无权限", 1000);
						return;
					}

					Map<String, Object> map = new HashMap<>();
					map.put("storeId", Constant.storeID);
					// The delete request identifies the child by its parent id, sent under
					// categoryId.
					map.put("categoryId", list.get(groupPosition).getList()
							.get(childPosition).getParentId());
					final List<ClassifyManageVO> children = list.get(groupPosition).getList();
					final ClassifyManageVO child = children.get(childPosition);

					RetrofitUtil.getInstance().deleteSchemeClassifyManager(map, new BaseSubscriber<BaseResponse<String>>() {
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
							// Removes the child by object from its captured list, then redraws and
							// posts delete "1".
							children.remove(child);
							notifyDataSetChanged();
							RefreshClassifyVO vo=new RefreshClassifyVO();
							vo.setDelete("1");
							RxBusUtil.getDefault().post(vo);
						}
					});
				}
			});
			//修改分类名称
			RxView.clicks(cHolder.editClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
				@Override
				public void onCompleted() {

				}
				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(Object aVoid) {
					if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
							&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
						ToastUtil.showToast(context, "体验账号无权限", 1000);
						return;
					}
					// Opens the rename dialog with the child's current name and then records that
					// child's parent id.
					changeClassifyNameDialogFragment = new ChangeClassifyNameDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putString("title", "修改分类名称");
					bundle.putString("name", list.get(groupPosition).getList()
							.get(childPosition).getClassifyName());
					changeClassifyNameDialogFragment.setArguments(bundle);
					changeClassifyNameDialogFragment.show(context.getFragmentManager(), "changeClassifyNameDialogFragment");

					parentId = list.get(groupPosition).getList()
							.get(childPosition).getParentId();
				}
			});


			break;
		case TYPE_2:
			final AddChildHolder cHolder2;
			if (convertView == null) {
				cHolder2 = new AddChildHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_expand_classifymanage_child_last, null);
				x.view().inject(cHolder2, convertView);
				convertView.setTag(cHolder2);
			} else {
				cHolder2 = (AddChildHolder) convertView.getTag();
			}

			// The whole add row, a LinearLayout, takes the click. It opens the create dialog with
			// only a title in its arguments.
			cHolder2.classifyName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(null!=GlobalValue.userVO&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
							&&GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)){
						ToastUtil.showToast(context, "体验账号无权限", 1000);
						return;
					}
					fragment = new CreateClassifyDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putString("title", "添加分类名称");
					fragment.setArguments(bundle);
					// The create dialog is shown under the same fragment tag as the rename dialog.
					fragment.show(context.getFragmentManager(),
							"changeClassifyNameDialogFragment");
					// Stores the group's parent id, not a child's, since the add row belongs to
					// the group.
					parentId = list.get(groupPosition).getParentId();
				}
			});

			break;

		default:
			break;
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means children fire no child-click events, so the buttons inside each
		// row handle their own clicks.
		return false;
	}

	/**
	 * The fields are filled by x.view().inject from the matching view ids in the group layout.
	 */
	public static class GroupHolder{
		@ViewInject(R.id.classify_name)
		TextView classifyName;

		@ViewInject(R.id.stickClassify)
		ImageView stickClassify;

		@ViewInject(R.id.deleteClassify)
		ImageView deleteClassify;

		@ViewInject(R.id.editClassify)
		private ImageView editClassify;
	}
	/**
	 * Has the same view ids as GroupHolder, but is injected from the child layout.
	 */
	public static class ChildHolder{
		@ViewInject(R.id.classify_name)
		TextView classifyName;

		@ViewInject(R.id.stickClassify)
		ImageView stickClassify;

		@ViewInject(R.id.deleteClassify)
		ImageView deleteClassify;

		@ViewInject(R.id.editClassify)
		private ImageView editClassify;
	}
	/**
	 * Only the add row's clickable LinearLayout is bound here.
	 */
	public static class AddChildHolder{

		@ViewInject(R.id.classify_name)
		LinearLayout classifyName;
	}

}
