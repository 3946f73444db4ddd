// Stand-in for XhsEmoticonsKeyboard's FuncLayout (library not served here): the panel under the input
// bar that holds function views (emoticons, apps) by key, shows one at a time, and tells listeners
// when it pops up (with its height) or closes.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends FrameLayout {
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private int mCurrentKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        mFuncViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentFuncKey() {
        return isShown() ? mCurrentKey : Integer.MIN_VALUE;
    }

    /**
     * Takes only the key, while the library's toggleFuncView also takes whether the soft keyboard
     * is up and an EditText, and hides or shows that keyboard to swap with the panel; nothing here
     * touches the keyboard.
     */
    public void toggleFuncView(int key) {
        if (getVisibility() == VISIBLE && mCurrentKey == key) {
            hideAllFuncView();
        } else {
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : mListeners) {
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(GONE);
        }
        mCurrentKey = Integer.MIN_VALUE;
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener listener : mListeners) {
                listener.OnFuncClose();
            }
        }
    }
}
