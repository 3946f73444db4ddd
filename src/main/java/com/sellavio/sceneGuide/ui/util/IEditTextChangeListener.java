/*
 * Callback that reports whether every watched input field has content.
 */
package com.sellavio.sceneGuide.ui.util;

/**
 * 输入框是否都已填写的回调
 */
public interface IEditTextChangeListener {
    void textChange(boolean hasContent);
}
