/*
 * Builds a horizontal row of two equal-width text items, camera and album. Tapping an item posts
 * its event name through RxBusUtil's default bus, leaving the action to whoever listens for that
 * string.
 */
package com.sellavio.sceneGuide.ui.util.emoji;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

/**
 * 聊天输入栏的"更多"面板：拍照、相册。点击后经 RxBus 通知聊天界面
 * （"showCameraAction" / "showAlbumAction"）。
 */
public class SimpleUserDefAppsGridView extends LinearLayout {

    public SimpleUserDefAppsGridView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = DensityUtil.convertDIP2PX(context, 16);
        setPadding(pad, pad, pad, pad);
        addApp(context, "拍照", "showCameraAction");
        addApp(context, "相册", "showAlbumAction");
    }

    private void addApp(Context context, String title, final String event) {
        TextView item = new TextView(context);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        int pad = DensityUtil.convertDIP2PX(context, 12);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> RxBusUtil.getDefault().post(event));
        // Width 0 with weight 1 splits the row evenly among the items.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
