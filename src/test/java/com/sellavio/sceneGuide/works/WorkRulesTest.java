/*
 * Robolectric tests that open real screens through the Screens and Ui helpers and check what the
 * user would see. Rows come from records seeded into BackendServer. The checks cover the search
 * screen's input handling and its history list, how the works square shows browse and like counts,
 * and how many pictures the publish screen takes and how it previews them. Each test asserts on
 * three things: the intents queued on the application's shadow, the latest toast, and the adapter
 * data of a RecyclerView. The static helpers search, counted and publishScreen build the input the
 * tests share.
 */
package com.sellavio.sceneGuide.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.SearchResultActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.SchemeMatchActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkSquareFragment;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The rules the works jobs rest on: search input and history, counts on the square, the publish limits. */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {

    /**
     * Types into the visible bar and fires the search key action as the keyboard would. It then
     * idles the main looper, so that anything the screen posted in response (a toast, a started
     * screen, a history change) has run before the caller asserts.
     */
    static void search(SearchActivity screen, String text) {
        EditText bar = screen.findViewById(R.id.searchBarVisable);
        bar.setText(text);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchIgnoresBlankRefusesEmojiKeepsHistoryAndSearchesAgainFromIt() {
        Screens.backend(); // what an earlier test left in flight is answered and dropped first
        Bundle b = new Bundle();
        // This "type" of 1 is expected to come back unchanged on the intent that opens the result
        // screen.
        b.putInt("type", 1);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtras(b)).setup().get();
        RecyclerView history = screen.findViewById(R.id.myRecycleview);

        // Spaces alone must start nothing and show no toast.
        search(screen, "   ");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The surrogate pair makes the text invalid. The screen must toast and must not search or
        // add the term to history.
        search(screen, "客厅\uD83D\uDE00");
        assertEquals("含有非法字符串", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, history.getAdapter().getItemCount());

        // A valid term opens SearchResultActivity with the term and the type as extras, and the
        // bar is emptied afterwards.
        search(screen, "卧室");
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("卧室", first.getStringExtra("searchResult"));
        assertEquals(1, first.getIntExtra("type", 0));
        assertEquals("", String.valueOf(((EditText) screen.findViewById(R.id.searchBarVisable)).getText()));
        search(screen, "书房");
        // getNextStartedActivity takes intents off a queue. This call drains the second search's
        // intent, so the re-search check below reads the intent from the history tap and not this
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, history.getAdapter().getItemCount());

        // a history term searches again
        int index = ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().indexOf("卧室");
        // The row is found by its term, so the test does not depend on where new terms are placed
        // in the list.
        assertTrue(index >= 0);
        Ui.tapRow(history, index);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("卧室", again.getStringExtra("searchResult"));

        // one term is removed by its own button, cleaning the history empties the list
        Ui.tapInRow(history, index, R.id.cleanItem);
        // The per-row button removes only that term, leaving the other.
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("书房", ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().get(0));
        Screens.click(screen, R.id.cleanHistory);
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /**
     * Seeds one record in "dynamics" for the current store, with type 2, status 1 and the given
     * counts nested under statisticsView. Its sort is the description's length, so "a", "bb" and
     * "ccc" get 1, 2 and 3, the row order the test expects.
     */
    static Map<String, Object> counted(String description, int browse, int like) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("storeId", Constant.storeID);
        d.put("description", description);
        d.put("type", 2);
        d.put("status", 1);
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("browseNumber", browse);
        stats.put("likeNumber", like);
        d.put("statisticsView", stats);
        d.put("sort", description.length());
        return BackendServer.seed("dynamics", d);
    }

    @Test
    public void squareShowsSmallCountsAsTheyAreThousandsAndTenThousandsShortened() {
        HomeActivity home = Screens.home();
        // The counts sit on both sides of the shortening. 998 and 12 stay as they are. 12345/1000
        // = 12.345 shows "12.3k", 123456/1000 = 123.456 rounds to "123.5k", and 1000 and 100000
        // show "1.0k" and "100.0k".
        counted("a", 998, 12);
        counted("bb", 12345, 1000);
        counted("ccc", 123456, 100000);
        SchemeMatchActivity screen = WorkJobsTest.works(home);
        // The square is one page hosted by the works screen, and its list is reached through that
        // fragment's view.
        RecyclerView list = WorkJobsTest.page(WorkJobsTest.host(screen), WorkSquareFragment.class).getView().findViewById(R.id.myRecyclerView);
        // Waits for all three rows before reading any text from them.
        Ui.waitRows("the square", list, 3);
        assertEquals("998", Ui.text(Ui.row(list, 0), R.id.scanCount));
        assertEquals("12", Ui.text(Ui.row(list, 0), R.id.loveCount));
        assertEquals("12.3k", Ui.text(Ui.row(list, 1), R.id.scanCount));
        assertEquals("1.0k", Ui.text(Ui.row(list, 1), R.id.loveCount));
        assertEquals("123.5k", Ui.text(Ui.row(list, 2), R.id.scanCount));
        assertEquals("100.0k", Ui.text(Ui.row(list, 2), R.id.loveCount));
    }

    /**
     * Opens the publish screen with type 1 and a "list" of the given number of pictures, with
     * paths p0.jpg up to p(n-1).jpg.
     */
    static EditWorkActivity publishScreen(int pictures) {
        ArrayList<BaseMedia> list = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            list.add(new BaseMedia("/sdcard/DCIM/p" + i + ".jpg"));
        }
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putParcelableArrayList("list", list);
        return Robolectric.buildActivity(EditWorkActivity.class, new Intent().putExtras(b)).setup().get();
    }

    @Test
    public void publishTakesMorePicturesUntilNineAndOpensThePickedOneFullScreen() {
        Screens.backend(); // what an earlier test left in flight is answered and dropped first
        EditWorkActivity eight = publishScreen(8);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) eight.findViewById(R.id.myRecyclerView)).getAdapter();
        assertEquals(8, adapter.getData().size());
        // With eight pictures there is one footer beside the eight data rows, the slot for taking
        // more.
        assertEquals(1, adapter.getFooterLayoutCount());

        EditWorkActivity nine = publishScreen(9);
        RecyclerView nineList = nine.findViewById(R.id.myRecyclerView);
        // At nine the footer is gone, so nine is the most the screen takes.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) nineList.getAdapter()).getFooterLayoutCount());
        // Tapping the fifth picture should open the full-screen pager at index 4.
        Ui.tapRow(nineList, 4);
        Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(4, pager.getIntExtra("image_index", -1));
        // The pager gets every picture of the list as a Serializable List, not only the tapped
        // one.
        assertEquals(9, ((java.util.List<?>) pager.getSerializableExtra("image_urls")).size());
    }
}
