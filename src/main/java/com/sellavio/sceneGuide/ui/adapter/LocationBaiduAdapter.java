/*
 * List adapter for a place picker. It shows each map search result as a two-line row, name over
 * address, using the platform's simple_list_item_2 layout, and it highlights one chosen row. The
 * owner sets the chosen index, and the adapter handles no clicks itself.
 */
package com.sellavio.sceneGuide.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 地点选择列表的适配器
 */
public class LocationBaiduAdapter {

    /**
     * 周边地点列表：每行是地点名称和地址，选中的一行高亮。
     */
    public static class LocationAdapter extends BaseAdapter {
        private final Context context;
        private final List<PoiInfo> datas;
        /**
         * -1 matches no position, so no row is highlighted until an index is set.
         */
        private int selectItemIndex = -1;

        public LocationAdapter(Context context, List<PoiInfo> datas) {
            this.context = context;
            this.datas = datas;
        }

        /**
         * Only stores the index; the highlight shows when rows are bound again, as after
         * notifyDataSetChanged.
         */
        public void setSelectItemIndex(int selectItemIndex) {
            this.selectItemIndex = selectItemIndex;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list never asks getItem or getView for a row.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list contents change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when the list has no view to recycle.
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            PoiInfo info = datas.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.name);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.address);
            // The background is set on every bind, not only for the chosen row, because a recycled
            // view keeps the colour of the row it showed before.
            convertView.setBackgroundColor(position == selectItemIndex ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
            return convertView;
        }
    }
}
