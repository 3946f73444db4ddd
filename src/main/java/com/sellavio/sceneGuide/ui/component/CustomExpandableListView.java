/*
 * Makes an ExpandableListView measure to the full height of its content, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 自定义ExpandableListView
 * 解决ScrollView嵌套子View一些问题
 */

public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Replaces the height spec with AT_MOST and a very large bound, so the list reports the whole
     * height of its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //定义大小
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        //将测量模式设置为wrap_content
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


}
