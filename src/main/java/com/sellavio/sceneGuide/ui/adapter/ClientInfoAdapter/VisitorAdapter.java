/*
 * Supplies nodeNum rows of a timeline layout, each holding a point image and left and right
 * connecting lines. Binding sets nothing on the rows, so each row shows the layout as inflated.
 * setCurrentNode stores a step index and asks the list to rebind all rows.
 */
package com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.HorizontalVh>{

    private Context context;
     /**
      * The row count comes only from this value; 0 yields an empty list.
      */
     private int nodeNum = 0;
     private int currentNode = 1;

    public VisitorAdapter(Context context, int nodeNum) {
        this.context = context;
        this.nodeNum = nodeNum;
    }

    @Override
    public HorizontalVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_line, null, false);
        return new HorizontalVh(view);
    }

    @Override
    public void onBindViewHolder(HorizontalVh holder, int position) {
    }

    @Override
    public int getItemCount() {
        return nodeNum;
    }

    /**
     * notifyDataSetChanged rebinds every visible row rather than a single position.
     */
    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
        notifyDataSetChanged();
    }


    class HorizontalVh extends RecyclerView.ViewHolder {
        private ImageView point;
        private View lineLeft;
        private View lineRight;

        public HorizontalVh(View itemView) {
            super(itemView);
            point = (ImageView) itemView.findViewById(R.id.point);
            lineLeft = itemView.findViewById(R.id.line_left);
            lineRight = itemView.findViewById(R.id.line_right);
        }
    }
}
