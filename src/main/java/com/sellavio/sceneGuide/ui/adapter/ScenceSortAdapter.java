/*
 * Backs a drag-and-swipe scene list in which each row shows a title, a cover image and a pin icon.
 * The list arrives through notifyScenceDataSetChanged, and addData appends to it. Tapping the pin
 * icon sends topScence or notopScence for that scene. On success, if the hosting context is a
 * ScenceSortActivity, the adapter calls getPage(1) and then setPage(1) on it. The product and
 * scheme notify methods do nothing here. The holder keeps the recycler view handed over in
 * onCreateViewHolder, so its onTouch can call startDrag.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceSortActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ScencektVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ScenceSortAdapter extends BaseDragAdapter<ScenceSortAdapter.ViewHolder> {

    /**
     * Null until notifyScenceDataSetChanged first runs, so addData, which calls addAll on it,
     * needs a list set beforehand. Holders read rows from it through setData.
     */
    public List<ScencektVO> mDataList;
    private Context context;
    /**
     * Passed to every holder in onCreateViewHolder so that the holder's onTouch can start a drag
     * on it.
     */
    private SwipeMenuRecyclerView mMenuRecyclerView;

    public ScenceSortAdapter(Context context, SwipeMenuRecyclerView recyclerView) {
        super(context);
        this.context=context;
        this.mMenuRecyclerView = recyclerView;
    }

    @Override
    public void notifyProductDataSetChanged(List<ProductNewVO> list) {

    }

    @Override
    public void notifyScenceDataSetChanged(List<ScencektVO> list) {
        // The caller's list is kept by reference and not copied, so later changes the caller makes
        // to it appear on the next rebind or notify.
        mDataList = list;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifySchemeDataSetChanged(List<SchemeStoreVO> list) {

    }

    @Override
    public int getItemCount() {
        // Returns zero before any list has been set, so the view binds nothing until then.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = getInflater().inflate(R.layout.item_drag_touch, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mMenuRecyclerView = mMenuRecyclerView;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LogUtil.Log("onBindViewHolder",""+position);
        // A null entry is skipped entirely: no title, image or click listener is set for that row.
        if(mDataList.get(position)!=null){
            // The title, cover and pin icon are set on every bind; an empty display name shows
            // an empty title. The row gets the click handler below.
            if(StringUtils.isNotEmpty(mDataList.get(position).getDisplayName())){
                holder.setData(mDataList.get(position).getDisplayName(), position, mDataList);
            } else {
                holder.setData("", position, mDataList);
            }
          // The listener reads mDataList at the position captured when the row was bound, not at
          // the holder's current position. The pin state of that entry decides which request is
          // sent.
          holder.iv_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    map.put("storeSingleSpaceId", mDataList.get(position).getId());
                    // A pinned scene is unpinned through notopScence, and an unpinned one is
                    // pinned through topScence. For example, getTop() returning false sends
                    // topScence with the same storeId and storeSingleSpaceId map.
                    if(mDataList.get(position).getTop()){
                        RetrofitUtil.getInstance().notopScence(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> o) {
                                // The reload only happens when the adapter was built with a
                                // ScenceSortActivity as its context. With any other context the
                                // server changes but the list stays as it was.
                                if (context instanceof ScenceSortActivity) {
                                    ((ScenceSortActivity) context).getPage(1);
                                    ((ScenceSortActivity) context).setPage(1);
                                }
                            }
                        });
                    }else {
                        RetrofitUtil.getInstance().topScence(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> o) {
                                // Logs the position captured at bind time next to the holder's
                                // current layout position, which can differ after a drag.
                                LogUtil.Log("测试移动位置------"+position+"==="+holder.getLayoutPosition());
                                if (context instanceof ScenceSortActivity) {
                                    ((ScenceSortActivity) context).getPage(1);
                                    ((ScenceSortActivity) context).setPage(1);
                                }

                            }
                        });
                    }

                }
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{

        TextView tvTitle;
        ImageView iv_touch;
        ImageView iv_icon;

        /**
         * Set by the adapter right after construction, so it is null only inside the constructor.
         */
        SwipeMenuRecyclerView mMenuRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iv_touch = (ImageView) itemView.findViewById(R.id.iv_touch);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Sets the title text, loads the cover image with Glide, and picks the pin icon. Glide
         * shows a placeholder while loading and an error drawable on failure, and dontAnimate
         * skips the fade-in. A pinned entry shows image_stickdown and an unpinned one shows
         * image_stick.
         */
        public void setData(String text, final int position, List<ScencektVO> mDataList) {
            tvTitle.setText(text);
            if(mDataList.get(position)!=null){
                Glide.with(context).load(mDataList.get(position).getCoverImage()).dontAnimate().placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata).into(iv_icon);
            }
            if(mDataList.get(position).getTop()){
                iv_touch.setImageResource(R.drawable.image_stickdown);
            }else {
                iv_touch.setImageResource(R.drawable.image_stick);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN starts the drag, and it does so as soon as the finger touches the
            // view this holder listens on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mMenuRecyclerView.startDrag(this);
            }
            // Returning false leaves the event unconsumed, so the view's other handlers, such as a
            // click listener, still receive it.
            return false;
        }
    }

    /**
     * The new rows are appended in place to the current list, and the whole list is then redrawn,
     * not only the added range.
     */
    public void addData(List<ScencektVO> orderListVOS) {
        mDataList.addAll(orderListVOS);
        notifyDataSetChanged();
    }
}
