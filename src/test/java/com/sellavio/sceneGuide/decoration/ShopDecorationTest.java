/*
 * Drives the shop decoration screens end to end under Robolectric, against records that
 * BackendServer seeds and later reads back. Each test seeds pages, module types, widgets, links,
 * products or schemes first, then walks the real screens from the logged-in home through the store
 * hub, and asserts on toasts, visible texts and the stored records the screens change. The private
 * helpers form one path: decoration() opens the entry screen, pages() and pageEditor() go deeper,
 * and moduleButton(), pickPicture(), pickLink(), chooseFirst() and returnResult() act inside a
 * module editor. pickLink() must run before returnResult(), since it leaves the picker's request
 * intent in a field that returnResult() hands back. imageModule() likewise leaves the page editor
 * in a field for later steps.
 */
package com.sellavio.sceneGuide.decoration;

import static com.sellavio.sceneGuide.Ui.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.databinding.CustomermoduleIncludeBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.StoreManagerActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ModuleTypeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTextActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ShopStyleActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.AddModuleActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.ManagerActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreInfoActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationSettringActivity;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Shop decoration (the data-bound screens), from the store hub of the logged-in home. */
@RunWith(RobolectricTestRunner.class)
public class ShopDecorationTest {

    /**
     * Each test gets a freshly logged-in home screen, and every navigation helper starts from it.
     */
    private HomeActivity home;

    @Before
    public void logIn() {
        // Runs before every test, so each test's seeding happens after login and before any screen
        // loads its data.
        home = Screens.home();
    }

    /** Lets the requests this test started finish before the stand-in is started afresh for the next. */
    @After
    public void settle() {
        Ui.drain();
    }


    /**
     * Finds the current store's record by comparing each record's id as a string with
     * Constant.storeID, so numeric and string ids both match. Tests read and write this map
     * directly: shopStyleIsChosenAndSaved puts style 2 into it before the screen loads, then reads
     * it back after saving.
     */
    private static Map<String, Object> store() {
        for (Map<String, Object> s : BackendServer.records("stores")) {
            if (String.valueOf(s.get("id")).equals(Constant.storeID)) {
                return s;
            }
        }
        // With no matching store the test fails here with the wanted id in the message, not later
        // with a null map.
        throw new AssertionError("no store " + Constant.storeID);
    }

    /**
     * Seeds a non-home, non-default page of the current store and returns the seeded map. Tests
     * read fields of this map, such as isHomePage and publishTime, after the screens act, so those
     * asserts depend on the map showing the stored record.
     */
    private static Map<String, Object> page(String name) {
        return BackendServer.seed("pages", map("storeId", Constant.storeID, "name", name, "isHomePage", 0,
                "isSystemDefault", false, "updateTime", "2026-12-01 10:00:00"));
    }

    /**
     * Seeds a module type. category decides the tab of the type list it appears under: in
     * moduleIsAddedFromTheTypeList, category 1 lands on the first tab, while categories 2 and 3
     * appear together on the second.
     */
    private static Map<String, Object> widgetType(String name, String eventType, int category, int type) {
        return BackendServer.seed("widgetTypes", map("name", name, "eventType", eventType, "category", category, "type", type));
    }

    /** A module of the page, with the text a text module's save leaves when text is not empty. */
    private static Map<String, Object> widget(Map<String, Object> page, Map<String, Object> type, String text) {
        // The widget points at its page and its type by their seeded ids, so the page and type
        // must be seeded first.
        Map<String, Object> w = BackendServer.seed("widgets", map("storeId", Constant.storeID, "pageId", page.get("id"),
                "pageWidgetBasicInfoId", type.get("id"), "haveBlank", true));
        // An empty text leaves the widget with no text settings at all, which is how the tests get
        // a blank module.
        if (!text.isEmpty()) {
            w.put("pageWidgetCustomInfo-tw", map("eventValueType", "1", "eventValue", text, "style", "{}"));
        }
        return w;
    }

    /** A view of a data-bound screen that has no id: the binding's own field. */
    private static View bound(Object binding, String field) {
        // Reads the generated binding field by reflection, because views without an id cannot be
        // found with findViewById; the assert names the missing field, so a renamed layout fails
        // with a clear message.
        View v = ReflectionHelpers.getField(binding, field);
        assertNotNull(field, v);
        return v;
    }

    private static void tap(View v) {
        // performClick runs the listener at once; idling the main looper then runs anything the
        // listener posted, such as starting an activity or showing a dialog.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only creates view holders during a layout pass, so the list is measured
        // and laid out at a fixed 1080 by 1920 pixels first. Rows beyond what fits in that height
        // get no holder, and the assert below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Positions are adapter positions, so a footer or extra row the adapter adds is counted
        // too, as with the add-page row in pageIsCreatedAndOpened.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void waitForToast(String expected) {
        // Only the latest toast counts, so an older toast with the same text does not satisfy the
        // wait unless no newer toast has replaced it.
        Screens.waitUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Path from home to the decoration entry: open the store function, let the hub start, then tap
     * its decoration layout. Each Screens.started call expects that activity to be the one just
     * started.
     */
    private StoreInfoActivity decoration() {
        Screens.openFunction(home, "STORE_SET");
        StoreManagerActivity hub = Screens.started(StoreManagerActivity.class);
        Screens.click(hub, R.id.shopdecorationLayout);
        return Screens.started(StoreInfoActivity.class);
    }

    /**
     * Opens the page list from the entry screen's bound view. The wait below only ends once the
     * list has a page, so at least one page must be seeded before calling this.
     */
    private ManagerActivity pages() {
        StoreInfoActivity entry = decoration();
        tap(bound(entry.binding, "mboundView3"));
        ManagerActivity pages = Screens.started(ManagerActivity.class);
        Screens.waitUntil("the pages", () -> !pages.viewModel.adapter.getData().isEmpty());
        return pages;
    }

    /** The page editor of the page, opened from its row in the page list. */
    private AddModuleActivity pageEditor(Map<String, Object> page) {
        // Walks the loaded page list until an entry's id matches the seeded page's id. If the page
        // is missing, get(at) runs past the end and throws IndexOutOfBoundsException rather than
        // looping forever.
        ManagerActivity pages = pages();
        int at = 0;
        while (!String.valueOf(page.get("id")).equals(pages.viewModel.adapter.getData().get(at).entity.getId())) {
            at++;
        }
        // Tapping the matching row opens the editor for that page; the wait below treats a
        // non-null viewModel.id as the sign that the page's modules have been requested.
        tap(row(pages.binding.swipeRecycleview, at));
        AddModuleActivity editor = Screens.started(AddModuleActivity.class);
        Screens.waitUntil("the page's modules", () -> editor.viewModel.id != null);
        return editor;
    }

    /** The up (1), down (2) or edit (3) button of the n-th module of the page. */
    private static View moduleButton(AddModuleActivity editor, int module, int button) {
        // Each module is one child of rootLayout, and its data binding is fetched from that child
        // view. A child inflated without data binding gives null and fails here.
        ViewDataBinding binding = DataBindingUtil.getBinding(editor.binding.rootLayout.getChildAt(module));
        assertNotNull("module " + module + " has no binding", binding);
        // Module layouts differ, but each includes the move and edit buttons through an included
        // CustomermoduleIncludeBinding. The loop walks up from the concrete binding class through
        // its superclasses and takes the first field of that type it finds, then reads the button
        // field on it; for example, button 3 reads mboundView3.
        for (Class<?> c = binding.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (CustomermoduleIncludeBinding.class.isAssignableFrom(f.getType())) {
                    return bound(ReflectionHelpers.getField(binding, f.getName()), "mboundView" + button);
                }
            }
        }
        // Reached only when no class in the chain declares an included button binding.
        throw new AssertionError("module " + module + " has no move/edit buttons");
    }

    /** The user taps a picture box, chooses the album, and the picker hands back a photo (each box's in a folder of its own, all named banner.png). */
    private static void pickPicture(Activity editor, View box) throws Exception {
        // Storage permissions are granted first, so the screen goes on to the album choice instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder is named after the box's view id, so two boxes in one test write different
        // files even though both are named banner.png.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), box.getId() + "/banner.png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A small 40 by 30 ARGB bitmap is written as PNG at full quality, which gives the
            // screen a real decodable image file to upload.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taps the box, then the album entry of the dialog it opens; that entry launches the
        // picker intent read below.
        tap(box);
        tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.album));
        // getNextStartedActivity removes the intent from the shadow's queue, so a later
        // Screens.started call will not see the picker.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker", picker);
        java.util.ArrayList<com.bilibili.boxing.model.entity.BaseMedia> medias = new java.util.ArrayList<>();
        medias.add(new com.bilibili.boxing.model.entity.BaseMedia(file.getPath()));
        // Hands the chosen file back as the picker's result, in the extra key the Boxing library
        // uses, wrapped in a one-item media list; idling afterwards lets the screen apply it to
        // the box.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, medias));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a link box and the first entry of the link sheet; returns the picker that entry opens. */
    private <T extends Activity> T pickLink(View box, Class<T> picker) {
        // The wait checks both the dialog type and that it is showing, because a loading dialog
        // may be the latest dialog for a while.
        tap(box);
        Screens.waitUntil("the link sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Row 0 of the link sheet is whichever link the sheet lists first; each calling test seeds
        // the links that make it the picker it expects.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 0));
        // peekNextStartedActivity leaves the intent queued, so Screens.started can still find it,
        // while its request is kept for returnResult.
        request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return Screens.started(picker);
    }

    /**
     * Set by pickLink and read by returnResult; a test that calls returnResult without pickLink
     * first hands back a null or stale request.
     */
    private Intent request;

    /** Ticks the only product or scheme the picker lists and confirms it. */
    private static void chooseFirst(Activity picker) {
        // The picker's list is expected to hold exactly one entry; the wait below fails on a
        // timeout if more or fewer are seeded.
        RecyclerView list = picker.findViewById(R.id.productRecycleview);
        Screens.waitUntil("the list", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Ticks the row's own select button, not the row, then confirms with the picker's add
        // button, which ends the picker with its result.
        tap(row(list, 0).findViewById(R.id.selectButton));
        Screens.click(picker, R.id.addProductSchemeButton);
    }

    /** Hands the result the picker finished with back to the screen that opened it. */
    private void returnResult(Activity editor, Activity picker) {
        // The picker's result code and intent are only final once it is finishing, so the wait
        // comes first.
        Screens.waitUntil("the picker closed", picker::isFinishing);
        // Robolectric does not deliver a finished activity's result to its caller by itself;
        // receiveResult calls the opener's onActivityResult with the saved request, and idling
        // lets the opener update its views.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The page editor imageModule opened. */
    private AddModuleActivity editor;

    /** The image module of the page, opened from the page editor. */
    private <T extends Activity> T imageModule(String eventType, Class<T> cls, Object... pictures) {
        // Builds a one-module page whose only widget is an image type with the given event type;
        // the widget starts with no text settings.
        Map<String, Object> page = page("活动页");
        Map<String, Object> w = widget(page, widgetType("图片", eventType, 1, 0), "");
        // With pictures given, they become the module's saved image list, so the editor opens with
        // them already present.
        if (pictures.length > 0) {
            w.put("pageWidgetCustomInfo-iw", java.util.Arrays.asList(pictures));
        }
        // Kept in the field because doubleRowImageIsUploadedAndLinkedToAProduct later waits on
        // this same editor to reload after saving.
        editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        // Button 3 of module 0 opens that module's edit screen, whose class the caller names.
        tap(moduleButton(editor, 0, 3));
        return Screens.started(cls);
    }

    /** The navigation buttons screen, opened from the decoration entry through the shop sign screen. */
    private com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity navigation(int buttons) {
        // Path: the entry screen's navigation item, then the shop sign screen, whose bound view
        // opens the buttons screen.
        StoreInfoActivity entry = decoration();
        Ui.tap(entry, "导航装修");
        StoreNavigationSettringActivity sign = Screens.started(StoreNavigationSettringActivity.class);
        tap(bound(sign.binding, "mboundView4"));
        com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity screen =
                Screens.started(com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity.class);
        // Waits for exactly the expected button count, so a caller that seeds one home button
        // passes 1.
        Screens.waitUntil("the buttons", () -> screen.viewModel.adapter.getData().size() == buttons);
        return screen;
    }

    /** The store's fixed home button, which the platform gives every store (no screen makes it). */
    private static void homeButton() {
        // The three false flags lock the button against reordering, deletion and relinking;
        // navigationButtonsAreSortedAndDeleted relies on them to get the locked-button toast.
        BackendServer.seed("navButtons", map("storeId", Constant.storeID, "navigationBarButtonName", "首页",
                "canUpdateOrderBy", false, "canDelete", false, "canUpdateLink", false));
    }

    /** Adds a button through the screen's add dialog; gives its record once the list shows it. */
    private static Map<String, Object> addButton(com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity screen, String name) {
        // The count before adding is taken first, so the wait below knows when exactly one new row
        // appears.
        int before = screen.viewModel.adapter.getData().size();
        tap(bound(screen.binding, "mboundView3"));
        // The add dialog is expected to be the latest dialog right after the tap; a cast error
        // here means another dialog came up.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        Screens.waitUntil("the new button listed", () -> screen.viewModel.adapter.getData().size() == before + 1);
        // Assumes the server appends the new button last; the name check confirms it before the
        // record is returned, and later asserts read that same map after renaming or linking.
        java.util.List<? extends Map<String, Object>> all = BackendServer.records("navButtons");
        assertEquals(name, all.get(all.size() - 1).get("navigationBarButtonName"));
        return all.get(all.size() - 1);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void entryPublishesTheHomepageAndOpensThePages() {
        // Seeded before the entry opens, so this page is the one the publish action makes the home
        // page.
        Map<String, Object> first = page("首页");
        StoreInfoActivity entry = decoration();
        Ui.tap(entry, "发布店铺主页");
        waitForToast("发布成功");
        // isHomePage is seeded as 0, so reading "1" here shows that publishing changed the stored
        // page.
        assertEquals("1", String.valueOf(first.get("isHomePage")));
        Ui.tap(entry, "页面管理");
        Screens.started(ManagerActivity.class);
    }

    @Test
    public void pageIsCreatedAndOpened() {
        Map<String, Object> first = page("首页");
        // Needs the seeded page above, since pages() waits for a non-empty list.
        ManagerActivity pages = pages();
        RecyclerView list = pages.binding.swipeRecycleview;
        assertEquals("首页", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        // Publishing from a row sets that page's publishTime, which the asserts further down read
        // from the seeded map.
        tap(row(list, 0).findViewById(R.id.worksShare)); // published from its row
        waitForToast("发布成功");

        // The adapter position equal to the data size is the row after the last page; its first
        // child is the add-page control.
        tap(((ViewGroup) row(list, pages.viewModel.adapter.getData().size())).getChildAt(0)); // "add a page" below the pages
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("活动页");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        // The new page goes to the server, and the list reloads with two pages.
        Screens.waitUntil("the new page listed", () -> pages.viewModel.adapter.getData().size() == 2);
        // Index 1 is the newly created page, because the first page was seeded before it.
        Map<String, Object> made = BackendServer.records("pages").get(1);
        assertEquals("活动页", made.get("name"));
        // the rows tell when each page was saved and published
        assertEquals("更新时间：" + made.get("updateTime"), ((TextView) row(list, 0).findViewById(R.id.createTime)).getText().toString());
        // The new page was never published, so its row shows the placeholder after the label.
        assertEquals("发布时间：暂无", Ui.texts(row(list, 0), "发布时间：").get(0).getText().toString());
        // Row 1 is the first page, published above, and shows the time stored on its record.
        assertEquals("发布时间：" + first.get("publishTime"), Ui.texts(row(list, 1), "发布时间：").get(0).getText().toString());

        tap(row(list, 0));
        // The row tap starts the page editor; the intent is checked directly instead of waiting
        // for the activity, and is taken off the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddModuleActivity.class.getName(), next.getComponent().getClassName());
        // The editor gets the page id as a string extra named pageId.
        assertEquals(String.valueOf(pages.viewModel.adapter.getData().get(0).entity.getId()), next.getStringExtra("pageId"));
        tap(row(list, 0).findViewById(R.id.editName)); // renaming leads to the page detail screen, which shows only its title
        Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.ManagerDetailActivity.class);
    }

    @Test
    public void pageModulesAreMovedAndThePageDeleted() {
        // Two text modules with different texts, so the test can tell which one was shown first.
        Map<String, Object> page = page("活动页");
        Map<String, Object> text = widgetType("文本", "TW_TEXT", 1, 0);
        Map<String, Object> a = widget(page, text, "甲");
        Map<String, Object> b = widget(page, text, "乙");
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("two modules", () -> editor.binding.rootLayout.getChildCount() == 2);
        View firstModule = editor.binding.rootLayout.getChildAt(0);
        // The order the editor shows modules in is read from the screen, not assumed from the
        // seeding order.
        String firstText = ((TextView) firstModule.findViewById(R.id.iw_text)).getText().toString();

        // Button 2 of the first module moves it down; the wait checks that the same view object is
        // now the second child.
        tap(moduleButton(editor, 0, 2));
        Screens.waitUntil("the module moved down", () -> editor.binding.rootLayout.getChildAt(1) == firstModule);
        // Picks the seeded record of the module that was first on screen, which after the move
        // should have sort 1.
        Map<String, Object> moved = "甲".equals(firstText) ? a : b;
        assertEquals("1", String.valueOf(moved.get("sort")));

        // The page settings button opens a bottom sheet with a delete entry.
        tap(editor.binding.topLayout.findViewById(R.id.setting));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.delect));
        // Deleting the page removes its record, and the editor then closes itself.
        Screens.waitUntil("the page deleted", () -> BackendServer.records("pages").isEmpty());
        Screens.waitUntil("the editor closed", editor::isFinishing);
    }

    @Test
    public void moduleIsAddedFromTheTypeList() {
        Map<String, Object> page = page("活动页");
        Map<String, Object> text = widgetType("文本", "TW_TEXT", 1, 0);
        // A goods type with category 2; it must not show on the first tab, which the count of 1
        // below checks.
        widgetType("商品单列", "PW_SINGLE_COLUMN", 2, 1);
        // the page's two modules, seeded with texts so the editor tells them from the blank one added
        widget(page, text, "甲");
        widget(page, text, "乙");
        // Seeded after the widgets, so its id differs from the text type's; the assert near the
        // end uses that id to identify the added module.
        Map<String, Object> works = widgetType("作品单列", "WW_SINGLE_COLUMN", 3, 1);
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("two modules", () -> editor.binding.rootLayout.getChildCount() == 2);
        // The footer view under the modules opens the module type list.
        tap(editor.binding.footerView);
        ModuleTypeActivity types = Screens.started(ModuleTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.moduleRecyclerView);
        // The adapter may not be set yet when the screen starts, so the wait checks for null
        // before counting.
        Screens.waitUntil("the module types", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("文本", ((TextView) row(list, 0).findViewById(R.id.moduleName)).getText().toString());
        tap(row(list, 0));
        waitForToast("添加成功");
        // The new module is the third widget record, index 2, and belongs to the page open in the
        // editor.
        assertEquals(editor.viewModel.id, String.valueOf(BackendServer.records("widgets").get(2).get("pageId")));
        Screens.waitUntil("the new module on the page", () -> editor.binding.rootLayout.getChildCount() == 3);
        // The added module is blank, so its text view is empty, unlike the two seeded modules.
        assertEquals("", ((TextView) editor.binding.rootLayout.getChildAt(2).findViewById(R.id.iw_text)).getText().toString());

        // the 商品类 tab lists the goods and works modules on the page the pager shows
        tap(editor.binding.footerView);
        ModuleTypeActivity goodsTypes = Screens.started(ModuleTypeActivity.class);
        RecyclerView imageText = goodsTypes.findViewById(R.id.moduleRecyclerView);
        // Waits for the first tab to load before switching tabs; the trailing note on this line
        // explains why.
        Screens.waitUntil("the image-text module types", () -> imageText.getAdapter().getItemCount() == 1); // else this page's first load may land after the goods tab's
        Ui.tapTab(goodsTypes.findViewById(R.id.tabLayout), 1);
        androidx.viewpager.widget.ViewPager pager = goodsTypes.findViewById(R.id.myViewpager);
        // The shown page's list is reached through the adapter's fragment for the current item,
        // since both pages hold a view with the same id.
        RecyclerView shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView().findViewById(R.id.moduleRecyclerView);
        Screens.waitUntil("the goods module types", () -> shown.getAdapter().getItemCount() == 2);
        // The order of the two goods types is not fixed, so the index of the works type is read
        // from row 0's name; the other row must then be the goods type.
        int at = "作品单列".equals(((TextView) row(shown, 0).findViewById(R.id.moduleName)).getText().toString()) ? 0 : 1;
        assertEquals("商品单列", ((TextView) row(shown, 1 - at).findViewById(R.id.moduleName)).getText().toString());
        tap(row(shown, at));
        // A fourth widget record means the works type was added; its type id is checked against
        // the seeded works type.
        Screens.waitUntil("the works module added", () -> BackendServer.records("widgets").size() == 4);
        Map<String, Object> added = BackendServer.records("widgets").get(3);
        assertEquals(editor.viewModel.id, String.valueOf(added.get("pageId")));
        assertEquals(String.valueOf(works.get("id")), String.valueOf(added.get("pageWidgetBasicInfoId")));
        Screens.waitUntil("the works module on the page", () -> editor.binding.rootLayout.getChildCount() == 4);
    }

    @Test
    public void textModuleIsSaved() {
        Map<String, Object> page = page("活动页");
        // A blank text module, so saving without typing hits the empty-text check.
        widget(page, widgetType("文本", "TW_TEXT", 1, 0), "");
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        tap(moduleButton(editor, 0, 3));
        SetTextActivity text = Screens.started(SetTextActivity.class);
        Screens.click(text, R.id.saveButton);
        // Read without waiting: the empty check shows its toast during the click, before any
        // request.
        assertEquals("文本不能为空", ShadowToast.getTextOfLatestToast());

        // After typing, the save goes to the server; the screen finishes and the editor reloads.
        Screens.type(text, R.id.textEditText, "全场八折");
        Screens.click(text, R.id.saveButton);
        waitForToast("保存成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> tw = (Map<String, Object>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-tw");
        assertEquals("全场八折", tw.get("eventValue"));
        assertTrue(text.isFinishing());
        // the page editor reloads and shows the saved text
        Screens.waitUntil("the text on the page", () -> editor.binding.rootLayout.getChildCount() == 1 && "全场八折".equals(
                ((TextView) editor.binding.rootLayout.getChildAt(0).findViewById(R.id.iw_text)).getText().toString()));
    }

    @Test
    public void titleModuleIsAlignedLinkedAndSaved() {
        Map<String, Object> page = page("活动页");
        widget(page, widgetType("标题", "TW_TITLE", 1, 0), "");
        // Link row order matters here: in this test, row 1 of the sheet sets the store homepage
        // link directly, and row 0, used by pickLink, opens the scheme picker.
        BackendServer.seed("links", map("name", "店铺首页", "eventType", "STORE_HOMEPAGE"));
        Map<String, Object> schemeLink = BackendServer.seed("links", map("name", "方案详情", "eventType", "STORE_WORKS_DETAIL"));
        // The scheme is seeded with state "1", and chooseFirst waits for the picker to list
        // exactly one scheme.
        BackendServer.seed("schemes", map("storeId", Constant.storeID, "name", "北欧客厅", "state", "1"));
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity title =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity.class);
        Screens.type(title, R.id.titleEditText, "新品上市");
        // The right-align control; after saving, the stored style JSON holds textAlign set to
        // right.
        Screens.click(title, R.id.right);
        Screens.click(title, R.id.addUrlLayout);
        Screens.waitUntil("the link sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // A link without a picker sets the link text at once, with no activity result.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), 1));
        assertEquals("店铺首页", ((TextView) title.findViewById(R.id.addUrl)).getText().toString());
        // Choosing a second link replaces the first; after the scheme is chosen and returned, the
        // text names the scheme.
        com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation picker = pickLink(
                title.findViewById(R.id.addUrlLayout), com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation.class);
        chooseFirst(picker);
        returnResult(title, picker);
        assertEquals("方案：北欧客厅", ((TextView) title.findViewById(R.id.addUrl)).getText().toString());
        Screens.click(title, R.id.saveButton);
        waitForToast("保存成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> tw = (Map<String, Object>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-tw");
        assertEquals("新品上市", tw.get("eventValue"));
        // The stored link points at the scheme link type's id, not at the store homepage chosen
        // before it.
        assertEquals(String.valueOf(schemeLink.get("id")), String.valueOf(tw.get("pageWidgetLinkBasicInfoId")));
        assertTrue(String.valueOf(tw.get("style")).contains("\"textAlign\":\"right\""));
        // reopened from the page editor, the title shows the scheme it leads to
        Screens.waitUntil("the title on the page", () -> editor.binding.rootLayout.getChildCount() == 1 && "新品上市".equals(
                ((TextView) editor.binding.rootLayout.getChildAt(0).findViewById(R.id.iw_title)).getText().toString()));
        // Reopening the title module is expected to show the stored scheme link, which shows that
        // the link is loaded back, not just kept on screen.
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity again =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity.class);
        Screens.waitUntil("the saved link", () -> "方案：北欧客厅".equals(((TextView) again.findViewById(R.id.addUrl)).getText().toString()));
    }

    @Test
    public void goodsModuleKeepsItsProducts() {
        Map<String, Object> page = page("活动页");
        Map<String, Object> goods = widgetType("商品单列", "PW_SINGLE_COLUMN", 2, 1);
        Map<String, Object> product = BackendServer.seed("products", map("storeId", Constant.storeID, "name", "实木餐桌", "price", 12.5));
        Map<String, Object> w = widget(page, goods, "");
        // The goods module's product list is given under both keys, the pw settings and the plain
        // custom info.
        w.put("pageWidgetCustomInfo-pw", map("eventValueType", "3", "storeProductList", java.util.Collections.singletonList(product)));
        w.put("pageWidgetCustomInfo", map("storeProductList", java.util.Collections.singletonList(product)));
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        // a product with no supplier product is shown with the error image
        assertEquals("实木餐桌", ((TextView) row(editor.binding.rootLayout.getChildAt(0).findViewById(R.id.myRecyclerView), 0).findViewById(R.id.name)).getText().toString());
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity module =
                Screens.started(com.sellavio.sceneGuide.mvvm.views.activitys.ProductModuleActivity.class);
        com.sellavio.sceneGuide.mvvm.views.fragments.ProductAppendFragment manual =
                (com.sellavio.sceneGuide.mvvm.views.fragments.ProductAppendFragment) module.fragmentList.get(0);
        // The first fragment of the module screen holds the products chosen by hand; the wait ends
        // when the seeded product is loaded there.
        Screens.waitUntil("the chosen product", () -> manual.viewModel.observableList.size() == 1);
        tap(bound(module.binding, "saveText"));
        waitForToast("保存成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> pw = (Map<String, Object>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-pw");
        // The saved eventValues list may hold the id as a number or a quoted string, so quotes are
        // removed before comparing with a bracketed id, for example [7].
        assertEquals("[" + product.get("id") + "]", String.valueOf(pw.get("eventValues")).replace("\"", ""));
    }

    @Test
    public void worksModuleKeepsItsSchemes() {
        Map<String, Object> page = page("活动页");
        Map<String, Object> works = widgetType("作品单列", "WW_SINGLE_COLUMN", 3, 1);
        Map<String, Object> scheme = BackendServer.seed("schemes", map("storeId", Constant.storeID, "name", "北欧客厅"));
        Map<String, Object> w = widget(page, works, "");
        // The works module is seeded with its one scheme in the ww settings, with eventValueType
        // "5".
        w.put("pageWidgetCustomInfo-ww", map("eventValueType", "5", "storeWorksList", java.util.Collections.singletonList(scheme)));
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvvm.views.activitys.SchemeModuleActivity module =
                Screens.started(com.sellavio.sceneGuide.mvvm.views.activitys.SchemeModuleActivity.class);
        com.sellavio.sceneGuide.mvvm.views.fragments.SchemeAppendFragment manual =
                (com.sellavio.sceneGuide.mvvm.views.fragments.SchemeAppendFragment) module.fragmentList.get(0);
        // The first fragment holds the hand-picked schemes; the save is the binding's mboundView5.
        Screens.waitUntil("the chosen scheme", () -> manual.viewModel.observableList.size() == 1);
        tap(bound(module.binding, "mboundView5"));
        waitForToast("保存成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> ww = (Map<String, Object>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-ww");
        assertEquals("[" + scheme.get("id") + "]", String.valueOf(ww.get("eventValues")).replace("\"", ""));
    }

    @Test
    public void imageModuleLinksToAPickedPage() {
        Map<String, Object> page = page("活动页");
        // A second page to link to; the picker is expected to list both pages of the store.
        page("促销页");
        widget(page, widgetType("单列图片", "IW_SINGLE_COLUMN", 1, 0), "");
        BackendServer.seed("links", map("name", "自定义页面", "eventType", "STORE_CUSTOM_PAGE"));
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("the module", () -> editor.binding.rootLayout.getChildCount() == 1);
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity image =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity.class);
        // Saving with no picture is refused at once, with the toast read right after the click.
        Screens.click(image, R.id.saveButton);
        assertEquals("必须有一张广告图", ShadowToast.getTextOfLatestToast());

        Screens.click(image, R.id.addUrlLayout);
        Screens.waitUntil("the link sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView links = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        tap(row(links, 0));
        // Peeked, not taken, so Screens.started below still sees the picker's intent; kept to hand
        // the result back.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ManagerChooseNormalActivity picker =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ManagerChooseNormalActivity.class);
        Screens.waitUntil("the pages to link", () -> picker.viewModel.adapter.getData().size() == 2);
        // The pages' order in the picker is not fixed, so the target row is found by name.
        int target = "促销页".equals(picker.viewModel.adapter.getData().get(0).entity.getName()) ? 0 : 1;
        View choice = row(picker.binding.swipeRecycleview, target);
        // The choose control in the row is a bound view without an id, read from the row's own
        // binding.
        tap(bound(DataBindingUtil.getBinding(choice), "mboundView2"));
        Screens.waitUntil("the picker closed", picker::isFinishing);
        // The result is handed back by hand, the same way returnResult does it, because pickLink
        // was not used here.
        shadowOf(image).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("页面：促销页", ((TextView) image.findViewById(R.id.addUrl)).getText().toString());
    }

    @Test
    public void shopStyleIsChosenAndSaved() {
        // Set on the stored record before the entry screen opens, so the entry and style screens
        // load style 2.
        store().put("style", 2);
        StoreInfoActivity entry = decoration();
        // The entry screen shows a picture for the current style.
        assertNotNull(((android.widget.ImageView) bound(entry.binding, "mboundView5")).getDrawable());
        tap(bound(entry.binding, "mboundView5"));
        ShopStyleActivity style = Screens.started(ShopStyleActivity.class);
        androidx.viewpager.widget.ViewPager pager = style.findViewById(R.id.pager);
        // Here style 2 opens the pager on item 1.
        Screens.waitUntil("the current style shown", () -> pager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, style.findViewById(R.id.selectStyle).getVisibility());
        Screens.click(style, R.id.leftBottom);
        // Picking another style hides the current-style mark.
        assertEquals(View.INVISIBLE, style.findViewById(R.id.selectStyle).getVisibility());
        Screens.click(style, R.id.saveButton);
        waitForToast("保存成功");
        // After saving, the store record holds style 3.
        assertEquals("3", String.valueOf(store().get("style")));
    }

    @Test
    public void doubleRowImageIsUploadedAndLinkedToAProduct() throws Exception {
        BackendServer.seed("links", map("name", "商品详情", "eventType", "STORE_PRODUCT_DETAIL"));
        // The product is seeded with state 1; chooseFirst waits for the picker to list exactly one
        // product.
        Map<String, Object> product = BackendServer.seed("products", map("storeId", Constant.storeID, "name", "实木餐桌", "state", 1));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity image = imageModule("IW_DOUBLE_COLUMN",
                com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity.class);
        // Each box gets its own file, written in a folder named after that box.
        pickPicture(image, image.findViewById(ViewIds.addImageLayout));
        pickPicture(image, image.findViewById(ViewIds.addImageLayout2));
        com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation picker = pickLink(
                image.findViewById(ViewIds.addUrlLayout), com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation.class);
        chooseFirst(picker);
        returnResult(image, picker);
        assertEquals("商品：实木餐桌", ((TextView) image.findViewById(ViewIds.addUrl)).getText().toString());

        Screens.click(image, ViewIds.saveButton);
        // Saving uploads both pictures first; two file records mean both uploads reached the
        // server before the save toast.
        Screens.waitForUpload("the uploads", () -> BackendServer.records("files").size() == 2);
        waitForToast("保存成功");
        java.util.List<?> saved = (java.util.List<?>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-iw");
        // The first saved image entry carries the link that was set, with the product id in
        // eventValues.
        Map<?, ?> iw = (Map<?, ?>) saved.get(0);
        assertEquals("[" + product.get("id") + "]", String.valueOf(((Map<?, ?>) iw.get("pageWidgetLinkCustomInfo")).get("eventValues")).replace("\"", ""));
        // the two pictures, both named banner.png, are saved under the names of their own uploads, on the stand-in
        String files = System.getProperty(BackendServer.PROPERTY) + "/upload/";
        // Compared as sets, because which upload got which record name is not fixed; equal sets
        // mean both pictures were saved, each under its own upload.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(files + BackendServer.records("files").get(0).get("name") + ".png",
                files + BackendServer.records("files").get(1).get("name") + ".png")),
                new java.util.HashSet<>(java.util.Arrays.asList(iw.get("eventValue"), ((Map<?, ?>) saved.get(1)).get("eventValue"))));

        // reopened, the module shows each picture
        Screens.waitUntil("the page's module again", () -> editor.binding.rootLayout.getChildCount() == 1 && ((RecyclerView)
                editor.binding.rootLayout.getChildAt(0).findViewById(R.id.myRecyclerView)).getAdapter().getItemCount() == 2);
        tap(moduleButton(editor, 0, 3));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity again = Screens.started(
                com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity.class);
        // Each box of the reopened screen is expected to load the URL saved for it.
        Ui.waitPicture(again.findViewById(ViewIds.addImage), String.valueOf(iw.get("eventValue")));
        Ui.waitPicture(again.findViewById(ViewIds.addImage2), String.valueOf(((Map<?, ?>) saved.get(1)).get("eventValue")));
        assertEquals("商品：实木餐桌", ((TextView) again.findViewById(ViewIds.addUrl)).getText().toString());
    }

    @Test
    public void slideImageLinksToAScheme() {
        BackendServer.seed("links", map("name", "方案详情", "eventType", "STORE_WORKS_DETAIL"));
        Map<String, Object> scheme = BackendServer.seed("schemes", map("storeId", Constant.storeID, "name", "北欧客厅", "state", "1"));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity image = imageModule("IW_SLIDE",
                com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity.class, map("eventValue", "http://127.0.0.1/a.png"));
        RecyclerView pictures = image.findViewById(R.id.swipeRecycleview);
        // Waits for the picture to be listed before reaching into its row.
        Screens.waitUntil("the picture", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) pictures.getAdapter()).getData().size() == 1);
        com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation picker = pickLink(
                row(pictures, 0).findViewById(R.id.addUrlLayout), com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation.class);
        chooseFirst(picker);
        returnResult(image, picker);
        assertEquals("方案：北欧客厅", ((TextView) row(pictures, 0).findViewById(R.id.addUrl)).getText().toString());

        Screens.click(image, R.id.saveButton);
        waitForToast("保存成功");
        @SuppressWarnings("unchecked")
        Map<String, Object> iw = (Map<String, Object>) ((java.util.List<?>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-iw")).get(0);
        // The picture URL is kept unchanged when only the link was edited.
        assertEquals("http://127.0.0.1/a.png", iw.get("eventValue"));
        assertEquals("[" + scheme.get("id") + "]", String.valueOf(((Map<?, ?>) iw.get("pageWidgetLinkCustomInfo")).get("eventValues")).replace("\"", ""));
    }

    @Test
    public void hotSpotIsAddedOnAPictureAndLinkedToASchemeCategory() throws Exception {
        BackendServer.seed("links", map("name", "方案分类", "eventType", "STORE_WORKS_LIST_BY_CATEGORY"));
        BackendServer.seed("schemeCategories", map("storeId", Constant.storeID, "name", "客厅",
                "sgpStoreWorksCategoryList", new java.util.ArrayList<>()));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity image = imageModule("IW_CUSTOM",
                com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity.class);
        // Adding a hot spot with no picture is refused at once.
        Screens.click(image, ViewIds.addHotSpots);
        assertEquals("必须有一张广告图", ShadowToast.getTextOfLatestToast());
        pickPicture(image, image.findViewById(ViewIds.drawoutlineLayout));
        // With a picture in place, one tap adds exactly one hot spot row.
        Screens.click(image, ViewIds.addHotSpots);
        RecyclerView spots = image.findViewById(ViewIds.hotSpotsRecyclerView);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) spots.getAdapter()).getData().size());
        Ui.drain(); // the module's first load shows a loading dialog, which may else come after the link sheet the next step waits for

        com.sellavio.sceneGuide.mvvm.views.activitys.SchemeClassifySortActivity classify = pickLink(
                row(spots, 0).findViewById(R.id.addUrlLayout), com.sellavio.sceneGuide.mvvm.views.activitys.SchemeClassifySortActivity.class);
        // Opens the category dialog of the classify screen; the dialog is owned by the screen's
        // dialog fragment.
        tap(bound(classify.binding, "classifyLayout"));
        android.app.Dialog dialog = classify.multiplySelectionCustomProductClassifyDialogFragment.getDialog();
        RecyclerView categories = dialog.findViewById(ViewIds.firstClassify);
        // The seeded category has an empty sub-category list, so the first level shows just it.
        Screens.waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 1);
        tap(row(categories, 0));
        tap(dialog.findViewById(ViewIds.confirmButton));
        // Confirms the chosen category, which ends the classify screen with its result.
        tap(bound(classify.binding, "confirmText"));
        returnResult(image, classify);
        assertEquals("方案分类：客厅", ((TextView) row(spots, 0).findViewById(R.id.addUrl)).getText().toString());
    }

    @Test
    public void navigationButtonIsAddedRenamedAndLinkedToAPage() {
        // The locked home button comes first, so the added button is on row 1.
        homeButton();
        Map<String, Object> target = page("促销页");
        BackendServer.seed("links", map("name", "自定义页面", "eventType", "STORE_CUSTOM_PAGE"));
        com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity buttons = navigation(1);
        // Returns the stored record of the new button; the rename and link asserts below read this
        // map.
        Map<String, Object> button = addButton(buttons, "活动");
        View line = row(buttons.binding.swipeRecycleview, 1); // after the fixed home button
        android.widget.EditText name = line.findViewById(R.id.navigationName);
        // The name is saved when the field loses focus, so it must gain focus, change, then lose
        // focus in this order; setText alone saves nothing.
        name.requestFocus();
        name.setText("促销");
        name.clearFocus();
        waitForToast("保存导航名称成功");
        // The stored record now holds the new name.
        assertEquals("促销", button.get("navigationBarButtonName"));

        com.sellavio.sceneGuide.mvvm.views.activitys.ManagerChooseActivity chooser =
                pickLink(line.findViewById(R.id.linkName), com.sellavio.sceneGuide.mvvm.views.activitys.ManagerChooseActivity.class);
        // The one page seeded in this test is the only page the chooser is expected to list.
        Screens.waitUntil("the pages", () -> chooser.viewModel.adapter.getData().size() == 1);
        tap(bound(DataBindingUtil.getBinding(row(chooser.binding.swipeRecycleview, 0)), "mboundView2"));
        // Choosing a page saves the link and closes the chooser, so no result has to be handed
        // back here.
        Screens.waitUntil("the link saved", chooser::isFinishing);
        // The button's stored link lists the page's id.
        assertEquals("[" + target.get("id") + "]", String.valueOf(
                ((Map<?, ?>) button.get("pageWidgetLinkCustomInfo")).get("eventValues")).replace("\"", ""));
        // the reloaded list shows the page the button leads to
        Screens.waitUntil("the link shown", () -> "页面：促销页".equals(
                ((TextView) row(buttons.binding.swipeRecycleview, 1).findViewById(R.id.linkName)).getText().toString()));
    }

    @Test
    public void navigationButtonLinksToAProductCategory() {
        homeButton();
        BackendServer.seed("links", map("name", "商品分类", "eventType", "STORE_PRODUCT_LIST_BY_CATEGORY"));
        // The category is made through the product screens, using helpers of the products tests,
        // before the navigation screen opens.
        Screens.openFunction(home, "STORE_PRODUCT");
        com.sellavio.sceneGuide.products.ProductJobsTest.category(
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity.class), "餐桌");
        Map<String, Object> category = com.sellavio.sceneGuide.products.ProductJobsTest.storedCategory("餐桌");
        com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity buttons = navigation(1);
        Map<String, Object> button = addButton(buttons, "新品");
        com.sellavio.sceneGuide.mvvm.views.activitys.ProductClassifySortActivity classify = pickLink(
                row(buttons.binding.swipeRecycleview, 1).findViewById(R.id.linkName),
                com.sellavio.sceneGuide.mvvm.views.activitys.ProductClassifySortActivity.class);
        // Confirming with no category chosen is refused at once.
        tap(bound(classify.binding, "confirmText"));
        assertEquals("选择的分类不能为空", ShadowToast.getTextOfLatestToast());

        tap(bound(classify.binding, "classifyLayout"));
        android.app.Dialog dialog = classify.multiplySelectionCustomProductClassifyDialogFragment.getDialog();
        RecyclerView categories = dialog.findViewById(ViewIds.firstClassify);
        Screens.waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 1);
        tap(row(categories, 0));
        tap(dialog.findViewById(ViewIds.confirmButton));
        // The chosen category's name is held in the view model before confirming.
        assertEquals("餐桌", classify.viewModel.classifyAppend.getValue());
        tap(bound(classify.binding, "confirmText"));
        // Confirming saves the link and closes the classify screen.
        Screens.waitUntil("the link saved", classify::isFinishing);
        assertEquals("[" + category.get("id") + "]", String.valueOf(
                ((Map<?, ?>) button.get("pageWidgetLinkCustomInfo")).get("eventValues")).replace("\"", ""));
    }

    /** Locked buttons keep their link; the others are sorted and deleted. */
    @Test
    public void navigationButtonsAreSortedAndDeleted() {
        homeButton();
        com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity buttons = navigation(1);
        Map<String, Object> a = addButton(buttons, "甲");
        Map<String, Object> b = addButton(buttons, "乙");
        // Row 0 is the locked home button; tapping its link is refused with a toast.
        tap(row(buttons.binding.swipeRecycleview, 0).findViewById(R.id.linkName));
        assertEquals("该导航按钮不能被修改", ShadowToast.getTextOfLatestToast());

        TextView sort = buttons.binding.topLayout.findViewById(R.id.txt_function);
        // The sort button switches the screen into sort mode, and its label changes.
        tap(sort);
        assertEquals("完成", sort.getText().toString());
        // Swapping list entries 1 and 2 stands in for the drag, since Robolectric cannot drag
        // rows; the second tap saves the new order.
        java.util.Collections.swap(buttons.viewModel.observableList, 1, 2); // the drag of the last button upwards
        tap(sort);
        // Sort values may be stored as numbers or strings, so both are parsed as longs; b before a
        // shows the swap was saved.
        Screens.waitUntil("the new order", () -> Long.parseLong(String.valueOf(b.get("sort"))) < Long.parseLong(String.valueOf(a.get("sort"))));

        // Name of the button on row 1 before deleting, used to check that a different button is on
        // row 1 afterwards.
        String first = buttons.viewModel.observableList.get(1).entity.getNavigationBarButtonName();
        // The delete control of row 1 is a bound view without an id.
        tap(bound(DataBindingUtil.getBinding(row(buttons.binding.swipeRecycleview, 1)), "mboundView5"));
        Screens.waitUntil("the button deleted", () -> buttons.viewModel.adapter.getData().size() == 2);
        // Three buttons minus the deleted one leaves two records: the home button and one added
        // button.
        assertEquals(2, BackendServer.records("navButtons").size());
        assertTrue(!first.equals(buttons.viewModel.observableList.get(1).entity.getNavigationBarButtonName()));
    }

    // ------------------------------------------------------------------ rules

    /** The first module cannot go up and the last cannot go down; nothing is sent. */
    @Test
    public void modulesStopAtTheEndsOfThePage() throws InterruptedException {
        Map<String, Object> page = page("活动页");
        Map<String, Object> text = widgetType("文本", "TW_TEXT", 1, 0);
        // Two text modules, so there is both a first and a last module.
        widget(page, text, "甲");
        widget(page, text, "乙");
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("two modules", () -> editor.binding.rootLayout.getChildCount() == 2);
        // Button 1 (up) on the first module and button 2 (down) on the last are refused at once,
        // each with its own toast.
        tap(moduleButton(editor, 0, 1));
        assertEquals("已到最上方位置，无法上移", ShadowToast.getTextOfLatestToast());
        tap(moduleButton(editor, 1, 2));
        assertEquals("已到最下方位置，无法下移", ShadowToast.getTextOfLatestToast());
        // No widget record gained a sort key, which shows that neither refused move sent anything.
        for (Map<String, Object> w : BackendServer.records("widgets")) {
            assertTrue(!w.containsKey("sort"));
        }
    }

    /** Text typed past a module's limit, 100 for a text and 20 for a title, is cut to the limit and the screen stays. */
    @Test
    public void overlongTextAndTitleAreCutToTheirLimits() {
        Map<String, Object> page = page("活动页");
        widget(page, widgetType("文本", "TW_TEXT", 1, 0), "");
        widget(page, widgetType("标题", "TW_TITLE", 1, 0), "");
        AddModuleActivity editor = pageEditor(page);
        Screens.waitUntil("two modules", () -> editor.binding.rootLayout.getChildCount() == 2);
        // Which of the two modules is the text module is read from the screen: only it has the
        // iw_text view.
        int at = editor.binding.rootLayout.getChildAt(0).findViewById(R.id.iw_text) != null ? 0 : 1;
        tap(moduleButton(editor, at, 3));
        SetTextActivity text = Screens.started(SetTextActivity.class);
        // Twenty-one copies of a five-character string give 105 characters, which the field cuts
        // to 100.
        String words = String.join("", java.util.Collections.nCopies(21, "全场八折啦"));
        Screens.type(text, R.id.textEditText, words);
        assertEquals(words.substring(0, 100), ((TextView) text.findViewById(R.id.textEditText)).getText().toString());
        // Going back finishes the screen without saving.
        text.onBackPressed();
        assertTrue(text.isFinishing());

        tap(moduleButton(editor, 1 - at, 3));
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity title =
                Screens.started(com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SetTitleActivity.class);
        // A 24-character title, which the field cuts to its first 20 characters.
        String heading = "新品上市全场八折欢迎选购送货上门满千减百限时三天";
        Screens.type(title, R.id.titleEditText, heading);
        assertEquals(heading.substring(0, 20), ((TextView) title.findViewById(R.id.titleEditText)).getText().toString());
    }

    /** A double-row module saved with one picture gets a new picture in each box: both are saved. */
    @Test
    public void doubleRowImageWithOnePictureSavesBothNewPictures() throws Exception {
        String old = "http://127.0.0.1/a.png";
        com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity image = imageModule("IW_DOUBLE_COLUMN",
                com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity.class, map("eventValue", old));
        android.widget.ImageView first = image.findViewById(ViewIds.addImage);
        // Waits until the first box's Glide request is for the saved URL, so the saved picture has
        // loaded before it is replaced.
        Screens.waitUntil("the saved picture", () -> first.getTag() instanceof com.bumptech.glide.request.Request
                && old.equals(ReflectionHelpers.getField(first.getTag(), "model")));
        pickPicture(image, image.findViewById(ViewIds.addImageLayout));
        pickPicture(image, image.findViewById(ViewIds.addImageLayout2));
        Screens.click(image, ViewIds.saveButton);
        Screens.waitForUpload("the uploads", () -> BackendServer.records("files").size() == 2);
        waitForToast("保存成功");
        // Both new pictures are saved, so the image list holds two entries, not the old one plus
        // one.
        assertEquals(2, ((java.util.List<?>) BackendServer.records("widgets").get(0).get("pageWidgetCustomInfo-iw")).size());
    }
}
