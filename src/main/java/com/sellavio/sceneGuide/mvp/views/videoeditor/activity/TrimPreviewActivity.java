/*
 * Previews one local video above a horizontal strip of thumbnails, keeping the strip and playback
 * in step in both directions. GlVideoView hands over its SurfaceTexture, and initMediaPlayer
 * prepares a MediaPlayer and fits the view to the video's aspect ratio. Meanwhile init reads the
 * video length on a new thread, rounds it to whole seconds on the main thread, and initEditVideo
 * starts ExtractFrameWorkThread, whose frames come back through MainHandler into the adapter.
 * During playback a Runnable polls every 100 ms and scrolls the strip; when the user drags the
 * strip, the scroll listener maps the offset back to a time and seeks. totalDx, isSeeking,
 * isComplete, thumbnailsCount, extractW and MAX_CUT_DURATION are the state these paths share.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.videoeditor.adapter.TrimVideoAdapter;
import com.sellavio.sceneGuide.mvp.views.videoeditor.base.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.videoeditor.model.VideoEditInfo;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.ExtractFrameWorkThread;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.ExtractVideoInfoUtil;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.UIUtils;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil;
import com.sellavio.sceneGuide.mvp.views.videoeditor.view.NormalProgressDialog;
import com.sellavio.sceneGuide.mvp.views.videoeditor.view.VideoNewThumbSpacingItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.marvhong.videoeffect.GlVideoView;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.utils.ConfigUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class TrimPreviewActivity extends BaseActivity {

    private static final String TAG = TrimPreviewActivity.class.getSimpleName();

    @BindView(R.id.video_shoot_tip)
    TextView mTvShootTip;
    @BindView(R.id.video_thumb_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_trim_container)
    LinearLayout mLlTrimContainer;
    @BindView(R.id.layout_surface_view)
    RelativeLayout mRlVideo;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private GlVideoView mVideoView;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private TrimVideoAdapter videoEditAdapter;
    private MediaPlayer mMediaPlayer;
    private SurfaceTexture mSurfaceTexture;
    private String mVideoPath;

    private int mMaxWidth;
    /**
     * Thumbnail width is mMaxWidth divided by this, so five thumbnails fill the usable width.
     */
    private static final int MAX_COUNT_RANGE = 5;//seekBar的区域内一共有多少张图片
    private int mOriginalWidth;
    private int mOriginalHeight;
    /**
     * With zero margin, mMaxWidth equals the full screen width.
     */
    private static final int MARGIN = UIUtils.dp2Px(0);

    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private String OutPutFileDirPath;
    private long duration;
    private boolean isSeeking;
    /**
     * Being static and reassigned in init, the value set by one instance is also seen by every
     * other instance of this activity.
     */
    private static long MAX_CUT_DURATION = 10 * 1000L;
    private static final long MIN_CUT_DURATION = 3 * 1000L;//最小剪辑时间3s
    TextView currentTimes;
    public int thumbnailsCount;
    public int extractW;
    public int extractH;
    @BindView(R.id.layout)
    LinearLayout layout;
    private TextView title;
    /**
     * Pixel position along the strip that onScrolled turns into a playback time.
     */
    private int totalDx = 0;
    private View playVidep;
    /**
     * Set when playback reaches the end or a drag lands on the final time; the next tap then
     * restarts from zero.
     */
    private boolean isComplete = false;
    private SuperTextView tv;

    /**
     * This intent carries only the path. init() reads videoDuration with a default of 0, and
     * initEditVideo then takes the video's own length.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, TrimPreviewActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("视频预览");
        tv = topLayout.findViewById(R.id.tv);
        tv.setText("确定");
        tv.setVisibility(View.GONE);
        currentTimes = findViewById(R.id.currentTime);
        currentTimes.setText("视频当前时间"+RegexpUtils.formatTime(0));
        playVidep = findViewById(R.id.l_container);
        playVidep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while playing; otherwise playback restarts from zero after
                // completion, or resumes from the current position.
                if(!mMediaPlayer.isPlaying()) {
                    isSeeking = false;//自动播放
                    if(isComplete) {//从头开始播放
                        //添加提示
                        ToastUtil.showToast(getApplicationContext(),"重头播放",1000);
                        videoStartLoop(); isComplete = false;
                    }else{
                        videoStart();
                    }
                }
            }
        });
        // init VideoTrimmerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth / MAX_COUNT_RANGE);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mVideoView = findViewById(R.id.glsurfaceview);//自定义View
        // Creates the player only once the GL surface exists, because the player needs that
        // texture to draw into.
        mVideoView.init(surfaceTexture -> {
            mSurfaceTexture = surfaceTexture;
            initMediaPlayer(surfaceTexture);
        });

    }

    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface surface = new Surface(surfaceTexture);
            mMediaPlayer.setSurface(surface);
            surface.release();
            mMediaPlayer.setLooping(false);
            // Fits the view inside mRlVideo: e.g. a 1080x1500 container (ratio 0.72) with a
            // 1920x1080 video (1.78) gives 1080x607, and a 720x1280 video (0.5625) gives 843x1500.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //视频自适应
                    ViewGroup.LayoutParams ps = mVideoView.getLayoutParams();
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // 视频宽高比
                    float vRatio = (float) videoWidth / videoHeight;
                    //容器的宽高
                    int toSubtractA = mRlVideo.getWidth();
                    int toSubtractB = mRlVideo.getHeight();
                    //容器的宽高比
                    float sRatio = (float) toSubtractA / toSubtractB;
                    //设置一下大小
                    if (vRatio > sRatio) {
                        ps.width = toSubtractA;
                        ps.height = (int)(toSubtractA / vRatio);
                    } else {
                        ps.width = (int)(toSubtractB * vRatio);
                        ps.height = toSubtractB;
                    }
                    mVideoView.setLayoutParams(ps);//自适应比例
                    mOriginalWidth = videoWidth;
                    mOriginalHeight = videoHeight;
                    Log.e("videoView","videoWidth:"+videoWidth+", videoHeight:"+videoHeight);//视频大小
                    // On completion the 100 ms progress loop is stopped, and isComplete makes the
                    // next tap restart from the beginning.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isComplete = true;
                            handler.removeCallbacks(run);
                        }
                    });
                }
            });
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        mVideoPath = getIntent().getStringExtra("videoPath");
        // This overwrites the 10 s static default. If the extra is missing, it becomes 0 until
        // initEditVideo sets it to the video's length.
        MAX_CUT_DURATION = getIntent().getLongExtra("videoDuration", 0L);
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        mMaxWidth = UIUtils.getScreenWidth() - MARGIN * 2;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                emitter.onNext(mExtractVideoInfoUtil.getVideoLength());
                emitter.onComplete();
            }
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    subscribe(d);
                }

                @Override
                public void onNext(String value) {
                    // The emitted value is not used; the length is read again here and rounded to
                    // whole seconds, e.g. 12480 ms gives 12000 and 12500 ms gives 13000.
                    duration = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
                    duration = new BigDecimal(duration / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;//初始化的时候可能会发生一次精度丢失
                    Log.e(TAG, "视频总时长：" + duration);
                    initEditVideo();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Receives the thumbnails that ExtractFrameWorkThread produces; onDestroy clears its queue.
     */
    private final MainHandler mUIHandler = new MainHandler(this);

    private static class MainHandler extends Handler {

        /**
         * The weak reference lets queued messages outlive the activity without keeping it in
         * memory, and handleMessage drops them once it is gone.
         */
        private final WeakReference<TrimPreviewActivity> mActivity;

        MainHandler(TrimPreviewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimPreviewActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case ExtractFrameWorkThread.MSG_SAVE_SUCCESS:
                    if (activity.videoEditAdapter != null) {
                        // Each MSG_SAVE_SUCCESS carries one VideoEditInfo, which is appended to
                        // the strip.
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initEditVideo() {
        long diffTime = duration;
        // Zero means no duration was passed in, so the whole video becomes the range.
        if (MAX_CUT_DURATION == 0) {
            MAX_CUT_DURATION = duration;
        }
        // Below 15 s there are always 8 thumbnails; otherwise one per 3 s, e.g. 30000 ms gives 10.
        // A 12000 ms video still gets 8.
        if(MAX_CUT_DURATION<15*1000){
            thumbnailsCount = 8;//至少8个缩略图
        }else
            thumbnailsCount = (int) (MAX_CUT_DURATION / MIN_CUT_DURATION);
        // The decoration gets half the window width together with the thumbnail count; the scroll
        // listener adds the same half width when it computes totalDx.
        mRecyclerView.addItemDecoration(
            new VideoNewThumbSpacingItemDecoration(
                (int)(DeviceUtils.getWindowWidth(getApplicationContext())/2.0f), thumbnailsCount));
        Log.d(TAG,"-------thumbnailsCount--->>>>"+thumbnailsCount);
        Log.d(TAG,"-------localMedia.getDuration()--->>>>"+duration);
        OutPutFileDirPath = VideoUtil.getSaveEditThumbnailDir(this);
        //计算一下缩略图的宽高
        extractW = mMaxWidth / MAX_COUNT_RANGE;
        extractH = UIUtils.dp2Px(62);
        // Extracts thumbnailsCount frames across the span from 0 to the full rounded duration,
        // each sized extractW by 62 dp.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(
            extractW, extractH, mUIHandler,
            mVideoPath, OutPutFileDirPath, 0,
            diffTime, thumbnailsCount);
        mExtractFrameWorkThread.start();
        // Integer division truncates, so 12480 ms would show as 12 s.
        mTvShootTip.setText(String.format("已选视频时长 %d s", (MAX_CUT_DURATION / 1000)));
    }

    private void videoProgressUpdate() {
        float scale = mMediaPlayer.getCurrentPosition()/1000f;
        // Rounds the position to whole seconds for display, e.g. 6480 ms shows as 6 s.
        long time = new BigDecimal(scale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;
        currentTimes.setText("视频当前时间"+RegexpUtils.formatTime(time));//getCurrentPosition精度丢失
        float scale1 = MAX_CUT_DURATION/1000f;
        long duration = new BigDecimal(scale1).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;//最大剪辑时间
        int total = extractW * thumbnailsCount;//所有缩略图的总宽度
        int dx = (int)(time * ((total* 1.0) / duration));
        // Pixels per 1% of the range: a 1728 px strip (8 thumbnails of 216 px) over 12000 ms gives
        // 1728/120, truncated to 14 px, and each 100 ms tick scrolls by that amount.
        int size = (int)(total/(duration*1.0/100));//计算1%时长的位移
        Log.d(TAG,"----onProgressUpdate-cp---->>>>>>>当前时长"+mMediaPlayer.getCurrentPosition()+"==="+time+"=====总时长"+duration+"====当前位移"+dx+"====总位移"+total+"===="+size );
        mRecyclerView.scrollBy(size, 0);
    }

    private int getScrollXDistance() {
        // Assumes every item has the first visible item's width: position 3, width 216 and left
        // -50 give 3*216+50 = 698 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "-------newState:>>>>>" + newState
                +"==="+Math.abs(getScrollXDistance()+(int)(DeviceUtils.getWindowWidth(getApplicationContext()) *1.0/2.0))+
                "===="+getScrollXDistance());
            // Each state change rebuilds totalDx from the real scroll offset plus half the window
            // width, so later per-event deltas start from a fresh base.
            totalDx = Math.abs(getScrollXDistance()+(int)(DeviceUtils.getWindowWidth(getApplicationContext()) *1.0/2.0));//负值概率低
            // Any touch on the strip pauses playback and stops the progress loop.
            videoPause();
            // 0 is RecyclerView.SCROLL_STATE_IDLE; only dragging or settling counts as seeking, so
            // scrolls made while idle do not seek.
            if(newState==0){
                isSeeking = false;
            }else {
                isSeeking = true;
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int maxx = getScrollXDistance();
            if(isSeeking) {//计算scrollX与剪辑的时间总数
                totalDx += dx;
                int total = extractW * thumbnailsCount;//所有缩略图的总宽度
                float scale = MAX_CUT_DURATION / 1000f;//可能会发生精度丢失 采取四舍五入的方法修复bug
                long duration = new BigDecimal(scale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;
                // Maps pixels to milliseconds: with a 1728 px strip and a 12000 ms range, totalDx
                // 864 seeks to 6000 ms.
                long time = (int)(totalDx * ((duration* 1.0) / total));//int精度丢失
                mMediaPlayer.seekTo((int)time);
                Log.d(TAG,"----scrollX---->>>>>>>当前时长"+mMediaPlayer.getCurrentPosition()/1000f+"==="+time+"=====总时长"+duration+"====当前位移"+totalDx+"====总位移"+total+"==="+extractW);
                currentTimes.setText("视频当前时间"+ RegexpUtils.formatTime(new BigDecimal(time / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000));
                // Only an exact match with the rounded range marks the video as finished.
                if(time == duration){
                    isComplete = true;
                }else{//此时刻可播放
                    isComplete = false;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Handler handler = new Handler();
    //在handler的post方法中传入我们新建的线程对象
    private Runnable run = new Runnable() {
        // Reposts itself every 100 ms until removeCallbacks is called from videoPause, completion,
        // a restart or onDestroy.
        public void run() {
            videoProgressUpdate();//在这里面更新UI
            //每次延迟100毫秒再启动线程
            handler.postDelayed(run, 100);
        }
    };

    private void videoStart() {
        Log.d(TAG,"----videoStart----->>>>>>>");
        mMediaPlayer.start();
        // Removing before posting keeps a single polling loop even after repeated starts.
        handler.removeCallbacks(run);//防止多次启动
        handler.post(run);
    }

    /**
     * 从头开始播放
     */
    private void videoStartLoop() {
        Log.d(TAG,"----videoStart----->>>>>>>");
        int total = extractW * thumbnailsCount;//所有缩略图的总宽度
        // Scrolling back by the full strip width brings the strip to its start to match the seek
        // to 0.
        mRecyclerView.scrollBy(-total, 0);//初始化清0什么都不做，清0
        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
        handler.removeCallbacks(run);
        handler.post(run);
    }

    private void videoPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        handler.removeCallbacks(run);
        Log.d(TAG,"----videoPause----->>>>>>>");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaPlayer != null) {
            // Every resume rewinds to the start; before the surface exists the player is still
            // null and nothing happens.
            mMediaPlayer.seekTo(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    @Override
    protected void onDestroy() {
        NormalProgressDialog.stopLoading();
        // Resets the shared filter setting held by ConfigUtils, so later screens start with no
        // filter.
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        if (mExtractVideoInfoUtil != null)
            mExtractVideoInfoUtil.release();
        if (mExtractFrameWorkThread != null)
            mExtractFrameWorkThread.stopExtract();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        // Clears both handlers so no thumbnail message or progress tick arrives after teardown.
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // The thumbnail directory is removed only when initEditVideo has set it.
        if (!TextUtils.isEmpty(OutPutFileDirPath)) {//移除存放位置
            VideoUtil.deleteFile(new File(OutPutFileDirPath));//删除图片
        }
        super.onDestroy();
    }
}
