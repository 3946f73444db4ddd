/*
 * Lists a store's schemes as draggable rows with a title, a thumbnail and a pin toggle;
 * notifySchemeDataSetChanged supplies the list and addData extends it. Tapping the toggle builds a
 * request map with the store id, the scheme id, the flipped pin flag and the scheme's image ids
 * joined by commas, then sends it through RetrofitUtil. On a successful reply, the adapter asks
 * SchemeSortActivity to reload from page 1. Each holder receives the swipe list at creation so a
 * touch can start a drag. The product and scene notifications from the base adapter do nothing
 * here.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeSortActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ScencektVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SchemeSortAdapter extends BaseDragAdapter<SchemeSortAdapter.ViewHolder> {
    private SwipeMenuRecyclerView mMenuRecyclerView;
    private Context context;
    /**
     * Null until notifySchemeDataSetChanged runs; getItemCount treats null as empty, but addData
     * needs the list to be set.
     */
    public List<SchemeStoreVO> mDataList;

    public SchemeSortAdapter(Context context, SwipeMenuRecyclerView menuRecyclerView) {
        super(context);
        this.context = context;
        this.mMenuRecyclerView = menuRecyclerView;
    }

    @Override
    public void notifyProductDataSetChanged(List<ProductNewVO> products) {

    }

    @Override
    public void notifyScenceDataSetChanged(List<ScencektVO> scences) {

    }

    @Override
    public void notifySchemeDataSetChanged(List<SchemeStoreVO> scences) {
        // The caller's list is kept as given, so addData appends into that same list.
        this.mDataList = scences;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(getInflater().inflate(R.layout.item_drag_touch, parent, false));
        // The holder keeps the swipe list so that its onTouch can call startDrag on it.
        vh.mMenuRecyclerView = mMenuRecyclerView;
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mDataList.get(position).getName(), position, mDataList);
        holder.iv_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("storeWorksId", mDataList.get(position).getId());
                // The pin flag flips: "1" sends "0", "0" sends "1", and a null or empty flag sends
                // "1". Any other non-empty value puts no isTop into the map.
                if (StringUtils.isNotEmpty(mDataList.get(position).getIsTop())) {
                    if (mDataList.get(position).getIsTop().equals("1")) {
                        map.put("isTop", "0");
                    } else if (mDataList.get(position).getIsTop().equals("0")) {
                        map.put("isTop", "1");
                    }
                } else {
                    map.put("isTop", "1");
                }
                if (null != mDataList.get(position)) {
                    map.put("storeWorksId", mDataList.get(position).getId());
                    LogUtil.Log("测试保存图片===========" + (mDataList.get(position).getImageFiles() == null ? 0 : mDataList.get(position).getImageFiles().size()));
                    // Ids are collected as strings, then joined with commas and no trailing
                    // separator; for example, ids 12, 7 and 30 give "12,7,30". imageFiles is sent
                    // only when the joined text is not blank.
                    if (CollectionUtils.isNotEmpty(mDataList.get(position).getImageFiles())) {
                        List<String> getImageFileIds = new ArrayList<>();
                        for (int i = 0; i < mDataList.get(position).getImageFiles().size(); i++) {
                            getImageFileIds.add(mDataList.get(position).getImageFiles().get(i).getId() + "");
                        }
                        String getfileID = "";
                        for (int i = 0; i < getImageFileIds.size(); i++) {
                            if (i == getImageFileIds.size() - 1) {
                                getfileID = getfileID + getImageFileIds.get(i);
                            } else {
                                getfileID = getfileID + getImageFileIds.get(i) + ",";
                            }
                        }
                        if (StringUtils.isNotBlank(getfileID)) {
                            map.put("imageFiles", getfileID);
                            LogUtil.Log("测试保存图片" + getfileID);
                        }
                    }
                }
                // The server call carries the whole map. On success the list reloads instead of
                // the row changing locally, so the toggle's image updates only after the new data
                // is bound.
                RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResp) {
                        LogUtil.Log("测试移动位置------" + position + "===" + holder.getLayoutPosition());
                        // Only a SchemeSortActivity context triggers the reload; with any other
                        // context, the reply is only logged.
                        if (context instanceof SchemeSortActivity) {
                            ((SchemeSortActivity) context).getPage(1);
                            ((SchemeSortActivity) context).page = 1;
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends a further page to the list set by notifySchemeDataSetChanged and rebinds all rows.
     */
    public void addData(List<SchemeStoreVO> mDataList2) {
        mDataList.addAll(mDataList2);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

        ImageView iv_touch,iv_icon;

        TextView tvTitle;

        SwipeMenuRecyclerView mMenuRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            iv_touch = itemView.findViewById(R.id.iv_touch);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }

        public void setData(String s, int position, List<SchemeStoreVO> mDataList) {
            tvTitle.setText(s);
            // The thumbnail comes from the collocation image; without one, the placeholder is
            // loaded so that a recycled view does not keep an earlier picture.
            if (mDataList.get(position).getCollocationImageFile() != null) {
                Glide.with(context).load(mDataList.get(position).getCollocationImageFile().getExt_300_300_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(iv_icon);
            } else {
                Glide.with(context).load(R.drawable.placeholder_product_later).dontAnimate().into(iv_icon);
            }
            // The toggle shows the stickdown image for "1" and the stick image for "0"; an empty
            // or other flag leaves the image as it was last set.
            if (StringUtils.isNotEmpty(mDataList.get(position).getIsTop())) {
                if (mDataList.get(position).getIsTop().equals("1")) {
                    iv_touch.setImageResource(R.drawable.image_stickdown);
                } else if (mDataList.get(position).getIsTop().equals("0")) {
                    iv_touch.setImageResource(R.drawable.image_stick);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A drag starts on finger down; returning false leaves the event unconsumed, so the
            // view's own touch handling still runs.
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                mMenuRecyclerView.startDrag(ViewHolder.this);
            }
            return false;
        }
    }
}
