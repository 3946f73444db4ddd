/*
 * Binding setter for the TopLayout title: it finds the bar's title TextView by id, sets the text
 * and makes it visible, so any bound value, null included, shows the title.
 */
package com.sellavio.sceneGuide.mvvm.binding.viewadapter.toplayout;

import android.view.View;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

/**
 * Title text of the TopLayout bar.
 */
public class ViewAdapter {
    public static void setTextContent(TopLayout topLayout, String text) {
        TextView title = topLayout.findViewById(R.id.title);
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }
}
