package com.sellavio.sceneGuide.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.PhotoViewActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ShareWorksActivity;
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity;
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditView;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/** The clerk's shared works (issue 28, job 6). */
@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {

    static Map<String, Object> share(String description, int type, String... urls) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("storeId", Constant.storeID);
        d.put("storeUserId", Screens.clerk.get("id"));
        d.put("description", description);
        d.put("type", type);
        d.put("status", 1);
        d.put("coverImage", "http://127.0.0.1/cover.png");
        d.put("resourceUrls", java.util.Arrays.asList(urls));
        return BackendServer.seed("shares", d);
    }

    @Test
    public void mySharesListOpenOneAndRemoveAnother() {
        HomeActivity home = Screens.home();
        share("样板间分享", 1, "http://127.0.0.1/s1.png", "http://127.0.0.1/s2.png");
        Map<String, Object> gone = share("旧分享", 1, "http://127.0.0.1/s3.png");
        RecyclerView list = WorkJobsTest.worksTab(home, 2, MineShareFragment.class, 2);
        assertEquals("旧分享", Ui.text(Ui.row(list, 0), R.id.worksContent));

        MaterialDialog confirm = WorkJobsTest.deleteAsked(list);
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitRows("the list without it", list, 1);
        assertTrue(!WorkJobsTest.exists("shares", gone.get("id")));

        Ui.tapRow(list, 0);
        MineShareDetailActivity detail = Screens.started(MineShareDetailActivity.class);
        TextView content = detail.findViewById(R.id.customerContent);
        Screens.waitUntil("the share's detail", () -> "样板间分享".equals(String.valueOf(content.getText())));

        // its pictures open full screen, counted
        androidx.viewpager.widget.ViewPager pictures = detail.findViewById(R.id.myViewPager);
        Screens.layout(detail.getWindow().getDecorView());
        pictures.getChildAt(0).performClick();
        android.content.Intent photos = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        PhotoViewActivity viewer = org.robolectric.Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        assertEquals("1/2", Ui.text(viewer.findViewById(android.R.id.content), R.id.indicator));

        // sharing the work opens the share screen with the work's address
        Screens.click(detail, R.id.worksShare);
        ShareWorksActivity shareScreen = Screens.started(ShareWorksActivity.class);
        assertEquals("http://127.0.0.1/s1.png", Ui.text(shareScreen.findViewById(android.R.id.content), R.id.workUrl));
    }

    @Test
    public void aDownloadedVideoShareOpensInTheEditorWithItsFrames() throws java.io.IOException {
        HomeActivity home = Screens.home();
        share("视频分享", 2, "http://127.0.0.1/v/clip.mp4");
        // the works details downloaded and compressed this video before: both copies and its size are kept
        android.app.Application app = RuntimeEnvironment.getApplication();
        String whole = VideoUtil.getDownLoadVideoPath(app, "small_video/trimmedVideo", "clip.mp4");
        String small = VideoUtil.getDownLoadVideoPath(app, "small_video/comprocessVideo", "clip.mp4");
        Files.write(Paths.get(whole), new byte[64]);
        Files.write(Paths.get(small), new byte[32]);
        app.getSharedPreferences("videoInfo", Context.MODE_PRIVATE).edit().putLong("clip", 64).commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        DataSource source = DataSource.toDataSource(app, Uri.parse(small));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        for (int i = 0; i < 3; i++) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 2000000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        RecyclerView list = WorkJobsTest.worksTab(home, 2, MineShareFragment.class, 1);
        Ui.tapRow(list, 0);
        MineShareDetailActivity detail = Screens.started(MineShareDetailActivity.class);
        View edit = detail.findViewById(R.id.fullscreenTv);
        Screens.waitUntil("the compressed copy", () -> edit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.inflate.findViewById(R.id.cleanVd).getVisibility());

        edit.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(small, opened.getStringExtra("videoPath"));
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, opened).setup().get();
        VideoEditView strip = editor.findViewById(R.id.video_edit_view);
        LinearLayout frames = (LinearLayout) strip.videoEditProgressView.getChildAt(0);
        Screens.waitUntil("a frame every two seconds", () -> frames.getChildCount() == 3);
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0);
        assertEquals("00:06", String.valueOf(((TextView) bar.getChildAt(2)).getText()));
        Screens.click(editor, R.id.ll_play_video);
        assertTrue(strip.isVideoPlaying);
        Screens.click(editor, R.id.img_back);
        assertTrue(editor.isFinishing());
    }
}
