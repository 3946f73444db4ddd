/*
 * Shows a read-only list of strings, one text row per entry, in the order of the list passed to
 * the constructor, with no click handling.
 */
package com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;

import java.util.ArrayList;
import java.util.List;

public class EditProfileAdapter extends RecyclerView.Adapter<EditProfileAdapter.HorizontalVh>{

    private Context context;
    public List<String> list = new ArrayList<>();

    public EditProfileAdapter(Context context,List<String> list) {
        this.context = context;
        // The caller's list reference is kept, so later changes to it appear only after the caller
        // notifies the adapter.
        this.list = list;
    }

    @Override
    public HorizontalVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_editprofile, null, false);
        return new HorizontalVh(view);
    }

    @Override
    public void onBindViewHolder(HorizontalVh holder, int position) {
        // Each row's text is the entry at its position, and getItemCount returns the list size, so
        // position stays within range.
        holder.name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HorizontalVh extends RecyclerView.ViewHolder {

        private TextView name;

        public HorizontalVh(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
