/*
 * Robolectric tests of the clerk's share list and share detail, built on the navigation helpers of
 * WorkJobsTest. shareAll opens the works screen from the home workbench and shares each seeded
 * work from the my-works tab through the row's WeChat option. After each tap it waits until the
 * fake BackendServer holds one more share record, then switches to the shares tab and waits for
 * the rows. shareOf maps a work back to its share by matching the share's dynamicId. Each test
 * seeds works and visits before any screen opens and checks both what the screens show and which
 * backend records remain.
 */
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
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.PhotoViewActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ShareWorksActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkFragment;
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity;
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditView;
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil;
import com.sellavio.sceneGuide.Ui;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

/** The clerk's shared works. */
@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {

    /** Shares the works of my works (the row's share button, to WeChat), last row first; gives the shares tab once it lists them. */
    static RecyclerView shareAll(HomeActivity home, int works) {
        // Opens the works screen from the workbench; on its tab bar index 1 is my works and index
        // 2 is my shares.
        WorkFragment host = WorkJobsTest.host(WorkJobsTest.works(home));
        WorkJobsTest.tab(host.getView(), 1);
        RecyclerView mine = WorkJobsTest.page(host, MineWorksFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("my works", mine, works);
        // Rows are shared from last to first, and made is the number of shares expected so far:
        // with works = 2, row 1 is tapped and 1 record awaited, then row 0 and 2 records.
        for (int row = works - 1; row >= 0; row--) {
            int made = works - row;
            Ui.tapInRow(mine, row, R.id.share);
            // The share button opens a dialog, and its WeChat option is the step that leads to the
            // share record counted below.
            ShadowDialog.getLatestDialog().findViewById(R.id.wXShare).performClick();
            // Waiting for the exact count ties each tap to its own record before the next row is
            // tapped.
            Screens.waitUntil("the share", () -> BackendServer.records("shares").size() == made);
        }
        WorkJobsTest.tab(host.getView(), 2);
        RecyclerView list = WorkJobsTest.page(host, MineShareFragment.class).getView().findViewById(R.id.myRecyclerView);
        // Returns only once the shares list shows one row per work.
        Ui.waitRows("my shares", list, works);
        return list;
    }

    /**
     * Returns the id of the first share record whose dynamicId equals the work's id, compared as
     * strings so numeric and text ids still match; throws AssertionError if the work was never
     * shared.
     */
    static Object shareOf(Map<String, Object> work) {
        for (Map<String, Object> r : BackendServer.records("shares")) {
            if (String.valueOf(work.get("id")).equals(String.valueOf(r.get("dynamicId")))) {
                return r.get("id");
            }
        }
        throw new AssertionError("no share of " + work.get("id"));
    }

    @Test
    public void mySharesListOpenOneAndRemoveAnother() {
        HomeActivity home = Screens.home();
        Map<String, Object> kept = WorkJobsTest.dynamic("样板间分享", 1);
        Map<String, Object> old = WorkJobsTest.dynamic("旧分享", 1);
        RecyclerView list = shareAll(home, 2);
        // The share made last heads the list; it belongs to the work seeded last, which my works
        // shows at row 0.
        assertEquals("旧分享", Ui.text(Ui.row(list, 0), R.id.worksContent));
        // gone is the share that deleteAsked removes below, since deleteAsked always acts on row
        // 0.
        Object gone = shareOf(old);
        // visitors of the work: one came through the share
        BackendServer.seed("visits", Ui.map("dynamicId", kept.get("id"), "shareId", shareOf(kept), "nickName", "访客甲",
                "number", 1, "createTime", "2026-12-01 10:00:00"));
        // This visit has no shareId, so it belongs to the work but must not count toward the
        // share's visitors or views.
        BackendServer.seed("visits", Ui.map("dynamicId", kept.get("id"), "nickName", "访客乙", "number", 1,
                "createTime", "2026-12-01 11:00:00"));

        // Confirming the dialog deletes only the share; the work itself stays in my works.
        MaterialDialog confirm = WorkJobsTest.deleteAsked(list);
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitRows("the list without it", list, 1);
        assertTrue(!WorkJobsTest.exists("shares", gone));

        // Only the kept work's share remains, at row 0.
        Ui.tapRow(list, 0);
        MineShareDetailActivity detail = Screens.started(MineShareDetailActivity.class);
        TextView content = detail.findViewById(R.id.customerContent);
        // The detail fills its views after a backend call, so the test waits on the text instead
        // of reading it at once.
        Screens.waitUntil("the share's detail", () -> "样板间分享".equals(String.valueOf(content.getText())));
        TextView visitors = detail.findViewById(R.id.visitorsCount);
        Screens.waitUntil("the share's visitors", () -> "1".equals(String.valueOf(visitors.getText())));
        // its views: its own visitor's one visit, not the work's other visitor's
        assertEquals("1", String.valueOf(((TextView) detail.findViewById(R.id.browseCount)).getText()));
        // The deleted marker stays hidden while the shared work still exists; the end of the test
        // checks the opposite case.
        assertEquals(View.GONE, detail.findViewById(R.id.hasdelete).getVisibility());

        // its pictures open full screen, counted
        androidx.viewpager.widget.ViewPager pictures = detail.findViewById(R.id.myViewPager);
        // Lays out the decor view so the pager has a first child to click.
        Screens.layout(detail.getWindow().getDecorView());
        pictures.getChildAt(0).performClick();
        android.content.Intent photos = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        // The viewer is built from the captured intent because Robolectric only records the start.
        PhotoViewActivity viewer = org.robolectric.Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        // 1/2 is the first of the two picture URLs that dynamic gives every work.
        assertEquals("1/2", Ui.text(viewer.findViewById(android.R.id.content), R.id.indicator));

        // sharing the work opens the share screen with the work's address
        Screens.click(detail, R.id.worksShare);
        ShareWorksActivity shareScreen = Screens.started(ShareWorksActivity.class);
        // The share screen shows the work's first resource URL as its address.
        assertEquals("http://127.0.0.1/a.png", Ui.text(shareScreen.findViewById(android.R.id.content), R.id.workUrl));

        // three more visits through the share; then the work is deleted from my works, and its share shows as deleted
        BackendServer.seed("visits", Ui.map("dynamicId", kept.get("id"), "shareId", shareOf(kept), "nickName", "访客丙",
                "number", 3, "createTime", "2026-12-01 12:00:00"));
        // Goes back to my works to delete the shared work itself.
        WorkFragment host = WorkJobsTest.host(WorkJobsTest.works(home));
        WorkJobsTest.tab(host.getView(), 1);
        RecyclerView mine = WorkJobsTest.page(host, MineWorksFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("my works", mine, 2);
        // kept is row 1 because it was seeded before old and my works lists the newest work first.
        assertEquals("样板间分享", Ui.text(Ui.row(mine, 1), R.id.worksContent));
        Ui.tapInRow(mine, 1, R.id.moreButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Ui.materialDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the work's record is gone from the backend before the shares list is
        // reloaded.
        Screens.waitUntil("the work deleted", () -> !WorkJobsTest.exists("dynamics", kept.get("id")));
        WorkJobsTest.tab(host.getView(), 2);
        RecyclerView shares = WorkJobsTest.page(host, MineShareFragment.class).getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("my shares", shares, 1);
        // 4 is the two visits made through the share, numbering 1 and 3; the visit without a
        // shareId is left out.
        assertEquals("4", Ui.text(Ui.row(shares, 0), R.id.scanCount));
        // The row's marker now shows, because the work behind the share was deleted.
        assertEquals(View.VISIBLE, Ui.row(shares, 0).findViewById(R.id.effucacy_tv).getVisibility());
        Ui.tapRow(shares, 0);
        assertEquals(View.VISIBLE, Screens.started(MineShareDetailActivity.class).findViewById(R.id.hasdelete).getVisibility());
    }

    @Test
    public void aDownloadedVideoShareOpensInTheEditorWithItsFrames() throws java.io.IOException {
        HomeActivity home = Screens.home();
        // Type 2 and a single mp4 under resourceUrls make this a video work.
        WorkJobsTest.dynamic("视频分享", 2).put("resourceUrls", java.util.Arrays.asList("http://127.0.0.1/v/clip.mp4"));
        // the works details downloaded and compressed this video before: both copies and its size are kept
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Both copies sit under their own folder with the video's file name; the detail looks for
        // them before offering the editor.
        String whole = VideoUtil.getDownLoadVideoPath(app, "small_video/trimmedVideo", "clip.mp4");
        String small = VideoUtil.getDownLoadVideoPath(app, "small_video/comprocessVideo", "clip.mp4");
        Files.write(Paths.get(whole), new byte[64]);
        Files.write(Paths.get(small), new byte[32]);
        // 64 under the key clip is the byte length of the whole copy written just above.
        app.getSharedPreferences("videoInfo", Context.MODE_PRIVATE).edit().putLong("clip", 64).commit();
        // Every media source reports 6000 ms, so the detail's player and the editor agree on a
        // six-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Metadata and frames are registered for the compressed copy, since that is the path
        // passed on to the editor.
        DataSource source = DataSource.toDataSource(app, Uri.parse(small));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        // Frames at 0, 2,000,000 and 4,000,000 microseconds give one frame every two seconds
        // across the six-second video.
        for (int i = 0; i < 3; i++) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 2000000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        RecyclerView list = shareAll(home, 1);
        Ui.tapRow(list, 0);
        MineShareDetailActivity detail = Screens.started(MineShareDetailActivity.class);
        View edit = detail.findViewById(R.id.fullscreenTv);
        // The edit button appears only once the detail has found the compressed copy on disk.
        Screens.waitUntil("the compressed copy", () -> edit.getVisibility() == View.VISIBLE);
        // With a local copy present, the sheet offers to clean the video; the square video test
        // sees download instead.
        assertEquals(View.VISIBLE, detail.inflate.findViewById(R.id.cleanVd).getVisibility());

        edit.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), opened.getComponent().getClassName());
        // The editor receives the compressed copy, not the whole one.
        assertEquals(small, opened.getStringExtra("videoPath"));
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, opened).setup().get();
        VideoEditView strip = editor.findViewById(R.id.video_edit_view);
        LinearLayout frames = (LinearLayout) strip.videoEditProgressView.getChildAt(0);
        Screens.waitUntil("a frame every two seconds", () -> frames.getChildCount() == 3);
        // The bar is the first child of the strip's first child; its third child shows the length,
        // and 6000 ms formats as 00:06.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0);
        assertEquals("00:06", String.valueOf(((TextView) bar.getChildAt(2)).getText()));
        Screens.click(editor, R.id.ll_play_video);
        assertTrue(strip.isVideoPlaying);
        Screens.click(editor, R.id.img_back);
        // The back button closes the editor.
        assertTrue(editor.isFinishing());
    }
}
