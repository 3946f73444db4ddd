/*
 * Vertical letter index bar that draws each entry of words in an equal-height slot and highlights
 * the slot at touchIndex with a filled circle and white text. onMeasure splits the measured height
 * into slots, onDraw lays out and paints them, and onTouchEvent maps the finger's y to a slot,
 * updates touchIndex, notifies the listener and redraws. setTouchIndex moves the highlight from
 * outside, for example while a list scrolls, without notifying the listener. Touch handling
 * depends on itemHeight, so it does nothing until a measure pass has run.
 */
package com.sellavio.sceneGuide.ui.util.AlphabeticIndexWidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 A-Z 与 #，按下或滑动时回调所触字母
 */
public class WordsNavigation extends View {

    /**
     * Slot height is derived from words.length in onMeasure, so replacing this array needs a new
     * measure pass before drawing and touch mapping match it.
     */
    public String[] words = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint wordsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemWidth;
    private int itemHeight;
    /**
     * Starts at 0, so the first entry is highlighted before any touch or setTouchIndex call.
     */
    private int touchIndex = 0;
    private onWordsChangeListener listener;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordsPaint.setColor(Color.parseColor("#666666"));
        // 12 scaled pixels, so the text follows the user's font-size setting.
        wordsPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        bgPaint.setColor(Color.parseColor("#1DB0F4"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        itemWidth = getMeasuredWidth();
        // Integer division leaves the remainder unused at the bottom; a 550 px view gives 550 / 27
        // = 20 px per slot, and the last 10 px belong to no slot.
        itemHeight = getMeasuredHeight() / words.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        for (int i = 0; i < words.length; i++) {
            if (i == touchIndex) {
                // The circle is centred in slot i with a radius of half the smaller side, so it
                // stays inside the slot when the bar is narrow.
                canvas.drawCircle(itemWidth / 2f, itemHeight / 2f + i * itemHeight, Math.min(itemWidth, itemHeight) / 2f, bgPaint);
                wordsPaint.setColor(Color.WHITE);
            } else {
                wordsPaint.setColor(Color.parseColor("#666666"));
            }
            // Measures only the first character, so entries must be one character long or the
            // centring is off.
            wordsPaint.getTextBounds(words[i], 0, 1, rect);
            float x = (itemWidth - rect.width()) / 2f;
            // The baseline sits half the text height below the slot centre, which centres the
            // glyph vertically; a 20 px slot and 9 px text at i = 2 give y = 10 + 4.5 + 40 = 54.5.
            float y = itemHeight / 2f + rect.height() / 2f + i * itemHeight;
            canvas.drawText(words[i], x, y, wordsPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Guards against division by zero before the first measure pass.
                if (itemHeight > 0) {
                    // The cast truncates toward zero: y = 105 with 20 px slots gives 5, which is
                    // "F", and y = -15 also gives 0, so a touch just above the top selects "A".
                    int index = (int) (event.getY() / itemHeight);
                    // Firing only on a change keeps the listener from being called again while the
                    // finger stays in one slot.
                    if (index >= 0 && index < words.length && index != touchIndex) {
                        touchIndex = index;
                        if (listener != null) {
                            listener.wordsChange(words[touchIndex]);
                        }
                        invalidate();
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the following ACTION_MOVE
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel are consumed without change, so the highlight stays on the
                // last slot touched.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 列表滚动时高亮对应字母
     */
    public void setTouchIndex(String word) {
        // An unknown or null word matches nothing and leaves the highlight where it was; the
        // listener is not called from here.
        for (int i = 0; i < words.length; i++) {
            if (words[i].equals(word)) {
                touchIndex = i;
                invalidate();
                return;
            }
        }
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the touched entry's text, one call per slot change.
     */
    public interface onWordsChangeListener {
        void wordsChange(String words);
    }
}
