/*
 * Binds a list of package orders to rows that show a package name and a thumbnail. The constructor
 * stores the list, the row layout id and an order state. getCount and getView read the stored
 * list, and updateView swaps that list and asks for a redraw through notifyDataSetChanged. getView
 * inflates a row only when no recycled view is passed in, and it keeps the row's widgets in a
 * ViewHolder set as the view's tag so recycled rows skip the lookups. When the order state equals
 * 8, every row's image is drawn desaturated and its name is recoloured.
 */
package com.sellavio.sceneGuide.ui.adapter.indentAdapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.OrderVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PackageOrderListAdapter extends ArrayAdapter<OrderVO.PackageOrderListBean> {

    private int resourceId;
    private Context context;
    private List<OrderVO.PackageOrderListBean> packageOrderList;
    /**
     * This is set once in the constructor and shared by all rows, and updateView does not change
     * it, so one adapter draws either all greyscale rows or all normal rows.
     */
    private int orderState;
    public PackageOrderListAdapter(Context context, int resourceId, List<OrderVO.PackageOrderListBean> packageOrderList, int orderState) {
        super(context, resourceId, packageOrderList);
        this.resourceId = resourceId;
        this.context = context;
        this.packageOrderList = packageOrderList;
        this.orderState = orderState;
    }

    @Override
    public int getCount() {
        // This counts the adapter's own field rather than the list handed to the superclass, so
        // after updateView the row count follows the new list.
        return packageOrderList.size();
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
            x.view().inject(viewHolder, view);
            // The recycled branch below casts this tag back to a ViewHolder, so it must be set
            // before the view is first returned.
            view.setTag(viewHolder);
        } else {
            //convertview不为空，就把viewholder从view里面取出来
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // 获取当前项的数据
        OrderVO.PackageOrderListBean packageOrderListBean = packageOrderList.get(position);
        // A null entry skips all binding, and the row is returned without any of its widgets being
        // touched.
        if (packageOrderListBean != null) {
            if (viewHolder.productName != null) {
                viewHolder.productName.setText(packageOrderListBean.getPackageName());
            }
            // FileUtil builds the address from the item's image name, its suffix and the size key
            // "300_300". Both branches below load this same URL.
            String mainImageUrl = FileUtil.getFileURL(packageOrderListBean.getImageName(), packageOrderListBean.getImageSuffix(), "300_300");
            if (orderState == 8) {//显示黑白图片
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns every pixel grey. The filter stays on the ImageView, so it
                // also greys the loading placeholder and the failure image.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                viewHolder.productImageView.setColorFilter(colorMatrixColorFilter);
                viewHolder.productName.setTextColor(context.getResources().getColor(R.color.newTextColor));
                x.image().bind(viewHolder.productImageView, mainImageUrl, new ImageOptions.Builder().
                        setImageScaleType(ImageView.ScaleType.CENTER_INSIDE).
                        setLoadingDrawableId(R.drawable.placeholder_product_later).
                        setFailureDrawableId(R.drawable.placeholder_product_later).
                        setUseMemCache(true).build());
            } else {

                viewHolder.productName.setTextColor(context.getResources().getColor(R.color.sixtextcolor));
                // The filter and text colour are set explicitly in both branches, so a reused row
                // never depends on what an earlier bind left on its widgets.
                viewHolder.productImageView.setColorFilter(null);
                ImageOptions imageOptions = new ImageOptions.Builder().
                        setImageScaleType(ImageView.ScaleType.CENTER_INSIDE).
                        setLoadingDrawableId(R.drawable.placeholder_product_later).
                        setFailureDrawableId(R.drawable.placeholder_product_later).
                        setUseMemCache(true).build();
                x.image().bind(viewHolder.productImageView, mainImageUrl, imageOptions);
            }
        }
        return view;
    }


    /**
     * 重新刷新列表
     */
    public void updateView(List<OrderVO.PackageOrderListBean> updatedProductOrderList) {
        // Only the field is replaced. getCount and getView both read it, and notifyDataSetChanged
        // makes the list widget query them again.
        packageOrderList = updatedProductOrderList;
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        private LinearLayout clickLayout;
        private TextView productName;
        private ImageView productImageView;
    }
}
