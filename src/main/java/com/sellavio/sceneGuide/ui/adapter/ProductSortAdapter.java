/*
 * Backs a swipe-menu RecyclerView list of store products, each row with a pin button.
 * notifyProductDataSetChanged swaps in a product list and addData appends to it. Each bound row
 * shows the product name, a 100x100 image and a pin or unpin icon chosen by getIsTop. Tapping that
 * icon sends a pin or unpin request for the row's product in Constant.storeID. On success, a
 * hosting ProductSortActivity reloads page 1, and every holder shares the adapter's
 * SwipeMenuRecyclerView so a touch-down can start a drag.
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
import com.sellavio.sceneGuide.mvp.views.activitys.ProductSortActivity;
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

/**
 *
 * 商品置顶、排序 适配器
 *
 */
public class ProductSortAdapter extends BaseDragAdapter<ProductSortAdapter.ViewHolder> {
    /**
     * Used for Glide loads in the holders and to reach the hosting screen after a pin change; only
     * a ProductSortActivity context is refreshed.
     */
    private Context context;
    /**
     * Handed to every holder in onCreateViewHolder so that holder's onTouch can start a drag on
     * this list.
     */
    private SwipeMenuRecyclerView mMenuRecyclerView;
    /**
     * Product rows. Null until notifyProductDataSetChanged is called, which getItemCount treats as
     * zero rows. The reference is kept as given, so addData appends into the caller's list.
     */
    public List<ProductNewVO> mDataList;

    public ProductSortAdapter(Context context,SwipeMenuRecyclerView mMenuRecyclerView) {
        super(context);
        this.context = context;
        this.mMenuRecyclerView = mMenuRecyclerView;
    }

    /**
     * Scene and scheme list updates are ignored here; only product lists ever reach mDataList.
     */
    @Override
    public void notifyScenceDataSetChanged(List<ScencektVO> list) {

    }

    @Override
    public void notifySchemeDataSetChanged(List<SchemeStoreVO> list) {

    }
    @Override
    public void notifyProductDataSetChanged(List<ProductNewVO> list) {
        // Replaces the whole list rather than merging; passing null empties the view.
        this.mDataList=list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ProductSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_drag_touch; the holder looks up tv_title, iv_touch and iv_icon in
        // it.
        ViewHolder holder = new ViewHolder(getInflater().inflate(R.layout.item_drag_touch, parent, false));
        // Set after construction because the ViewHolder constructor takes only the item view;
        // onTouch depends on this field being set.
        holder.mMenuRecyclerView = this.mMenuRecyclerView;
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LogUtil.Log("onBindViewHolder",position+"");
        // A null entry is skipped entirely: no text, image or click listener is set for that row.
        if(mDataList.get(position)!=null) {
            // setData sets the title, icon and pin image; an empty product name shows an empty
            // title.
            if (StringUtils.isNotEmpty(mDataList.get(position).getName()))
                holder.setData(mDataList.get(position).getName(), position,mDataList);
            else
                holder.setData("", position,mDataList);
            // The listener is replaced on each bind. On tap it reads the item at the bound
            // position from the current mDataList, so that item's isTop value at tap time decides
            // between unpin and pin.
            holder.iv_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> parameterMap = new HashMap<>();
                    parameterMap.put("storeId", Constant.storeID);
                    // storeProductIds carries a single product id here.
                    parameterMap.put("storeProductIds", mDataList.get(position).getId());

                        // Example: a row already pinned (getIsTop true) calls notopProduct and an
                        // unpinned row calls topProduct; both send the same two parameters.
                        if (mDataList.get(position).getIsTop()) {
                            RetrofitUtil.getInstance().notopProduct(parameterMap, new BaseSubscriber<BaseResponse<Object>>() {
                                // onComplete and onError only defer to BaseSubscriber; the list is
                                // not changed locally on either outcome.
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
                                    LogUtil.Log("测试移动位置------"+position+"==="+holder.getLayoutPosition());
                                    // On success the order is reloaded from the first page:
                                    // getPage(1) is called first, then the activity's page counter
                                    // is set to 1. Any other context gets no refresh.
                                    if (context instanceof ProductSortActivity) {
                                        ((ProductSortActivity) context).getPage(1);
                                        ((ProductSortActivity) context).page=1;
                                    }
                                }
                            });
                        } else {
                            RetrofitUtil.getInstance().topProduct(parameterMap, new BaseSubscriber<BaseResponse<Object>>() {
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
                                    LogUtil.Log("测试移动位置------"+position+"==="+holder.getLayoutPosition());
                                    // Same refresh as after an unpin, so both directions end with
                                    // page 1 reloaded.
                                    if (context instanceof ProductSortActivity) {
                                        ((ProductSortActivity) context).getPage(1);
                                        ((ProductSortActivity) context).page=1;
                                    }
                                }
                            });
                        }
                }
            });
        }
    }
    /**
     * Appends a further page and redraws every row. mDataList must already have been set by
     * notifyProductDataSetChanged, because addAll is called on it directly.
     */
    public void addData(List<ProductNewVO> list) {

        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and doubles as a touch listener that starts a drag of this row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{
        TextView tvTitle;
        ImageView iv_touch;
        ImageView iv_icon;
        /**
         * Copied from the adapter in onCreateViewHolder; null before that.
         */
        SwipeMenuRecyclerView mMenuRecyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iv_touch = (ImageView) itemView.findViewById(R.id.iv_touch);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
        /**
         * 设置 item 展示内容
         * @param title
         * @param position
         */
        public void setData(String title, int position, List<ProductNewVO> datas){
            tvTitle.setText(title);

            // The icon loads the 100x100 image URL when both the product and its image file exist,
            // and the placeholder otherwise.
            if(datas.get(position).getSgpProduct()!=null&&datas.get(position).getSgpProduct().getImageFile()!=null){
                Glide.with(context)
                        .load(datas.get(position).getSgpProduct().getImageFile().getExt_100_100_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(iv_icon);
            }else{
                Glide.with(context).load(R.drawable.placeholder_product_later).dontAnimate().into(iv_icon);
            }

            // A pinned product shows image_stickdown and an unpinned one image_stick, matching the
            // unpin or pin request a tap on the same icon sends.
            if(datas.get(position).getIsTop()){
                iv_touch.setImageResource(R.drawable.image_stickdown);
            }else{
                iv_touch.setImageResource(R.drawable.image_stick);
            }
        }

        /**
         * 处理 拖拽
         * @param v
         * @param event
         * @return
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the initial press starts the drag; move and up events fall through untouched.
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                /**
                 * 拖拽的开启
                 */
                mMenuRecyclerView.startDrag(this);
            }
            // Returning false leaves the event unconsumed, so the view's other touch and click
            // handling still runs.
            return false;
        }
    }
}
