package com.sellavio.sceneGuide.mvp.views.videoeditor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.mvp.views.videoeditor.model.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim strip: one thumbnail of itemW pixels wide per extracted frame, in arrival order.
 */
public class TrimVideoAdapter extends RecyclerView.Adapter<TrimVideoAdapter.EditViewHolder> {
    private final List<VideoEditInfo> lists = new ArrayList<>();
    private final Context context;
    private final int itemW;

    public TrimVideoAdapter(Context context, int itemW) {
        this.context = context;
        this.itemW = itemW;
    }

    @Override
    public EditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(itemW, ViewGroup.LayoutParams.MATCH_PARENT));
        return new EditViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(EditViewHolder holder, int position) {
        Glide.with(context).load("file://" + lists.get(position).getPath()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        lists.add(info);
        notifyItemInserted(lists.size() - 1);
    }

    static final class EditViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;

        EditViewHolder(ImageView itemView) {
            super(itemView);
            img = itemView;
        }
    }
}
