/*
 * Supports the emoticon keyboard. A table built once maps each emoji string in
 * DefEmoticons.sEmojiArray to its icon resource. emoticonDisplay walks a Spannable code point by
 * code point and lays an ImageSpan over each match. initEmoticonsEditText reruns that walk after
 * every edit of the input box, and spannableEmoticonFilter runs it once for a TextView.
 * getCommonAdapter fills the emoticon grid with one cell per table entry plus a trailing delete
 * cell, and reports taps to an EmoticonClickListener.
 */
package com.sellavio.sceneGuide.ui.util.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavio.sceneGuide.ui.component.DefEmoticons;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.EmojiBean;
import com.sellavio.sceneGuide.ui.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 表情键盘的公共方法：表情面板适配器、删除键、把文字中的表情字符显示为表情图标
 */
public class SimpleCommonUtils {

    /**
     * Built on first use by getEmojiIcons and then kept for the life of the process; if two
     * entries share an emoji string, the later one's icon wins.
     */
    private static Map<String, Integer> emojiIcons;

    private static Map<String, Integer> getEmojiIcons() {
        if (emojiIcons == null) {
            emojiIcons = new HashMap<>();
            for (EmojiBean bean : DefEmoticons.sEmojiArray) {
                emojiIcons.put(bean.emoji, bean.icon);
            }
        }
        return emojiIcons;
    }

    /**
     * 给 text 中尚未替换的表情字符加上表情图标，图标边长 size
     */
    private static void emoticonDisplay(Context context, Spannable text, int size) {
        // Each key tried is one whole code point (one char, or two for a surrogate pair), so only
        // table strings of exactly one code point match. For "a😀", i=0 tries "a" with count 1,
        // then i=1 tries the pair at 1..3 with count 2, and the loop ends at i=3.
        Map<String, Integer> icons = getEmojiIcons();
        String str = text.toString();
        int i = 0;
        while (i < str.length()) {
            int codePoint = str.codePointAt(i);
            int count = Character.charCount(codePoint);
            Integer icon = icons.get(str.substring(i, i + count));
            // The whole text is rescanned after each edit, so this span check keeps an emoji that
            // already shows an icon from getting a second span stacked on it.
            if (icon != null && text.getSpans(i, i + count, ImageSpan.class).length == 0) {
                Drawable drawable = context.getResources().getDrawable(icon);
                // Icons are square at the text size in pixels, so they line up with the letters
                // around them.
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), i, i + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
    }

    /**
     * 输入框中输入的表情字符显示为表情图标
     */
    public static void initEmoticonsEditText(final EmoticonsEditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                emoticonDisplay(etContent.getContext(), s, (int) etContent.getTextSize());
            }
        });
    }

    /**
     * 删除键：删除光标前一个字符（表情按一个字符删除）
     */
    public static void delClick(EditText editText) {
        // Sends a delete key-down to the EditText, so its own delete handling removes the
        // character before the cursor.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 表情面板适配器：默认表情，最后一格为删除键
     */
    public static BaseAdapter getCommonAdapter(final Context context, final EmoticonClickListener emoticonClickListener) {
        // A cell edge of 44dp and padding of 8dp, converted to pixels once per adapter.
        final int size = DensityUtil.convertDIP2PX(context, 44);
        final int pad = DensityUtil.convertDIP2PX(context, 8);
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for delete: with 20 emoji, positions 0-19 are emoji, 20 is
                // delete, and the count is 21.
                return DefEmoticons.sEmojiArray.length + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no item, so the listener gets null for it, with isDelBtn
                // true.
                return position < DefEmoticons.sEmojiArray.length ? DefEmoticons.sEmojiArray[position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused, so size, padding, image and click listener are
                // all set again below for this position.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setPadding(pad, pad, pad, pad);
                final boolean isDelBtn = position == DefEmoticons.sEmojiArray.length;
                if (isDelBtn) {
                    imageView.setImageResource(android.R.drawable.ic_input_delete);
                } else {
                    imageView.setImageResource(DefEmoticons.sEmojiArray[position].icon);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emoticonClickListener != null) {
                            emoticonClickListener.onEmoticonClick(getItem(position), Constant.EMOTICON_CLICK_TEXT, isDelBtn);
                        }
                    }
                });
                return imageView;
            }
        };
    }

    /**
     * 显示带表情的文字
     */
    public static void spannableEmoticonFilter(TextView tv_content, String content) {
        // Null content shows as empty text.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        emoticonDisplay(tv_content.getContext(), spannable, (int) tv_content.getTextSize());
        tv_content.setText(spannable);
    }
}
