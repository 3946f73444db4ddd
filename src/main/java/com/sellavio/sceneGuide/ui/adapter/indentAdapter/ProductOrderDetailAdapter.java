/*
 * Binds the product lines of one order's detail to rows that show a thumbnail, a name, the buy
 * price, a quantity and three attribute labels. getView reuses recycled rows through a ViewHolder
 * stored as the view tag, then fills each widget from the current ProductOrderListBean. The
 * colour, material and specification labels come from a JSON array string in the bean. fastjson
 * splits that string into objects, Gson maps each object to ProductParamDataVO, and a matching
 * parameter name replaces the default "暂无" text. updateView replaces the list read by getView and
 * getCount and requests a redraw.
 */
package com.sellavio.sceneGuide.ui.adapter.indentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.OrderDetailVO;
import com.sellavio.sceneGuide.ui.entities.ProductParamDataVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ProductOrderDetailAdapter extends ArrayAdapter<OrderDetailVO.ProductOrderListBean> {

    private int resourceId;
    private Context context;
    /**
     * This is the list that getView and getCount read. updateView swaps it without passing the new
     * list to the superclass.
     */
    private List<OrderDetailVO.ProductOrderListBean> productOrderList;

    public ProductOrderDetailAdapter(Context context, int resourceId, List<OrderDetailVO.ProductOrderListBean> productOrderList) {
        super(context, resourceId, productOrderList);
        this.resourceId = resourceId;
        this.context = context;
        this.productOrderList = productOrderList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            //convertview为空，就把view布局加进去，并且创建一个ViewHolder，然后调用setTag()放到view当中
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.productName = (TextView) view.findViewById(R.id.productName);
            viewHolder.productImageView = (ImageView) view.findViewById(R.id.productImageView);
            viewHolder.color = (TextView) view.findViewById(R.id.color);
            viewHolder.texture = (TextView) view.findViewById(R.id.texture);
            viewHolder.standard = (TextView) view.findViewById(R.id.standard);


            viewHolder.totalPrice = (TextView) view.findViewById(R.id.totalPrice);
            viewHolder.count = (TextView) view.findViewById(R.id.count);


            x.view().inject(viewHolder, view);
            // The recycled branch below reads this tag back, so it must be set before the view is
            // returned.
            view.setTag(viewHolder);
        } else {
            //convertview不为空，就把viewholder从view里面取出来
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // 获取当前项的数据
        OrderDetailVO.ProductOrderListBean productOrderListBean = productOrderList.get(position);
        // A null entry skips all binding, including the attribute defaults below.
        if (productOrderListBean != null) {
            //主信息
            if (viewHolder.productImageView != null) {
                // The image uses the same "300_300" size key and placeholder options as the
                // package list. A failed load leaves the placeholder drawable showing.
                String mainImageUrl = FileUtil.getFileURL(productOrderListBean.getImageName(), productOrderListBean.getImageSuffix(), "300_300");
                ImageOptions imageOptions = new ImageOptions.Builder().
                        setImageScaleType(ImageView.ScaleType.CENTER_INSIDE).
                        setLoadingDrawableId(R.drawable.placeholder_product_later).
                        setFailureDrawableId(R.drawable.placeholder_product_later).
                        setUseMemCache(true).build();
                x.image().bind(viewHolder.productImageView, mainImageUrl, imageOptions);
            }
            if (viewHolder.productName != null) {
                viewHolder.productName.setText(productOrderListBean.getProductName());
            }

            if (viewHolder.totalPrice != null) {
                // The pattern "0.00" always prints two decimals, so a buy price of 12.5 shows as
                // "¥12.50" and 0 shows as "¥0.00".
                DecimalFormat df = new DecimalFormat("0.00");

                viewHolder.totalPrice.setText("¥"+ df.format(productOrderListBean.getProductBuyPrice()));
            }
            DecimalFormat df = new DecimalFormat("0.00");
            if (viewHolder.count != null) {
                // The quantity is shown as "×" followed by the raw count, so 3 becomes "×3".
                viewHolder.count.setText("×"+productOrderListBean.getProductBuyCount());
            }
            // These defaults are written on every bind before the parameters are parsed. A
            // recycled row therefore never keeps attribute text from the product it showed before,
            // and a product that lacks a given parameter shows "暂无".
            viewHolder.color.setText("颜色：暂无");
            viewHolder.texture.setText("材质：暂无");
            viewHolder.standard.setText("规格：暂无");
            // fastjson parses the parameter string as a JSON array. A null result or an empty
            // array leaves all three defaults in place.
            JSONArray productParamDataJSONArray = JSONObject.parseArray(productOrderListBean.getProductParamData());
            if (productParamDataJSONArray != null && productParamDataJSONArray.size() > 0) {
                Gson gson = new Gson();
                for (int i = 0; i < productParamDataJSONArray.size(); i++) {
                    JSONObject jsonObject = productParamDataJSONArray.getJSONObject(i);
                    // Each element is turned back into JSON text and read by Gson into
                    // ProductParamDataVO, so Gson's field mapping decides which keys are picked
                    // up.
                    ProductParamDataVO productParamDataVO = gson.fromJson(jsonObject.toString(), ProductParamDataVO.class);
                    if (productParamDataVO != null) {
                        if (viewHolder.color != null) {
                            // Matching is by exact parameter name. For an element with name "颜色"
                            // and value "red", the label becomes "颜色：red". If a name appears
                            // twice, the later element wins because each match overwrites the
                            // label.
                            if ("颜色".equals(productParamDataVO.getParamName())) {
                                viewHolder.color.setText("颜色："   + productParamDataVO.getParamValue());
                            }
                        }
                        if (viewHolder.texture != null) {
                            if ("材质".equals(productParamDataVO.getParamName())) {
                                viewHolder.texture.setText("材质："   + productParamDataVO.getParamValue());
                            }
                        }
                        if (viewHolder.standard != null) {
                            if ("规格".equals(productParamDataVO.getParamName())) {
                                viewHolder.standard.setText("规格："   + productParamDataVO.getParamValue());
                            }
                        }

                    }
                }
            }
        }
        return view;
    }


    /**
     * 重新刷新列表
     */
    public void updateView(List<OrderDetailVO.ProductOrderListBean> productOrderList) {
        // notifyDataSetChanged makes the list widget call getCount and getView again, and both of
        // them read this field.
        this.productOrderList = productOrderList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This counts the field that updateView replaces, not the list given to the superclass.
        return productOrderList.size();
    }

    public static class ViewHolder {
        private TextView productName;
        private ImageView productImageView;
        private TextView color;
        private TextView texture;
        private TextView standard;
        private TextView totalPrice;
        private TextView count;

    }
}
