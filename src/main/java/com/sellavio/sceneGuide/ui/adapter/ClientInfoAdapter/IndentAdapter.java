/*
 * Shows the products of one order as rows with an image, a name, the paid price, a struck-through
 * list price and a quantity, read from the order's product beans. Prices are formatted to two
 * decimals behind a currency sign. Images load through Glide with placeholder and error drawables.
 * A row tap is passed, with the row's position, to the listener set through setListener.
 */
package com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;

import java.text.DecimalFormat;
import java.util.List;

public class IndentAdapter extends RecyclerView.Adapter<IndentAdapter.ViewHolder> {
    private List<SgpOrderVO.ListBean.SgpOrderProductViewListBean> mDataList;
    private Context mContext;
    /**
     * Set only through setListener; the click handler from onBindViewHolder calls it, so it must
     * be set before any row is tapped.
     */
    private OnItemClickListener listener;

    public IndentAdapter(Context context, List<SgpOrderVO.ListBean.SgpOrderProductViewListBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_indent_product, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SgpOrderVO.ListBean.SgpOrderProductViewListBean indentVO = mDataList.get(position);
        // A null entry is skipped entirely: none of the row's views or its click handler are set.
        if (indentVO != null) {
            // The pattern "0.00" always gives two decimals and at least one integer digit; for
            // example, 5 becomes 5.00 and 0.5 becomes 0.50.
            DecimalFormat df = new DecimalFormat("0.00");
            holder.memberPrice.setText("¥" + df.format(indentVO.getBuyPrice()));
            holder.minSalePrice.setText("¥" + df.format(indentVO.getPrice()));
            // Strike-through is added to the paint's existing flags rather than replacing them.
            holder.minSalePrice.setPaintFlags(holder.minSalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.productName.setText(indentVO.getName());
            // Without an image file, the placeholder drawable itself is loaded through Glide, so
            // any earlier request on this recycled view is replaced.
            if (indentVO.getImageFile() != null) {
                Glide.with(mContext).load(indentVO.getImageFile().getExt_300_300_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(holder.productImagView);
            }else{
                Glide.with(mContext).load(R.drawable.placeholder_product_later).dontAnimate().into(holder.productImagView);
            }
            // The quantity is shown as a multiplication sign followed by the count, for example
            // ×3.
            holder.buyCount.setText("×" + indentVO.getBuyCount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when the row was bound.
                    listener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView productImagView;
        private TextView productName;
        private TextView memberPrice;
        private TextView minSalePrice;
        private TextView buyCount;

        public ViewHolder(View itemView) {
            super(itemView);
            productImagView = (ImageView) itemView.findViewById(R.id.productImagView);
            productName = (TextView) itemView.findViewById(R.id.productName);
            memberPrice = (TextView) itemView.findViewById(R.id.memberPrice);
            minSalePrice = (TextView) itemView.findViewById(R.id.minSalePrice);
            buyCount = (TextView) itemView.findViewById(R.id.buyCount);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
