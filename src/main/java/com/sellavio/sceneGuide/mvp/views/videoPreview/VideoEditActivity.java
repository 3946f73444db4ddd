/*
 * Shows a video chosen through the "videoPath" intent extra, with two timeline views (vertical and
 * horizontal) that drive playback and seeking through listener callbacks. onCreate reads the
 * video's size, rotation and duration, sizes the preview to fit the window, and starts a
 * background thread that pulls thumbnail frames. That thread hands each bitmap to myHandler, which
 * files it in order and adds it to the vertical timeline. The player's callbacks post codes to
 * mHandler so state changes happen on the main thread. On prepare, mHandler starts a 200 ms
 * polling loop that runs until onDestroy sets isDestroy.
 */
package com.sellavio.sceneGuide.mvp.views.videoPreview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class VideoEditActivity extends FragmentActivity
		implements com.sellavio.sceneGuide.mvp.views.localEdit.MediaPlayerWrapper.IMediaCallback,
		View.OnTouchListener, VideoEditView.OnSelectTimeChangeListener, VideoEditViewHor.OnSelectTimeChangeListener {
	private String TAG = VideoEditActivity.class.getSimpleName();
	private Context mContext;
	@BindView(R.id.bigicon_play)
	ImageView bigiconPlay;
	@BindView(R.id.ll_edit_seekbarhor)
	VideoEditViewHor llEditSeekbarhor;
	@BindView(R.id.surface_view)
	com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView mVideoView;
	@BindView(R.id.video_edit_view)
	VideoEditView videoEditView;
	@BindView(R.id.layout_surface_view)
	ConstraintLayout mRlVideo;

	/**
	 * Last position in milliseconds reported by either timeline; videoPlay refuses to act once it
	 * reaches mVideoDuration.
	 */
	private long currentTime;
	private ArrayList<BaseImageView> mViews = new ArrayList<>();
	private String mVideoPath = "/storage/emulated/0/ych/1234.mp4";

	/**
	 * One debounce timestamp shared by the preview tap and the play button, so a tap on one also
	 * blocks the other for 500 ms.
	 */
	private long lastTime = 0;
	private MediaPlayer mp;
	public String mVideoRotation = "90";
	public int mVideoHeight;
	public int mVideoWidth;
	public int mVideoDuration;
	private int mInitRotation;
	/**
	 * Volatile because the update loop and the thumbnail thread read it off the main thread.
	 */
	private volatile boolean isDestroy;
	private boolean isFullScreen = false;
	private boolean isLocalPortrait = false;
	/**
	 * Last play state reported by a timeline through playChange or playChangeHor.
	 */
	private boolean isPlayVideo;
	private volatile boolean isPlaying = false;

	@SuppressLint("CheckResult")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_edit);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must follow setContentView, because the bound views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		mContext = this;

		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		findViewById(R.id.changeOrientation).setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SourceLockedOrientationActivity")
			@Override
			public void onClick(View v) {
				// Switches layout and preview rotation as a pair, so rotation 90 always goes with
				// the landscape sizing.
				if (isFullScreen) {
					isFullScreen = false;
					setPortraitParam();
					mVideoView.setRotate(0);
				} else {
					isFullScreen = true;
					setLandScapeParam();
					mVideoView.setRotate(90);
				}
			}
		});

		findViewById(R.id.surface_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (System.currentTimeMillis() - lastTime < 500) {
					return;
				}
				lastTime = System.currentTimeMillis();
				videoPlay();
			}
		});

		// initData fills mVideoWidth and mVideoHeight before it sizes the preview, and the
		// listeners are set up after it.
		initData();
		initListener();
		// Runs before any thumbnail is stored: myHandler delivers on this thread only after
		// onCreate returns.
		mThumbBitmap.clear();
	}

	private void initData() {
		mVideoPath = getIntent().getStringExtra("videoPath");
		LogUtil.Log("视频压缩地址" + mVideoPath);
		// Has to run before setPortraitParam, which divides by the width and height it reads.
		initThumbs();
		ArrayList<String> videoPaths = new ArrayList<>();
		videoPaths.add(mVideoPath);
		mVideoView.setVideoPath(videoPaths);

		setPortraitParam();
	}

	private void setPortraitParam() {
		ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
		LogUtil.Log("测量宽高播放器" + mVideoWidth + "===" + mVideoHeight);
		// Example: a 1920x1080 video gives 1.778 and a 1080x2340 window gives 0.462; the video is
		// wider, so it is 1080 wide and 1080 / 1.778 = 607 high.
		float local_mp_ratio = (float) mVideoWidth / (float) mVideoHeight;//本地媒体宽高比
		int window_width = DeviceUtils.getWindowWidth(getApplication());
		int window_height = DeviceUtils.getWindowHeight(getApplication());
		LogUtil.Log("测量宽高屏幕" + window_width + "===" + window_height);
		float window_ratio = (float) window_width / (float) window_height;
		if (local_mp_ratio > window_ratio) {
			LogUtil.Log("测量宽高以屏幕宽为基准");
			lp.width = window_width;
			lp.height = (int) ((float) window_width / local_mp_ratio);
		} else {
			LogUtil.Log("测量宽高以屏幕高为基准");
			lp.width = (int) ((float) window_height * local_mp_ratio);
			lp.height = window_height;
		}
		mVideoView.setLayoutParams(lp);
		mVideoView.requestLayout();
	}

	private void setLandScapeParam() {
		ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
		LogUtil.Log("测量宽高播放器---" + mVideoWidth + "===" + mVideoHeight);
		float local_mp_ratio = (float) mVideoWidth / (float) mVideoHeight;
		int window_width = DeviceUtils.getWindowWidth(getApplication());
		int window_height = DeviceUtils.getWindowHeight(getApplication());
		LogUtil.Log("测量宽高屏幕----" + window_width + "===" + window_height);
		// The window axes are swapped here to pair with setRotate(90): for 1920x1080 in 1080x2340,
		// 1.778 < 2.167, so the view is 1079 wide and 1080 * 1.778 = 1920 high.
		float window_ratio = (float) window_height / (float) window_width;
		LogUtil.Log("测量宽高比例----" + local_mp_ratio + "===" + window_ratio);
		if (local_mp_ratio > window_ratio) {
			lp.width = (int) ((float) window_height / local_mp_ratio);
			lp.height = window_height - 1;
			LogUtil.Log("测量宽高以屏幕宽为基准----");
		} else {
			lp.width = window_width - 1;
			lp.height = (int) ((float) window_width * local_mp_ratio);
			LogUtil.Log(
					"测量宽高以屏幕高为基准----" + (window_width) + "====" + ((int) (window_ratio * (float) window_width)));
		}
		mVideoView.setLayoutParams(lp);
		mVideoView.requestLayout();
	}

	/**
	 * Created on the main thread during field setup, so its messages run on the main looper; the
	 * player callbacks below only post codes here.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			LogUtil.Log("视频状态", message.what + "");
			switch (message.what) {
				case VIDEO_PREPARE:
					// Each prepare message starts the polling loop on a new single-thread executor
					// before calling videoPlay.
					Executors.newSingleThreadExecutor().execute(update);
					videoPlay();
					break;
				case VIDEO_START:
					isPlaying = true;
					break;
				case VIDEO_UPDATE:
					break;
				case VIDEO_CUT_FINISH:
					break;
				case VIDEO_PAUSE:
					isPlaying = false;
					break;
				case CLIP_VIDEO_PERCENT:
					break;
				case AUTO_PAUSE:
					mVideoView.pause();
					break;
			}
		}
	};

	private void initListener() {
		mVideoView.setIMediaCallback(this);
		videoEditView.setOnSelectTimeChangeListener(this);
		llEditSeekbarhor.setOnSelectTimeChangeListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@OnClick({R.id.ll_play_video})
	public void onViewClicked(View view) {
		if (System.currentTimeMillis() - lastTime < 500) {
			return;
		}
		lastTime = System.currentTimeMillis();
		switch (view.getId()) {
			case R.id.ll_play_video:
				videoPlay();
				break;
		}
	}

	/**
	 * 视频播放控制
	 */
	private void videoPlay() {
		Log.e(TAG, "currentTime:" + currentTime + ",mVideoDuration:" + mVideoDuration);
		// Stops when the last reported position is at or past the end; otherwise both timelines
		// get the call with mViews.
		if (currentTime >= mVideoDuration) {
			return;
		}
		llEditSeekbarhor.videoPlay(mViews);
		videoEditView.videoPlay(mViews);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != mVideoView) {
			mVideoView.pause();
		}
		// When a timeline last reported playing, videoPlay runs again after the player has been
		// paused.
		if (isPlayVideo) {
			videoPlay();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued player messages first; isDestroy then ends the polling loop and stops the
		// thumbnail loop before its next frame.
		mHandler.removeCallbacksAndMessages(null);
		isDestroy = true;
		mVideoView.onDestroy();
		if (CollectionUtils.isNotEmpty(mThumbBitmap)) {
			for (int i = 0; i < mThumbBitmap.size(); i++) {
				if (mThumbBitmap.get(i) != null) {
					mThumbBitmap.get(i).recycle();
				}
			}
		}
		// A null list makes myHandler ignore any thumbnail that arrives after this point.
		mThumbBitmap = null;
		System.gc();
	}

	private Runnable update = new Runnable() {
		@Override
		public void run() {
			// Sleeps 200 ms per pass either way and posts VIDEO_UPDATE only while isPlaying is set
			// by VIDEO_START.
			while (!isDestroy) {
				if (!isPlaying) {
					try {
						Thread.currentThread();
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				mHandler.sendEmptyMessage(VIDEO_UPDATE);
				try {
					Thread.currentThread();
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onVideoPause() {

		mHandler.sendEmptyMessage(VIDEO_PAUSE);
	}

	@Override
	public void onVideoStart() {

		mHandler.sendEmptyMessage(VIDEO_START);
	}

	@Override
	public void onVideoPrepare() {
		mHandler.sendEmptyMessage(VIDEO_PREPARE);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

	}

	@Override
	public void onVideoChanged(VideoInfo info) {
	}

	@Override
	public void onVideoPrepare(MediaPlayer mp) {
		// Keeps the MediaPlayer from this overload; the no-argument onVideoPrepare is the one that
		// posts VIDEO_PREPARE.
		this.mp = mp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	private List<Bitmap> mThumbBitmap = new ArrayList<>();

	// 通过此方法获取视频帧进为视频区间的可选范围
	private void initThumbs() {
		// With no path, width, height and duration stay as they are and no thumbnails are made.
		if (StringUtils.isEmpty(mVideoPath)) {
			return;
		}

		final MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
		// 设置视频源
		mediaMetadata.setDataSource(mContext, Uri.parse(mVideoPath));

		try {
			mVideoRotation = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			// A metadata value that will not parse calls finish(), but the method still goes on to
			// read the duration below.
			mVideoWidth = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			mVideoHeight = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			finish();
		}

		mVideoDuration = Integer
				.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
		Log.e(TAG, "mVideoDuration:" + mVideoDuration + "====" + mVideoWidth + "===" + mVideoHeight);
		// Both timelines get the duration plus 100 ms as their total.
		videoEditView.setTotalTime(mVideoDuration + 100);
		llEditSeekbarhor.setTotalTime(mVideoDuration + 100);

		// 每两秒取一帧缩略图
		final int frame = mVideoDuration / (1000 * 2);
		Log.e(TAG, "frame:" + frame);
		final int frameTime = frame > 0 ? (mVideoDuration / frame) * 1000 : 1000;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < frame && !isDestroy; i++) {
						Bitmap bitmap = mediaMetadata.getFrameAtTime((long) frameTime * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
						// arg1 carries the frame index and arg2 the total count, so the receiver
						// knows each frame's position.
						Message message = myHandler.obtainMessage();
						message.obj = bitmap;
						message.arg1 = i;
						message.arg2 = frame;
						LogUtil.Log("视频缩略图======");
						myHandler.sendMessage(message);
					}
					mediaMetadata.release();
				} catch (Throwable th) {
					// Uses the cast below to rethrow any Throwable from the frame loop without
					// wrapping it or declaring it.
					throw rethrowUnchecked(th);
				}
			}

			// 不经声明地重新抛出任意异常
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
				// T is erased at run time, so this throws the original object; the
				// RuntimeException return type lets the caller write throw.
				throw (T) thrown;
			}
		}).start();
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mThumbBitmap != null) {
				// add at index arg1 works because one thread sends frames 0, 1, 2… in order to one
				// handler, so each index equals the current size.
				mThumbBitmap.add(msg.arg1, (Bitmap) msg.obj);
				LogUtil.Log("视频缩略图");
				videoEditView.addImageViewNew((Bitmap) msg.obj, msg.arg2);
			}
		};
	};

	@Override
	public void selectTimeChange(long startTime, long endTime) {

	}

	@Override
	public void playChange(boolean play) {
		Log.e(TAG, "播放状态变化");
		isPlayVideo = play;
		try {
			// Each timeline reports play state here; start or pause errors are logged and not
			// rethrown.
			if (play) {
				mVideoView.start();
			} else {
				mVideoView.pause();
			}
		} catch (Exception e) {
			Log.e(TAG, "异常:" + e);
		}
	}

	@Override
	public void videoProgressUpdate(long result, boolean UP) {

		currentTime = result;

		// When UP is false the player seeks to the reported position; when UP is true the position
		// is only recorded.
		if (!UP) {
			try {
				Log.e(TAG, "currentTime:" + result);

				mVideoView.seekTo((int) result);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "异常:" + e);
			}
		} else {
			Log.e(TAG, "播放中currentTime:" + result);
		}
	}

	@Override
	public void selectTimeChangeHor(long startTime, long endTime) {

	}

	@Override
	public void playChangeHor(boolean play) {

		Log.e(TAG, "播放状态变化");
		isPlayVideo = play;
		try {
			if (play) {
				mVideoView.start();
			} else {
				mVideoView.pause();
			}
		} catch (Exception e) {
			Log.e(TAG, "异常:" + e);
		}
	}

	@Override
	public void videoProgressUpdateHor(long result, boolean UP) {
		currentTime = result;

		if (!UP) {
			try {
				Log.e(TAG, "currentTime:" + result);
				mVideoView.seekTo((int) result);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "异常:" + e);
			}
		} else {
			Log.e(TAG, "播放中currentTime:" + result);
		}
	}

	/**
	 * Message codes for mHandler; VIDEO_UPDATE, VIDEO_CUT_FINISH and CLIP_VIDEO_PERCENT reach the
	 * switch but do nothing there.
	 */
	static final int VIDEO_PREPARE = 0;
	static final int VIDEO_START = 1;
	static final int VIDEO_UPDATE = 2;
	static final int VIDEO_PAUSE = 3;
	static final int VIDEO_CUT_FINISH = 4;
	static final int CLIP_VIDEO_PERCENT = 5;
	static final int AUTO_PAUSE = 6;

}
