/*
 * Shows a list of text labels as tappable rows, each with a check image, and records which labels
 * are chosen in a list the caller owns. Binding reads that shared list to pick each row's image.
 * Each tap adds or removes the row's label in that list and redraws only that row's image, so the
 * caller sees the selection directly without any callback.
 */
package com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists selectable labels. strlist is shared with the caller and collects the labels of selected
 * rows.
 */
public class AddClientInfoAdapter extends RecyclerView.Adapter<AddClientInfoAdapter.HorizontalVh> {

    private Context context;
    public List<String> list = new ArrayList<>();
    /**
     * Selection is kept by label value, not by index, so two rows with equal text share one
     * selected state; contains and remove match by equals, and remove drops only the first match.
     */
    public List<String> strlist;

    public AddClientInfoAdapter(Context context, List<String> list, List<String> strlist) {
        this.context = context;
        this.list = list;
        this.strlist = strlist;
    }

    @Override
    public HorizontalVh onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the row's root in the XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.time_addclientinfo, null, false);
        return new HorizontalVh(view);
    }

    @Override
    public void onBindViewHolder(final HorizontalVh holder, final int position) {
        holder.name.setText(list.get(position));
        // The image is chosen from the shared list on every bind, so recycled rows show the right
        // state; for example, a label already in strlist when the adapter is built appears
        // selected.
        holder.choiceImageView.setImageResource(strlist.contains(list.get(position))
                ? R.drawable.shoppingcart_button_selected
                : R.drawable.shoppingcart_button_noselected);
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap selects the row's label once; tapping it again deselects it.
                if (strlist.contains(list.get(position))) {
                    strlist.remove(list.get(position));
                    holder.choiceImageView.setImageResource(R.drawable.shoppingcart_button_noselected);
                } else {
                    strlist.add(list.get(position));
                    holder.choiceImageView.setImageResource(R.drawable.shoppingcart_button_selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HorizontalVh extends RecyclerView.ViewHolder {
        private TextView name;
        private RelativeLayout clickLayout;
        private ImageView choiceImageView;

        public HorizontalVh(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            choiceImageView = itemView.findViewById(R.id.choiceImageView);
            clickLayout = itemView.findViewById(R.id.clickLayout);
        }
    }
}
