/*
 * Binds a list of seller remarks to rows that show the remark text and the time it was created.
 * getView reuses rows through a ViewHolder kept as the view tag, then fills both text views from
 * the current OrderDetailByOrderIDVO. updateView replaces the list read by getView and getCount
 * and asks for a redraw.
 */
package com.sellavio.sceneGuide.ui.adapter.indentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.OrderDetailByOrderIDVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;

import java.util.List;

import org.xutils.x;

public class SellerRemarkAdapter extends ArrayAdapter<OrderDetailByOrderIDVO> {

    private int resourceId;
    private Context context;
    /**
     * getView and getCount read this field, and updateView swaps it without passing the new list
     * to the superclass.
     */
    private List<OrderDetailByOrderIDVO> orderDeliverList;

    public SellerRemarkAdapter(Context context, int resourceId, List<OrderDetailByOrderIDVO> orderDeliverList) {
        super(context, resourceId, orderDeliverList);
        this.resourceId = resourceId;
        this.context = context;
        this.orderDeliverList = orderDeliverList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            //convertview为空，就把view布局加进去，并且创建一个ViewHolder，然后调用setTag()放到view当中
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.sellerremarkTextView = (TextView) view.findViewById(R.id.sellerremarkTextView);
            viewHolder.timeTextView = (TextView) view.findViewById(R.id.timeTextView);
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
        OrderDetailByOrderIDVO orderDetailByOrderIDVO = orderDeliverList.get(position);
        // A null entry skips binding. Each text view is also checked for null, so a layout without
        // one of the ids simply leaves that part out.
        if (orderDetailByOrderIDVO != null) {
            if (viewHolder.sellerremarkTextView != null) {
                viewHolder.sellerremarkTextView.setText(orderDetailByOrderIDVO.getRemark());
            }
            if (viewHolder.timeTextView != null) {
                // The creation time goes through Long.valueOf and is then formatted by DateUtil
                // with "yyyy-MM-dd HH:mm:ss", a 24-hour timestamp that includes seconds.
                viewHolder.timeTextView.setText(DateUtil.getFormatDateString(Long.valueOf(orderDetailByOrderIDVO.getCreatedDateTime()), "yyyy-MM-dd HH:mm:ss"));
            }
        }
        return view;
    }


    /**
     * 重新刷新列表
     */
    public void updateView(List<OrderDetailByOrderIDVO> orderDeliverList) {
        this.orderDeliverList = orderDeliverList;
        // notifyDataSetChanged makes the list widget call getCount and getView again, and both
        // read the replaced field.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This counts the adapter's own field, so the row count follows the list passed to
        // updateView.
        return orderDeliverList.size();
    }

    public static class ViewHolder {
        private TextView sellerremarkTextView;
        private TextView timeTextView;

    }
}
