// Stand-in for ExpandableTextView (library not served here): a TextView showing its content folded to
// a few lines; a tap unfolds or folds it.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int FOLDED_LINES = 4;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFold();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyFold();
            }
        });
    }

    /** Folding happens at once either way: there is no animation to turn off. */
    public void setmNeedAnimation(boolean needAnimation) {
    }

    public void setContent(String content) {
        setText(content);
    }

    private void applyFold() {
        setMaxLines(mExpanded ? Integer.MAX_VALUE : FOLDED_LINES);
        setEllipsize(mExpanded ? null : TextUtils.TruncateAt.END);
    }
}
