package com.sellavio.sceneGuide.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.SchemeMatchActivity;
import com.sellavio.sceneGuide.schemes.Ui;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The clerk's shared works (issue 28, job 6). */
@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {

    static Map<String, Object> share(String description) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("storeId", Constant.storeID);
        d.put("storeUserId", Screens.clerk.get("id"));
        d.put("description", description);
        d.put("type", 1);
        d.put("status", 1);
        d.put("coverImage", "http://127.0.0.1/cover.png");
        d.put("resourceUrls", java.util.Arrays.asList("http://127.0.0.1/s1.png", "http://127.0.0.1/s2.png"));
        return BackendServer.seed("shares", d);
    }

    @Test
    public void mySharesListOpenOneAndRemoveAnother() {
        HomeActivity home = Screens.home();
        share("样板间分享");
        Map<String, Object> gone = share("旧分享");
        SchemeMatchActivity screen = WorkJobsTest.works(home);
        WorkJobsTest.tab(WorkJobsTest.host(screen).getView(), 2);
        RecyclerView list = WorkJobsTest.page(WorkJobsTest.host(screen), MineShareFragment.class).getView().findViewById(R.id.myRecyclerView);
        WorkJobsTest.waitRows("my shares", list, 2);
        assertEquals("旧分享", Ui.text(Ui.row(list, 0), R.id.worksContent));

        Ui.tapInRow(list, 0, R.id.moreButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        WorkJobsTest.waitRows("the list without it", list, 1);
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
}
