/*
 * Watches a set of input fields and, after each text change, reports to the shared listener
 * whether all of them have non-blank text. Set the listener, then create a textChangeListener and
 * pass the fields to addAllEditText.
 */
package com.sellavio.sceneGuide.ui.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 监听多个输入框，全部有内容时通过 IEditTextChangeListener 回调 true
 */
public class WorksSizeCheckUtil {

    /**
     * Static and shared, so every textChangeListener reports to the listener set last.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private final View button;
        private EditText[] editTexts;

        public textChangeListener(View button) {
            this.button = button;
        }

        /**
         * Adds a watcher to each field passed; returns this so calls can be chained.
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            initEditListener();
            return this;
        }

        private void initEditListener() {
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new TextChange());
            }
        }

        /**
         * Whitespace-only text counts as empty; an empty set of fields gives true.
         */
        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
            return true;
        }

        private class TextChange implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to any field, so the listener may get the same value many
                // times in a row.
                if (mChangeListener != null) {
                    mChangeListener.textChange(checkAllEdit());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }
}
