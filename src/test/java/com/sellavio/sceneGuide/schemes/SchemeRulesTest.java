/*
 * Drives the scheme screens under Robolectric to check refusals and confirmations. Each test logs
 * in through Screens.home and seeds schemes, products or types with the SchemeJobsTest helpers. It
 * then walks to a screen, triggers an action without the input it needs, and asserts the toast or
 * dialog that answers. Finally it reads BackendServer's records to prove either that nothing was
 * sent or that exactly the expected record went. The Ui helpers do the tapping, the row waits and
 * the toast reads, and settle drains pending work after each test so requests from one test do not
 * run into the next.
 */
package com.sellavio.sceneGuide.schemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.onlynight.library.lsearchview.LSearchView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** The checks and branches the scheme jobs rest on: selections, confirmations, deleted schemes. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRulesTest {

    @After
    public void settle() {
        Ui.drain();
    }

    /**
     * A single incomplete scheme is enough here: the empty-selection checks run before any row is
     * chosen, and the blank space name makes the selected scheme fail the on-sale check.
     */
    @Test
    public void batchAndLibraryActionsNeedASelectionAndCompleteSchemes() {
        HomeActivity home = Screens.home();
        // The blank spaceTypeName is put on the map that scheme returns before any screen is
        // opened, and the later on-sale refusal depends on the screens seeing it.
        Map<String, Object> bare = SchemeJobsTest.scheme("未设空间", "1", 10);
        bare.put("spaceTypeName", "");
        SchemeShowActivity show = SchemeJobsTest.schemeShow(home);
        // Tab 1 of the show screen's bottom bar opens the batch screen; tab 0 is used later for
        // the manager.
        Ui.tapTab(SchemeJobsTest.bottomTabs(show), 1);
        SchemeBatchProcessActivity batch = Screens.started(SchemeBatchProcessActivity.class);
        RecyclerView list = batch.findViewById(R.id.productRecycleview);
        // The list is waited for first, so the clicks below act on a loaded screen rather than an
        // empty adapter.
        Ui.waitRows("the schemes", list, 1);

        // With nothing selected, delete and take-off-shelf are each refused on the client with
        // their own toast; is_state opens a popup from which the shelf action is picked.
        batch.findViewById(R.id.deleteButton).performClick();
        assertEquals("请选择需要删除的方案", Ui.toast());
        batch.findViewById(R.id.is_state).performClick();
        Ui.tapInPopup(R.id.lowerShelves);
        assertEquals("请选择需要下架的方案", Ui.toast());

        // a scheme without a space may not go on sale
        Ui.tapInRow(list, 0, R.id.selectButton);
        // The row was just tapped, so the throttle is waited out before is_state is clicked again.
        Ui.waitOutThrottle();
        batch.findViewById(R.id.is_state).performClick();
        Ui.tapInPopup(R.id.upShelves);
        assertEquals("所选信息未设置完整", Ui.toast());

        // The batch screen is closed and tab 0 opens the manager, whose proxy action has the same
        // no-selection check.
        batch.finish();
        Ui.tapTab(SchemeJobsTest.bottomTabs(show), 0);
        SchemeManagerActivity manager = Screens.started(SchemeManagerActivity.class);
        manager.findViewById(R.id.mineProxy).performClick();
        assertEquals("请选择需要代理的方案", Ui.toast());
        // The seeded scheme is still the only record, so none of the refused actions reached the
        // server.
        assertEquals(1, BackendServer.records("schemes").size());
    }

    @Test
    public void swipeDeleteAsksFirstThenRemovesTheScheme() {
        HomeActivity home = Screens.home();
        Map<String, Object> s = SchemeJobsTest.scheme("北欧客厅", "1", 1999);
        SchemeShowActivity show = SchemeJobsTest.schemeShow(home);
        SwipeMenuRecyclerView list = SchemeJobsTest.onSaleList(show);
        Ui.waitRows("the on-sale schemes", list, 1);

        // The swipe-menu action on row 0 opens a confirmation dialog instead of deleting at once.
        Ui.swipeMenu(list, 0, 1, 2);
        MaterialDialog ask = (MaterialDialog) Ui.dialog();
        assertEquals("删除方案不可恢复，确认删除该方案吗？", ask.getContentView().getText().toString());
        // Cancelling and then idling the main looper lets any queued work run, so the unchanged
        // count shows the negative button sent nothing.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, BackendServer.records("schemes").size());

        // The same swipe again; this time the positive button confirms the deletion.
        Ui.swipeMenu(list, 0, 1, 2);
        ((MaterialDialog) Ui.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.waitToast("删除成功");
        assertEquals(0, BackendServer.records("schemes").size());
        // Both the server and the list's adapter lose the scheme, and record returns null for the
        // name once the record is gone.
        assertEquals(0, Ui.adapter(list).getData().size());
        assertNull(SchemeJobsTest.record("schemes", s.get("id"), "name"));
    }

    @Test
    public void blankSearchOpensNothingAndADeletedSchemeSaysSo() {
        HomeActivity home = Screens.home();
        // With enable set to 0 the scheme is still listed on sale (the wait below expects one
        // row), which lets the detail screen's deleted-scheme check be reached from the list.
        SchemeJobsTest.scheme("已删方案", "1", 10).put("enable", 0);
        SchemeShowActivity show = SchemeJobsTest.schemeShow(home);
        SwipeMenuRecyclerView list = SchemeJobsTest.onSaleList(show);
        Ui.waitRows("the on-sale schemes", list, 1);

        // The search entry sits inside topLayout, and search_menu must be clicked first to reveal
        // the LSearchView.
        View top = show.findViewById(R.id.topLayout);
        top.findViewById(R.id.search_menu).performClick();
        LSearchView search = top.findViewById(R.id.search_view);
        // Three spaces count as a blank search, so no result activity is started;
        // peekNextStartedActivity returning null proves it without consuming any intent.
        search.getSearchEdit().setText("   ");
        search.getSearchButton().performClick();
        ShadowLooper.idleMainLooper();
        assertNull("a blank search opens no result screen",
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Opening the deleted scheme still starts the detail screen, which then shows a deleted
        // toast and not the scheme's name.
        Ui.tapRow(list, 0);
        SchemeStoreDetailActivity detail = Screens.started(SchemeStoreDetailActivity.class);
        Ui.waitToast("该方案已被删除");
        assertFalse("已删方案".equals(Ui.text(detail.findViewById(android.R.id.content), R.id.schemeName)));
    }

    @Test
    public void stageAndSaveDialogRefuseWhatIsMissingAndSendNothing() {
        HomeActivity home = Screens.home();
        SchemeJobsTest.product("布艺沙发", 3999, "1", null, false);
        SchemeJobsTest.product("茶几", 800, "0", null, false);
        // One space type and one style type are seeded so the save dialog has exactly one row in
        // each list to pick.
        SchemeJobsTest.type("spaceTypes", "客厅");
        SchemeJobsTest.type("styleTypes", "北欧");
        SelectMarkingsActivity stage = SchemeJobsTest.stage(home);
        // Saving with no product on the stage is refused before any dialog opens.
        stage.findViewById(R.id.saveScheme).performClick();
        assertEquals("请至少选择一个搭配商品", Ui.toast());

        stage.findViewById(R.id.openProductList).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = Ui.dialog().getWindow().getDecorView();
        RecyclerView products = dialog.findViewById(R.id.myRecyclerview);
        Ui.waitRows("the store's products", products, 2);
        // Row 1 is refused with a toast and not added; row 0 is then chosen and confirmed, and the
        // stage ends with one sticker.
        Ui.tapRow(products, 1);
        assertEquals("供应商已删除", Ui.toast());
        Ui.tapRow(products, 0);
        dialog.findViewById(R.id.confirmMatch).performClick();
        Screens.waitUntil("the sticker", () -> SchemeJobsTest.stickers(stage).size() == 1);
        // a product without a category has no associated products to offer
        SchemeJobsTest.tapSticker(SchemeJobsTest.stickers(stage).get(0));
        assertEquals("暂无关联商品", Ui.toast());

        // The save button was clicked earlier, so the throttle is waited out before this click can
        // count.
        Ui.waitOutThrottle();
        stage.findViewById(R.id.saveScheme).performClick();
        ShadowLooper.idleMainLooper();
        View save = Ui.dialog().getWindow().getDecorView();
        RecyclerView spaces = save.findViewById(R.id.spaceRecycleview);
        RecyclerView styles = save.findViewById(R.id.styleRecycleview);
        Ui.waitRows("the spaces", spaces, 1);
        Ui.waitRows("the styles", styles, 1);
        View saveNew = save.findViewById(R.id.saveNewButton);
        // Each saveNew click is refused at the first missing item in turn: title, then space, then
        // style, then the price check. Between clicks the throttle is waited out, and Ui.frames
        // runs after each row tap.
        saveNew.performClick();
        assertEquals("请填写标题！", Ui.toast());
        ((TextView) save.findViewById(R.id.worksName)).setText("客厅一角");
        Ui.waitOutThrottle();
        saveNew.performClick();
        assertEquals("请选择空间！", Ui.toast());
        Ui.tapInRow(spaces, 0, R.id.space_style_name);
        Ui.frames();
        Ui.waitOutThrottle();
        saveNew.performClick();
        assertEquals("请选择风格！", Ui.toast());
        Ui.tapInRow(styles, 0, R.id.space_style_name);
        Ui.frames();
        ((TextView) save.findViewById(R.id.preferentialPriceEditText)).setText("801");
        Ui.waitOutThrottle();
        saveNew.performClick();
        assertEquals("优惠价不能大于市场价", Ui.toast());
        // mineSchemes stays empty, so every refusal in the save dialog came before a request.
        assertTrue(BackendServer.records("mineSchemes").isEmpty());
    }

    /** A decrease refused at 1 changes nothing: a second sticker of the product still counts. */
    @Test
    public void aRefusedDecreaseLeavesTheInventoryCountingStickers() {
        HomeActivity home = Screens.home();
        SchemeJobsTest.product("布艺沙发", 3999, "0", null, false);
        SelectMarkingsActivity stage = SchemeJobsTest.stage(home);
        // addProducts puts a sticker of the seeded product on the stage; it is called again after
        // the refused decrease to add a second one.
        SchemeJobsTest.addProducts(stage, 1, 0);
        stage.findViewById(R.id.openInventory).performClick();
        ShadowLooper.idleMainLooper();
        View inventory = Ui.dialog().getWindow().getDecorView();
        // Row 1 of the inventory list is the product's row here, and both reads below use that
        // same index.
        Ui.tapInRow(inventory.findViewById(R.id.recycler_view), 1, R.id.reduceCount);
        assertEquals("商品数量不能小于0", Ui.toast());
        inventory.findViewById(R.id.backButton).performClick();
        Ui.waitOutThrottle();
        SchemeJobsTest.addProducts(stage, 1, 0);
        stage.findViewById(R.id.openInventory).performClick();
        ShadowLooper.idleMainLooper();
        View again = Ui.dialog().getWindow().getDecorView();
        // The count reads 2.00, with two decimals: the refused decrease left it at 1, and the
        // second sticker added one.
        assertEquals("2.00", Ui.text(Ui.row(again.findViewById(R.id.recycler_view), 1), R.id.count));
    }
}
