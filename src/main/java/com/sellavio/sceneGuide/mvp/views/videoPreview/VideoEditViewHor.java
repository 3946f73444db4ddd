/*
 * Wraps the thumbnail progress strip in an inflated layout with current-time and total-time labels
 * and a play/pause icon. It registers itself as the strip's PlayStateListener, updates the labels
 * and icon from the strip's callbacks, and passes those callbacks on to an
 * OnSelectTimeChangeListener. videoPlay flips the play flag from outside, and playStateChangeHor
 * is how the strip reports reaching its end, so both paths keep isVideoPlaying and the icon in
 * step. setTotalTime and addImageView give the strip its duration and size before play.
 */
package com.sellavio.sceneGuide.mvp.views.videoPreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoEditViewHor extends RelativeLayout implements VideoEditProgressViewHor.PlayStateListener {
    private String TAG = VideoEditViewHor.class.getSimpleName();
    private LinearLayout rlCurrentLayout;
    private int viewHeight;
    private int viewWidth;
    private ImageView ivCenter, bigiconPlay;
    private LinearLayout llPlayVideoView;
    private int screenWidth;
    private int screenHeight;

    public VideoEditProgressViewHor videoEditProgressView;
    private TextView tvCurrentTime;
    ArrayList<BaseImageView> baseImageViews;
    /**
     * Drives the play icon; flipped by videoPlay and overwritten by the strip's end-of-play
     * callback.
     */
    public boolean isVideoPlaying = false;
    private TextView tvTotalTime;
    private ArrayList<View> mViews = new ArrayList<>();
    private Context context;

    public VideoEditViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }



    private void initView(Context context, AttributeSet attrs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        LogUtil.Log("屏幕宽高" + screenWidth + "===="+ screenHeight);
        rlCurrentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.rl_current_layout_hor, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(rlCurrentLayout, layoutParams);


        tvTotalTime = (TextView) rlCurrentLayout.findViewById(R.id.tv_totalTime);
        tvCurrentTime = (TextView) rlCurrentLayout.findViewById(R.id.tv_currentTime);
        tvCurrentTime.setText(RegexpUtils.formatTime(0));

        //获取图片列表视图
        videoEditProgressView = (VideoEditProgressViewHor) rlCurrentLayout.findViewById(R.id.videoEditProgressView);
        bigiconPlay = (ImageView) rlCurrentLayout.findViewById(R.id.bigicon_play);
        ivCenter = (ImageView) rlCurrentLayout.findViewById(R.id.bigicon_center);
        // Without this registration, neither the time label nor the outer listener receives
        // progress.
        videoEditProgressView.setPlayStateListenerHor(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The names are crossed: viewWidth holds this view's measured height and viewHeight the
        // strip's measured width, and onLayout uses them in that sense.
        viewWidth = getMeasuredHeight();
        viewHeight = videoEditProgressView.getMeasuredWidth();
        LogUtil.Log("屏幕view宽高-------" + viewWidth + "===="+ viewHeight );

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Replaces the strip's position from the XML layout: its left edge goes at half the screen
        // height, its width equals its own measured width, and its height equals this view's.
        videoEditProgressView.layout(screenHeight/2, 0, screenHeight/2 + viewHeight, viewWidth);
    }

    public void addImageView(List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            // Total strip length at screenWidth/8 per thumbnail, e.g. 10 bitmaps on a 1080 px
            // screen give 1350; it is set as the params' height while the width matches the
            // parent. An empty list gives 0, and a null list is ignored.
            int width = screenWidth * bitmaps.size() / 8;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width);
            videoEditProgressView.setLayoutParams(params);
            LogUtil.Log("屏幕view宽高------》" + params.width + "===="+ params.height );
            videoEditProgressView.addImageView(bitmaps);
        }
    }

    public void videoPlay(ArrayList<BaseImageView> baseImageViews) {
        this.baseImageViews = baseImageViews;
        Log.d("播放状态", isVideoPlaying + "");
        // Toggles rather than sets: each call reverses isVideoPlaying and swaps the icon, and the
        // outer listener hears of it before the strip starts or stops scrolling.
        if (isVideoPlaying) {
            isVideoPlaying = false;
            bigiconPlay.setImageResource(R.drawable.camera_play);
        } else {
            isVideoPlaying = true;
            bigiconPlay.setImageResource(R.drawable.bigicon_timeout_small);
        }
        if (onSelectTimeChangeListener != null) {
            onSelectTimeChangeListener.playChangeHor(isVideoPlaying);
        }

        videoEditProgressView.togglePlayVideo(isVideoPlaying, baseImageViews);

    }

    @Override
    public void playStateChangeHor(boolean playState) {
        // Called by the strip when it passes its end; only the stop case is passed on, since a
        // start is already announced by videoPlay.
        isVideoPlaying = playState;
        Log.d("播放完成", "2");
        if (isVideoPlaying) {
            bigiconPlay.setImageResource(R.drawable.bigicon_timeout_small);
        } else {
            bigiconPlay.setImageResource(R.drawable.camera_play);

            if (onSelectTimeChangeListener != null) {
                onSelectTimeChangeListener.playChangeHor(false);
            }
        }

    }


    /**
     * 设置时间
     *
     * @param totalTime
     */
    public void setTotalTime(int totalTime) {
        // totalTime is in milliseconds, because the strip divides it by 1000; the label and the
        // strip are each updated only if present.
        if (tvTotalTime != null) {
            tvTotalTime.setText(RegexpUtils.formatTime(totalTime));
        }
        if (videoEditProgressView != null) {
            videoEditProgressView.setTotalTimeHor(totalTime);
        }
    }


    public OnSelectTimeChangeListener onSelectTimeChangeListener;

    /**
     * 设置时间改变的监听
     *
     * @param onSelectTimeChangeListener
     */
    public void setOnSelectTimeChangeListener(OnSelectTimeChangeListener onSelectTimeChangeListener) {
        this.onSelectTimeChangeListener = onSelectTimeChangeListener;
    }


    @Override
    public void selectTimeChangeHor(long startTime, long endTime) {
        if (onSelectTimeChangeListener != null) {
            onSelectTimeChangeListener.selectTimeChangeHor(startTime, endTime);
        }
    }

    @Override
    public void videoProgressUpdateHor(long currentPlayTime, boolean playStatus) {
        // Called from the strip's main-thread Handler loop, so the label can be set directly; the
        // time is passed on unchanged.
        if (tvCurrentTime != null) {
            Log.e(TAG, "进度更新水平");
            tvCurrentTime.setText(RegexpUtils.formatTime(currentPlayTime));
        }
        if (onSelectTimeChangeListener != null) {
            onSelectTimeChangeListener.videoProgressUpdateHor(currentPlayTime, playStatus);
        }
    }


    /**
     * playChangeHor receives each toggle from videoPlay and a false when the strip reaches its
     * end; the other two methods mirror the strip's callbacks.
     */
    public interface OnSelectTimeChangeListener {
        void selectTimeChangeHor(long startTime, long endTime);

        void videoProgressUpdateHor(long currentPlayTime, boolean playStatus);

        void playChangeHor(boolean play);
    }

}
