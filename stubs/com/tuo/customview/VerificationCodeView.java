// Stand-in for VerificationCodeView (library not served here): a numeric code entry field whose
// typed code getInputContent returns.
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class VerificationCodeView extends FrameLayout {
    private static final int CODE_LENGTH = 6;
    private final EditText mEditText;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setLetterSpacing(0.5f);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }
}
