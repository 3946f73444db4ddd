// Stand-in for com.androidkun.xtablayout.XTabLayout (XTabLayout 1.1.x, not served here): a row of
// tabs (text or a custom view) in a horizontal scroll view; a tap selects a tab, the selected tab
// is marked selected and underlined, listeners hear of (re)selection, and setupWithViewPager keeps
// the tabs and a ViewPager's pages in step (a listener set afterwards replaces its tab-to-page one).
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private int mTabGravity = GRAVITY_FILL;
    private ColorStateList mTabTextColors;
    private OnTabSelectedListener mOnTabSelectedListener;
    private ViewPager mViewPager;
    private OnTabSelectedListener mPagerTabListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No xTab* XML attributes are read from attrs in this stub, so mode, gravity, colours and
     * indicator size keep the code defaults; the real XTabLayout takes them from the layout XML.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mTabStrip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            mIndicatorPaint.setColor(accent.data);
        } else {
            mIndicatorPaint.setColor(0xFF000000);
        }
        setWillNotDraw(false);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, createLayoutParamsForTabs());
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.getPosition() : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
        mPagerTabListener = null;
    }

    public void setTabMode(int mode) {
        if (mode != mMode) {
            mMode = mode;
            updateTabViews();
        }
    }

    public void setTabGravity(int gravity) {
        if (gravity != mTabGravity) {
            mTabGravity = gravity;
            updateTabViews();
        }
    }

    public int getTabGravity() {
        return mTabGravity;
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mTabTextColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedColor, normalColor});
        // Text colours and the indicator colour are set separately in the real XTabLayout, but
        // this stub also paints the underline in the selected text colour.
        mIndicatorPaint.setColor(selectedColor);
        for (Tab tab : mTabs) {
            tab.mView.update();
        }
        invalidate();
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            mPagerTabListener = null;
            return;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // Only onPageSelected is handled here, so the underline jumps once a page settles; the
        // real XTabLayout also follows onPageScrolled and slides the indicator during a swipe.
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelectedTab) {
                    selectTab(tab);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mPagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        removeAllTabs();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        if (count > 0) {
            Tab current = getTabAt(viewPager.getCurrentItem());
            selectTab(current != null ? current : getTabAt(0));
        }
    }

    void selectTab(Tab tab) {
        final Tab currentTab = mSelectedTab;
        if (currentTab == tab) {
            if (currentTab != null) {
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabReselected(currentTab);
                }
                if (mPagerTabListener != null) {
                    mPagerTabListener.onTabReselected(currentTab);
                }
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (tab != null) {
            scrollToTab(tab);
        }
        invalidate();
        if (currentTab != null) {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabUnselected(currentTab);
            }
            if (mPagerTabListener != null) {
                mPagerTabListener.onTabUnselected(currentTab);
            }
        }
        if (tab != null) {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabSelected(tab);
            }
            if (mPagerTabListener != null) {
                mPagerTabListener.onTabSelected(tab);
            }
        }
    }

    private void scrollToTab(Tab tab) {
        final View view = tab.mView;
        if (view.getWidth() > 0) {
            smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        }
    }

    private LinearLayout.LayoutParams createLayoutParamsForTabs() {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mMode == MODE_FIXED && mTabGravity == GRAVITY_FILL) {
            lp.width = 0;
            lp.weight = 1;
        }
        return lp;
    }

    private void updateTabViews() {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setLayoutParams(createLayoutParamsForTabs());
        }
        mTabStrip.setGravity(mMode == MODE_FIXED && mTabGravity == GRAVITY_CENTER
                ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectedTab != null && mSelectedTab.mView.getWidth() > 0) {
            final View view = mSelectedTab.mView;
            canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private final XTabLayout mParent;
        private final TabView mView;
        private CharSequence mText;
        private View mCustomView;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            mView = new TabView(parent.getContext(), this);
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(mView.getContext()).inflate(layoutResId, mView, false));
        }

        public View getCustomView() {
            return mCustomView;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent.getSelectedTabPosition() == mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    /** The view of one tab: its custom view, or a text view showing the tab text. */
    static class TabView extends LinearLayout {
        private final Tab mTab;
        private TextView mTextView;
        private View mShownCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setClickable(true);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        void update() {
            final View custom = mTab.mCustomView;
            if (custom != mShownCustomView) {
                if (mShownCustomView != null) {
                    removeView(mShownCustomView);
                }
                if (custom != null) {
                    final ViewParent parent = custom.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(custom);
                    }
                    addView(custom);
                }
                mShownCustomView = custom;
            }
            if (custom != null) {
                if (mTextView != null) {
                    mTextView.setVisibility(GONE);
                }
                return;
            }
            if (mTextView == null) {
                // A plain TextView with the default text size and style, unlike the real
                // XTabLayout, which styles tab text from its attributes, including a separate
                // selected text size.
                mTextView = new TextView(getContext());
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setMaxLines(1);
                addView(mTextView);
            }
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(mTab.mText);
            final XTabLayout parent = mTab.mParent;
            if (parent.mTabTextColors != null) {
                mTextView.setTextColor(parent.mTabTextColors);
            }
        }
    }
}
