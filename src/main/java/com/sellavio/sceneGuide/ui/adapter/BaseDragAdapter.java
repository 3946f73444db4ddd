/*
 * Base RecyclerView adapter that builds one LayoutInflater from the constructor's context and
 * obliges subclasses to accept replacement product, scene and scheme lists.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ScencektVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;

import java.util.List;

/**
 * 这个类的作用：拖动Item的适配器需要实现这个类
 */
public abstract class BaseDragAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public BaseDragAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Every subclass must implement all three notify methods, even one that shows a single kind of
     * data.
     */
    public abstract void notifyProductDataSetChanged(List<ProductNewVO> data);

    public abstract void notifyScenceDataSetChanged(List<ScencektVO> data);
    public abstract void notifySchemeDataSetChanged(List<SchemeStoreVO> data);
}
