/*
 * Shows playback progress by sliding a row of video thumbnails left past the screen center.
 * addImageView fills an inner horizontal LinearLayout, and onMeasure turns the measured width into
 * the allowed X range. togglePlayVideo runs a Runnable on the main-thread Handler that repeatedly
 * calls setX, converts the new position into a play time and reports it to the PlayStateListener.
 * Thumbnails must be added and the view measured before playback, because the range comes from the
 * measured width.
 */
package com.sellavio.sceneGuide.mvp.views.videoPreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellavio.sceneGuide.ui.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoEditProgressViewHor extends RelativeLayout {
    private String TAG = VideoEditProgressViewHor.class.getSimpleName();
        private List<BaseImageView> baseImageViews;
        private boolean playState;
        private int videoEditProgressWidth;
        private float startX;
        private float toX;
        private int minScrollWidth;
        private int maxScrollWidth;
        /**
         * Clip length in milliseconds; togglePlayVideo uses its whole seconds to choose the scroll
         * step and delay.
         */
        private long totalTime = 15 * 1000;
        private long currentTime = 0;
        private Handler handler = new Handler(Looper.getMainLooper());
        private Context context;
        private LinearLayout imageList;
        private List<View> selectedTimeView = new ArrayList<>();
        private long startTime = 0;
        private long endTime = 1;
        private int screenWidth;
        private int screenHeight;


        public VideoEditProgressViewHor(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            initView(context, attrs);
        }


        private void initView(Context context, AttributeSet attrs) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            imageList = new LinearLayout(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageList.setOrientation(LinearLayout.HORIZONTAL);
            imageList.setGravity(Gravity.CENTER_VERTICAL);
            addView(imageList, layoutParams);
        }

        public void addImageView(List<Bitmap> bitmaps) {
            if (imageList != null) {
                //获取image的宽度占屏幕的1/8
                int imageWidth = (screenWidth) / 8;
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                imageList.setLayoutParams(layoutParams);

                for (Bitmap bitmap : bitmaps) {
                    ImageView imageView = new ImageView(context);
                    // Each thumbnail is one eighth of the screen wide, e.g. 135 px on a 1080 px
                    // screen, so eight thumbnails span one screen; the height is fixed at 60 dp.
                    LayoutParams params = new LayoutParams(imageWidth, DisplayUtil.dipToPx(60));
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    imageView.setImageBitmap(bitmap);

                    imageList.addView(imageView);
                }
            }
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // At maxScrollWidth the left edge sits at screen center, which is time 0; at
            // minScrollWidth the right edge does. Example: a 1080 px screen and a 1350 px view
            // give 540 and -810.
            minScrollWidth = screenWidth/ 2 - getMeasuredWidth();
            maxScrollWidth = screenWidth / 2;
            videoEditProgressWidth = getMeasuredWidth();
        }

        public void togglePlayVideo(boolean playState, List<BaseImageView> baseImageViews) {
            this.playState = playState;
            this.baseImageViews = baseImageViews;

            // Truncated to whole seconds; anything under 1000 ms gives 0, and the method returns
            // before scheduling a scroll.
            int perTotalTime = (int) (totalTime / 1000);
            Log.e(TAG, "perTotalTime:" + perTotalTime);
            if (perTotalTime == 0) {
                return;
            }
            final long delay;
            float perX;

            // Step is pixels per tick. With a 1080 px screen and 20 s, 1080/160 = 6.75 px every
            // 108 ms. At 16 s or less the divisor is fixed at 20 and the step truncated, so 6 px
            // every 100 ms.
            if (perTotalTime > 18) {

                perX = (float) screenWidth / (8 * perTotalTime);
                delay = (long) 108;

            } else if (perTotalTime > 16) {

                perX = (float) screenWidth / (8 * perTotalTime);
                delay = (long) 125;

            }else {

                perX = (screenWidth) / (8 *20);
                delay = 100;

            }

            final float perScrollLength = perX;

            // The first tick moves four steps left of the current position; later ticks move one
            // step each.
            toX = getX() - perScrollLength*4;
            // Clears any earlier loop, which is how a pause takes effect: the Runnable tests the
            // captured playState parameter, so a loop started with true never sees a later false.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (toX >= minScrollWidth && playState) {
                        setX(toX);
                        // currentTime here was computed on the previous tick, before this setX, so
                        // the reported time trails the strip by one step.
                        if (playStateListener != null) {
                            Log.d("更新进度条", "1");
                            playStateListener.videoProgressUpdateHor(currentTime, true);
                        }
                        // Linear map of position to time, where getX() of screenWidth/2 gives 0.
                        // Example: a 1080 px screen, a 1350 px view and 15000 ms total, with
                        // getX() of -135, give 15000*675/1350 = 7500 ms.
                        currentTime = (long) (totalTime * (  screenWidth /2  - getX() ) / getMeasuredWidth());
                        toX -= perScrollLength;
                        // Past the end the strip returns to time 0 at center, and listeners get 0
                        // and a stop; toX stays below the minimum, so the reposted tick ends the
                        // loop.
                        if (toX < minScrollWidth) {
                            setX(maxScrollWidth);
                            if (playStateListener != null) {
                                Log.d("更新进度条", "2");
                                playStateListener.videoProgressUpdateHor(0L, false);
                                playStateListener.playStateChangeHor(false);
                            }
                        }
                        handler.postDelayed(this, delay);
                    }
                }
            });

        }

        PlayStateListener playStateListener;

        public void setPlayStateListenerHor(PlayStateListener playStateListener) {
            this.playStateListener = playStateListener;
        }

        public void setTotalTimeHor(int totalTime){
            this.totalTime = totalTime;
        }

        /**
         * 获取开始时间
         *
         * @return
         */
        public long getStartTimeHor() {
            return startTime;
        }

        /**
         * 获取结束的时间
         *
         * @return
         */
        public long getEndTimeHor() {
            return endTime;
        }

        /**
         * 获取当前时间
         *
         * @return
         */
        public long getCurrentTimeHor() {
            return currentTime;
        }

        /**
         * videoProgressUpdateHor carries the time in milliseconds with true while scrolling, then
         * 0 with false at the end, followed by playStateChangeHor(false).
         */
        public interface PlayStateListener {
            void playStateChangeHor(boolean playState);

            void selectTimeChangeHor(long startTime, long endTime);

            void videoProgressUpdateHor(long currentPlayTime, boolean playStatus);
        }

}
