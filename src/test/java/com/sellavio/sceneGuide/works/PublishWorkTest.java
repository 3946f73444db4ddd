/*
 * Robolectric tests drive publishing a work end to end against the in-process BackendServer. They
 * seed data, log in or open home, pick photos or a video from the dialog opened by publishWork,
 * fill in the publish screen and check what the backend saved or what the screens show. The static
 * helpers are reusable steps that must run in order: photoPicked returns the EditWorkActivity that
 * publish then drives, and categoryTab needs the find tab already opened. Videos answers
 * media-store queries with a single row so the album screen lists exactly one video. Both tests
 * write their media files into the app's cache directory, where the screens later read them by
 * path.
 */
package com.sellavio.sceneGuide.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.WorkClassifyActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.FindFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.HomeNewFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkSquareFragment;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorksSquareDetailActivity;
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoAlbumActivity;
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoPreviewActivity;
import com.sellavio.sceneGuide.Ui;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Publishing a work from picked photos. */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkTest {


    @Test
    public void pickedPhotosWithCategoryAndTextArePublishedAsAWork() throws IOException {
        // the category is there before login: the find tab loads the categories once, at home's start
        Screens.seedClerk();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("storeId", Screens.store.get("id"));
        c.put("categoryName", "客餐厅");
        Map<String, Object> category = BackendServer.seed("dynamicCategories", c);
        HomeActivity home = Screens.loginToHome();
        // The uncategorised work seeded here is the first dynamics record, so the work published
        // below is read back at index 1.
        WorkJobsTest.dynamic("旧作品", 1); // a work of no category
        WorkJobsTest.clerkShown();
        Screens.click(home, R.id.tabFind);
        EditWorkActivity edit = photoPicked(home);
        RecyclerView photos = edit.findViewById(R.id.myRecyclerView);
        // The cast is needed because Ui.count takes the library's BaseQuickAdapter. A count of 1
        // means only the photo the picker answered with was added.
        assertEquals(1, Ui.count((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()));

        // the category: picked on its screen, named on the publish screen
        Screens.click(edit, R.id.workClassifyLayout);
        // The click starts the classify screen for a result, but Robolectric does not launch it.
        // The test builds that activity itself from the captured intent.
        ShadowActivity.IntentForResult ask = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(WorkClassifyActivity.class.getName(), ask.intent.getComponent().getClassName());
        WorkClassifyActivity classify = Robolectric.buildActivity(WorkClassifyActivity.class, ask.intent).setup().get();
        RecyclerView grid = classify.findViewById(R.id.workRecyclerView);
        // Polls until the adapter exists and holds the single seeded category.
        Screens.waitUntil("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // picked, dropped and picked again: chosen once
        for (int i = 0; i < 3; i++) {
            // Three taps select, deselect and select the same row, so an odd count must leave it
            // chosen once rather than listed twice.
            Ui.tapInRow(grid, 0, R.id.tv);
        }
        classify.findViewById(R.id.topLayout).findViewById(R.id.save).performClick();
        assertTrue(classify.isFinishing());
        // The result is passed back by hand, because activities built separately in Robolectric do
        // not route results to each other.
        shadowOf(edit).receiveResult(ask.intent, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertEquals("客餐厅", Ui.text(edit.findViewById(android.R.id.content), R.id.classifyName));

        publish(edit, "阳光客厅", true);
        Map<String, Object> work = BackendServer.records("dynamics").get(1);
        assertEquals("阳光客厅", work.get("description"));
        // Compared as strings so the check holds whether the backend stores numbers or text.
        assertEquals("1", String.valueOf(work.get("type")));
        assertEquals("1", String.valueOf(work.get("status")));
        // The check uses contains because the ids and urls may come back as a list or a joined
        // string. Finding room.jpg shows the picked file's path reached the saved work.
        assertTrue(String.valueOf(work.get("categoryIds")).contains(String.valueOf(category.get("id"))));
        assertTrue(String.valueOf(work.get("resourceUrls")).contains("room.jpg"));

        // the square's tab of its category lists it alone, with its clerk and counts, and its detail the work's anchors
        BackendServer.seed("anchors", Ui.map("kind", "mark", "dynamicId", work.get("id"), "markTitle", "沙发"));
        WorkSquareFragment tab = categoryTab(home);
        RecyclerView list = tab.getView().findViewById(R.id.myRecyclerView);
        Ui.waitRows("the category's works", list, 1);
        assertEquals("阳光客厅", Ui.text(Ui.row(list, 0), R.id.worksContent));
        assertEquals("小王", Ui.text(Ui.row(list, 0), R.id.salesclerkName));
        // Both counts are 0 because nothing has viewed or liked the work yet.
        assertEquals("0", Ui.text(Ui.row(list, 0), R.id.scanCount));
        assertEquals("0", Ui.text(Ui.row(list, 0), R.id.loveCount));
        Ui.tapRow(list, 0);
        WorksSquareDetailActivity detail = Screens.started(WorksSquareDetailActivity.class);
        RecyclerView anchors = detail.findViewById(R.id.myRecyclerView2);
        Ui.waitRows("the anchors", anchors, 1);
        assertEquals("沙发", Ui.text(Ui.row(anchors, 0), R.id.markName));
    }

    /** Taps the publish button of host, takes photos and gives the publish screen with the one picture the picker answers. */
    static EditWorkActivity photoPicked(Activity host) throws IOException {
        // The file only has to exist at a path the picker result can name, so four bytes are
        // enough.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // Permissions are granted first so the camera and storage checks behind the dialog do not
        // stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(host, R.id.publishWork);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareIv).performClick();
        // Idling runs the posted work that starts the picker, so the next line can find its
        // for-result intent.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(photo.getPath()));
        // Answers the picker with RESULT_OK and the media list under Boxing.EXTRA_RESULT. Host
        // reacts by opening the publish screen returned below.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        return Screens.started(EditWorkActivity.class);
    }

    /** Types the text, picks 公开 (public) in the visibility sheet when open, publishes and waits until the screen closes. */
    static void publish(EditWorkActivity edit, String text, boolean open) {
        // When open is false, the sheet is skipped and the screen keeps its default visibility.
        if (open) {
            Screens.click(edit, R.id.setAuthority);
            ShadowDialog.getLatestDialog().findViewById(R.id.squareVisiable).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmVisable).performClick();
            ShadowLooper.idleMainLooper();
            // Checking the label confirms the public choice took effect before the publish button
            // is pressed.
            assertEquals("公开(需审核)", Ui.text(edit.findViewById(android.R.id.content), R.id.circleVisable));
        }
        ((TextView) edit.findViewById(R.id.editInfo)).setText(text);
        edit.findViewById(R.id.topLayout).findViewById(R.id.publish).performClick();
        ShadowLooper.idleMainLooper();
        // The edit screen only finishes once its publish has gone through, so waiting on
        // isFinishing waits for the upload.
        Screens.waitForUpload("the publish screen to close", edit::isFinishing);
    }

    /** The find tab's page of the first work category, once shown. */
    static WorkSquareFragment categoryTab(HomeActivity home) {
        // A one-element array lets the lambda below read the FindFragment. That fragment is a
        // child of HomeNewFragment, so the find tab must already be open.
        Fragment[] find = new Fragment[1];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof FindFragment) {
                        find[0] = g;
                    }
                }
            }
        }
        XTabLayout tabs = find[0].getView().findViewById(R.id.tabLayoutTop);
        // With one seeded category the tab count reaches 3, which puts the category's tab last, at
        // index 2.
        Screens.waitUntil("the category tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        WorkSquareFragment[] page = new WorkSquareFragment[1];
        Screens.waitUntil("the category's page", () -> {
            // Each poll calls Ui.frames before rescanning. The only page accepted is one with a
            // category id and a created view, which leaves out pages not yet laid out.
            Ui.frames();
            for (Fragment f : find[0].getChildFragmentManager().getFragments()) {
                if (f instanceof WorkSquareFragment && ((WorkSquareFragment) f).getCategoryId() != null && f.getView() != null) {
                    page[0] = (WorkSquareFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The device's video store as the album screen reads it: path and duration of the video under "tour.mp4". */
    public static class Videos extends android.content.ContentProvider {
        /**
         * Only query carries data; the other overrides return null or 0 and store nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Uri, selection and sort are ignored, and every query gets the same row. The two
            // values fill the first two requested columns in order: the tour.mp4 path, then a
            // duration of 65000.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            c.addRow(new Object[]{new File(getContext().getCacheDir(), "tour.mp4").getPath(), 65000L});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aVideoPickedFromTheAlbumIsTheOneItemOfTheWorkAndPreviews() throws IOException {
        // Opens home through Screens.home, with no categories or clerk seeded, because this flow
        // reads only the local album.
        HomeActivity home = Screens.home();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tour.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes only need to exist on disk at the path the provider reports, so the
            // preview can pass that path on.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Registered under MediaStore.AUTHORITY so the album screen's media-store queries reach
        // Videos.
        Robolectric.setupContentProvider(Videos.class, android.provider.MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(home, R.id.tabFind);
        Screens.click(home, R.id.publishWork);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareVd).performClick();
        ShadowLooper.idleMainLooper();
        VideoAlbumActivity album = Screens.started(VideoAlbumActivity.class);
        RecyclerView videos = album.findViewById(R.id.myRecyclerView);
        assertEquals(1, videos.getAdapter().getItemCount());
        // 65000 ms is 65 s, which the row formats as 01:05.
        assertEquals("01:05", Ui.text(Ui.row(videos, 0), R.id.name));

        Ui.tapRow(videos, 0);
        EditWorkActivity edit = Screens.started(EditWorkActivity.class);
        RecyclerView items = edit.findViewById(R.id.myRecyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter();
        assertEquals(1, adapter.getData().size());
        // A footer count of 0 shows the adapter adds no footer after the single video item.
        assertEquals(0, adapter.getFooterLayoutCount());

        Ui.tapRow(items, 0);
        // The preview is started without a result, so it is read from the application's
        // started-activity queue.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), preview.getStringExtra("videoUrl"));
        List<Object> played = new ArrayList<>();
        // The provider is set before the player is built, so every source the player opens is
        // recorded. MediaInfo(65000, 0) gives a 65000 ms duration and a preparation delay of 0.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65000, 0);
        });
        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        // Exactly one recorded source shows the player opened the video once.
        assertEquals("the player opens one video", 1, played.size());
        assertEquals("视频预览", Ui.text(player.findViewById(R.id.topLayout), R.id.title));
    }
}
