/*
 * Pairs an int with a string in public fields set by the constructor.
 */
package com.sellavio.sceneGuide.ui.entities;

/**
 * 表情：图标资源与表情字符
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
