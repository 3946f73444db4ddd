// Stand-in for LSearchView (library not served here): a search bar made of an EditText and a search
// button; showWithAnim makes it visible with a short reveal.
package com.github.onlynight.library.lsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LSearchView extends LinearLayout {
    private final EditText mSearchEdit;
    private final ImageView mSearchButton;

    public LSearchView(Context context) {
        this(context, null);
    }

    public LSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSearchEdit = new EditText(context);
        mSearchEdit.setSingleLine(true);
        mSearchButton = new ImageView(context);
        mSearchButton.setImageResource(android.R.drawable.ic_menu_search);
        addView(mSearchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSearchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getSearchEdit() {
        return mSearchEdit;
    }

    public ImageView getSearchButton() {
        return mSearchButton;
    }

    public void showWithAnim() {
        setVisibility(VISIBLE);
        setPivotX(getWidth());
        setScaleX(0f);
        animate().scaleX(1f).setDuration(250).start();
        mSearchEdit.requestFocus();
    }
}
