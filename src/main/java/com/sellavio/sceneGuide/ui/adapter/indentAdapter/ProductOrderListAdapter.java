/*
 * Binds a list of product orders to rows that show a name, a thumbnail, the paid price, a
 * struck-through product price and a quantity. Rows are inflated once and reused through a
 * ViewHolder kept in the view tag. getView then fills them from the current bean, and Glide loads
 * the images asynchronously. The order state given at construction chooses between the normal look
 * and, when it equals 8, a desaturated image with a different name colour. getCount, getItem and
 * getView all read the same list field, which updateView replaces before asking for a redraw.
 */
package com.sellavio.sceneGuide.ui.adapter.indentAdapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.OrderVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.x;

public class ProductOrderListAdapter extends ArrayAdapter<OrderVO.ProductOrderListBean> {

    private int resourceId;
    private Context context;
    private List<OrderVO.ProductOrderListBean> productOrderList;
    /**
     * This is set once per adapter and compared with 8 in getView to choose the greyscale
     * rendering for every row.
     */
    private int orderState;

    public ProductOrderListAdapter(Context context, int resourceId, List<OrderVO.ProductOrderListBean> productOrderList, int orderState) {
        super(context, resourceId, productOrderList);
        this.resourceId = resourceId;
        this.context = context;
        this.productOrderList = productOrderList;
        this.orderState = orderState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            //convertview为空，就把view布局加进去，并且创建一个ViewHolder，然后调用setTag()放到view当中
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.clickLayout = (LinearLayout) view.findViewById(R.id.clickLayout);
            viewHolder.productName = (TextView) view.findViewById(R.id.productName);
            viewHolder.productImageView = (ImageView) view.findViewById(R.id.productImageView);
            viewHolder.memberPrice = (TextView) view.findViewById(R.id.memberPrice);
            viewHolder.minSalePrice = (TextView) view.findViewById(R.id.minSalePrice);
            viewHolder.buyCount = (TextView) view.findViewById(R.id.buyCount);


            x.view().inject(viewHolder, view);
            // The recycled branch below casts this tag back, so it must be set before the view is
            // first returned.
            view.setTag(viewHolder);
        } else {
            //convertview不为空，就把viewholder从view里面取出来
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // 获取当前项的数据
        OrderVO.ProductOrderListBean productOrderListBean = productOrderList.get(position);
        // A null entry skips all binding, and the row is returned as it is.
        if (productOrderListBean != null) {
            if (viewHolder.productName != null) {
                viewHolder.productName.setText(productOrderListBean.getProductName());
            }
            //显示价格
            DecimalFormat df = new DecimalFormat("0.00");

            // memberPrice shows the buy price and minSalePrice shows the product price, both with
            // two decimals, so 99 becomes "¥99.00".
            viewHolder.memberPrice.setText("¥" + df.format(productOrderListBean.getProductBuyPrice()));
            viewHolder.minSalePrice.setText("¥" + df.format(productOrderListBean.getProductPrice()));
            // Strike-through is added to the paint's other flags.
            // It runs on every bind, so recycled rows stay struck.
            viewHolder.minSalePrice.getPaint().setFlags(viewHolder.minSalePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The quantity is shown as "×" followed by the raw count, so 2 becomes "×2".
            viewHolder.buyCount.setText("×" + productOrderListBean.getProductBuyCount());
            // FileUtil builds the address from the image name, the suffix and the size key
            // "300_300". Both branches load it with the same Glide request.
            String mainImageUrl = FileUtil.getFileURL(productOrderListBean.getImageName(), productOrderListBean.getImageSuffix(), "300_300");
            if (orderState == 8) {//显示黑白图片
                // Glide finishes later and asynchronously. The colour filter set just below sits
                // on the ImageView itself, so it still greys the image when that image arrives, as
                // well as the placeholder shown meanwhile.
                Glide.with(context).load(mainImageUrl).dontAnimate()
                        .error(R.drawable.placeholder_product_later)
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(viewHolder.productImageView);
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                viewHolder.productImageView.setColorFilter(colorMatrixColorFilter);
                viewHolder.productName.setTextColor(context.getResources().getColor(R.color.newTextColor));
            } else {
                viewHolder.productName.setTextColor(context.getResources().getColor(R.color.sixtextcolor));
                // The filter is cleared and the name colour is reset explicitly, so a reused row
                // never keeps the greyscale styling from an earlier bind.
                viewHolder.productImageView.setColorFilter(null);
                Glide.with(context).load(mainImageUrl).dontAnimate()
                        .error(R.drawable.placeholder_product_later)
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(viewHolder.productImageView);

            }
        }
        return view;
    }


    @Override
    public int getCount() {
        return productOrderList.size();
    }

    @Override
    public OrderVO.ProductOrderListBean getItem(int position) {
        // This reads the same field as getCount and getView, so after updateView callers get beans
        // from the new list rather than from the list given to the constructor.
        return productOrderList.get(position);
    }

    /**
     * 重新刷新列表
     */
    public void updateView(List<OrderVO.ProductOrderListBean> productOrderList) {
        // notifyDataSetChanged makes the list widget query getCount, getItem and getView again,
        // and all three read this field.
        this.productOrderList = productOrderList;
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        private LinearLayout clickLayout;
        private TextView productName;
        private ImageView productImageView;
        private TextView memberPrice;
        private TextView minSalePrice;
        private TextView buyCount;
    }
}
