/*
 * Draws a horizontal order-progress track of nodeNum steps, each made of a point, a caption and
 * lines joining it to its neighbours. Binding sets a fixed caption for positions 0 to 3 and hides
 * the outer half-lines at both ends, so the track starts and stops at the first and last point.
 * setCurrentNode stores a step index and rebinds every row.
 */
package com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;

public class FlowPathAdapter extends RecyclerView.Adapter<FlowPathAdapter.HorizontalVh> {

    private Context context;
    private int nodeNum = 0;
    private int currentNode = 3;

    public FlowPathAdapter(Context context, int nodeNum) {
        this.context = context;
        this.nodeNum = nodeNum;
    }

    @Override
    public HorizontalVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_flowpath, null, false);
        return new HorizontalVh(view);
    }

    @Override
    public void onBindViewHolder(HorizontalVh holder, int position) {

        //设置节点值

        if (position == 0) {
            holder.flowpath.setText("提交订单");
        } else if (position == 1) {
            holder.flowpath.setText("买家付款");
        } else if (position == 2) {
            holder.flowpath.setText("商家发货");
        } else if (position == 3) {
            holder.flowpath.setText("确认收货");
        }

        // Both lines are reset to visible first because holders are reused; without the reset, a
        // row once bound as an end would keep its hidden line.
        holder.lineLeft.setVisibility(View.VISIBLE);
        holder.lineRight.setVisibility(View.VISIBLE);
        if (position == 0)
        {
            holder.lineLeft.setVisibility(View.INVISIBLE);
        }

        // With nodeNum 4, position 3 hides its right line; with nodeNum 1, the single row hides
        // both lines.
        if (position == nodeNum - 1) holder.lineRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return nodeNum;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
        notifyDataSetChanged();
    }


    class HorizontalVh extends RecyclerView.ViewHolder {
        private ImageView point;
        private View lineLeft;
        private View lineRight;
        private TextView flowpath;

        public HorizontalVh(View itemView) {
            super(itemView);
            point = (ImageView) itemView.findViewById(R.id.point);
            lineLeft = itemView.findViewById(R.id.line_left);
            lineRight = itemView.findViewById(R.id.line_right);
            flowpath = (TextView) itemView.findViewById(R.id.flowpath);
        }
    }
}
