/*
 * Clickable text span painted blue with no underline; clicking does nothing unless a subclass
 * overrides onClick.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字（协议链接）：蓝色、无下划线，子类重写 onClick
 */
public class WeiBoContentClickableSpan extends ClickableSpan {

    public WeiBoContentClickableSpan(Context context) {
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link color and underline that ClickableSpan would otherwise apply.
        ds.setColor(Color.parseColor("#3A7BD5"));
        ds.setUnderlineText(false);
    }
}
