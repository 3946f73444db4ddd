/*
 * Checks the guard rails and branches the scene jobs rest on: actions refused without a selection,
 * deletes that wait for confirmation, keyword search, and putting a scene back on sale. It reuses
 * ScenceJobsTest's package-visible helpers to seed scenes, open the scene screen, reach the
 * all-scenes list and bottom tabs, and read stored fields. It therefore shares their record shape
 * and tab order.
 */
package com.sellavio.sceneGuide.scenes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.onlynight.library.lsearchview.LSearchView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceAgentActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceBatchManageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.ScenceDetailActivity;
import com.sellavio.sceneGuide.Ui;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The checks and branches the scene jobs rest on: selections, confirmation, search, re-listing. */
@RunWith(RobolectricTestRunner.class)
public class ScenceRulesTest {

    /**
     * Drains after every test, as ScenceJobsTest does, so later tests start clear.
     */
    @After
    public void settle() {
        Ui.drain();
    }

    @Test
    public void batchAndAgentActionsNeedASelection() {
        HomeActivity home = Screens.home();
        ScenceJobsTest.scene("样板间A", 1, "S-1");
        ScenceActivity screen = ScenceJobsTest.scenes(home);
        Ui.tapTab(ScenceJobsTest.bottomTabs(screen), 1);
        ScenceBatchManageActivity batch = Screens.started(ScenceBatchManageActivity.class);
        Ui.waitRows("the scenes", batch.findViewById(R.id.productRecycleview), 1);
        // Nothing is selected, so delete only raises the toast.
        batch.findViewById(R.id.deleteProductSchemeButton).performClick();
        assertEquals("请选择需要删除的商品", Ui.toast());
        batch.findViewById(R.id.isState).performClick();
        ShadowLooper.idleMainLooper();
        // The off-sale entry of the state pop-up is refused the same way.
        Ui.tapInPopup(R.id.lowerShelves);
        assertEquals("请选择需要下架的商品", Ui.toast());

        batch.finish();
        // Tab 0 opens the proxy screen, where proxying with nothing ticked is refused too.
        Ui.tapTab(ScenceJobsTest.bottomTabs(screen), 0);
        ScenceAgentActivity agent = Screens.started(ScenceAgentActivity.class);
        agent.findViewById(R.id.mineProxy).performClick();
        assertEquals("请选择需要代理的商品", Ui.toast());
        // None of the refused actions added or removed a scene.
        assertEquals(1, BackendServer.records("scenes").size());
    }

    @Test
    public void swipeDeleteAsksFirstThenRemovesTheScene() {
        HomeActivity home = Screens.home();
        ScenceJobsTest.scene("样板间A", 1, "S-1");
        ScenceActivity screen = ScenceJobsTest.scenes(home);
        SwipeMenuRecyclerView list = ScenceJobsTest.allList(screen);
        Ui.waitRows("the scenes", list, 1);

        // Swipe menu item 1 is delete, and it only opens a confirmation first.
        Ui.swipeMenu(list, 0, 1, 2);
        MaterialDialog ask = (MaterialDialog) Ui.dialog();
        assertEquals("此操作将永久删除该场景，是否确认？", ask.getContentView().getText().toString());
        // Cancelling, then idling the looper, must leave the stored scene in place.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, BackendServer.records("scenes").size());

        Ui.swipeMenu(list, 0, 1, 2);
        ((MaterialDialog) Ui.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming removes the stored record, and the list row goes after it.
        Screens.waitUntil("the scene deleted", () -> BackendServer.records("scenes").isEmpty());
        Screens.waitUntil("the row gone", () -> Ui.adapter(list).getData().isEmpty());
    }

    @Test
    public void searchShowsTheScenesWhoseNameHoldsTheKeyword() {
        HomeActivity home = Screens.home();
        ScenceJobsTest.scene("客厅样板间", 1, "S-1");
        ScenceJobsTest.scene("卧室样板间", 1, "S-2");
        ScenceActivity screen = ScenceJobsTest.scenes(home);
        SwipeMenuRecyclerView list = ScenceJobsTest.allList(screen);
        Ui.waitRows("the scenes", list, 2);

        View top = screen.findViewById(R.id.topLayout);
        // The search button in the top bar reveals the searchView used next.
        top.findViewById(R.id.searchButton).performClick();
        LSearchView search = top.findViewById(R.id.searchView);
        search.getSearchEdit().setText("卧室");
        search.getSearchButton().performClick();
        // Only the scene whose name holds 卧室 remains.
        Ui.waitRows("the scenes found", list, 1);
        assertEquals("卧室样板间", Ui.text(Ui.row(list, 0), R.id.productNameTv));
    }

    @Test
    public void detailPutsAnOffSaleSceneBackOnSale() {
        HomeActivity home = Screens.home();
        Map<String, Object> s = ScenceJobsTest.scene("样板间B", 2, "S-2");
        ScenceActivity screen = ScenceJobsTest.scenes(home);
        RecyclerView list = ScenceJobsTest.allList(screen);
        Ui.waitRows("the scenes", list, 1);
        Ui.tapRow(list, 0);
        ScenceDetailActivity detail = Screens.started(ScenceDetailActivity.class);
        TextView state = detail.findViewById(R.id.isState);
        TextView name = detail.findViewById(R.id.scName);
        Screens.waitUntil("the detail", () -> "样板间B".equals(name.getText().toString()));
        // For an off-sale scene (state 2), the button offers 上架.
        assertEquals("上架", state.getText().toString());
        state.performClick();
        // The label flips to 下架 and the stored state returns to 1.
        Screens.waitUntil("the scene on sale", () -> "下架".equals(state.getText().toString()));
        assertEquals("1", String.valueOf(ScenceJobsTest.field(s, "state")));
    }
}
