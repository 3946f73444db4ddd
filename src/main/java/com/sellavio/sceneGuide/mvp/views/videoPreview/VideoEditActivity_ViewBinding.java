/*
 * ButterKnife binding for VideoEditActivity; ButterKnife.bind(this) in onCreate builds it. The
 * constructor looks up each required view by id, assigns it to the activity's package-private
 * fields and routes clicks on ll_play_video to onViewClicked. unbind reverses that once.
 */
package com.sellavio.sceneGuide.mvp.views.videoPreview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class VideoEditActivity_ViewBinding implements Unbinder {
	private VideoEditActivity target;

	private View playVideoView;

	@UiThread
	public VideoEditActivity_ViewBinding(VideoEditActivity target) {
		// Binds against the window's decor view, which holds the layout set by setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
		this.target = target;

		target.llEditSeekbarhor = Utils.findRequiredViewAsType(source, R.id.ll_edit_seekbarhor, "field 'llEditSeekbarhor'", VideoEditViewHor.class);
		target.videoEditView = Utils.findRequiredViewAsType(source, R.id.video_edit_view, "field 'videoEditView'", VideoEditView.class);
		target.bigiconPlay = Utils.findRequiredViewAsType(source, R.id.bigicon_play, "field 'bigiconPlay'", ImageView.class);
		target.mVideoView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mVideoView'", com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView.class);
		target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mRlVideo'", ConstraintLayout.class);
		playVideoView = Utils.findRequiredView(source, R.id.ll_play_video, "method 'onViewClicked'");
		// DebouncingOnClickListener drops rapid repeat clicks before onViewClicked applies its own
		// 500 ms check.
		playVideoView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoEditActivity target = this.target;
		// Clearing target first makes a second unbind throw, not repeat the work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llEditSeekbarhor = null;
		target.videoEditView = null;
		target.bigiconPlay = null;
		target.mVideoView = null;
		target.mRlVideo = null;

		// Removing the listener stops later clicks on the play button from reaching the released
		// activity.
		playVideoView.setOnClickListener(null);
		playVideoView = null;
	}
}
