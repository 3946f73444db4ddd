/*
 * Drives the store-choice screens under Robolectric against BackendServer, both from the store
 * list shown after password login and from the home screen's store switcher. Each test seeds or
 * changes backend records through Screens, then follows the activities in the order the app opens
 * them, taking each new one with Screens.next or Screens.started. It then checks the views, the
 * backend's stored records and the static Constant state that records which store the app chose.
 * The region dialog is handled by pickRegion, which uses collect to find the dialog's input fields
 * and clickButton to confirm it; both walk the dialog's view tree depth first.
 */
package com.sellavio.sceneGuide.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.Ui;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.CreaterStoreActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CreateChangerStoreActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.StoreManagerActivity;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Store choice after login and switching the store from home. */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    /**
     * Logs the seeded clerk in with the fixed password and returns the store list that the login
     * opens, so callers must call Screens.seedClerk first.
     */
    private static StoreListActivity storeListAfterLogin() {
        Screens.logIn(Screens.loginScreen(), Screens.CLERK, Screens.PASSWORD);
        return Screens.next(StoreListActivity.class);
    }

    @Test
    public void disabledStoreIsMarkedAndRefused() {
        Screens.seedClerk();
        // Marks the seeded store as disabled before login, so its row carries the disable marker
        // and opening it is refused.
        Screens.store.put("disable", true);
        StoreListActivity stores = storeListAfterLogin();
        RecyclerView list = stores.findViewById(R.id.mRecyclerView);
        // The list fills only after the activity starts, so the test waits for a count of 1 (the
        // single seeded store) before it clicks or reads a row.
        Screens.waitUntil("the store list", () -> list.getAdapter().getItemCount() == 1);
        // Clicking the disabled row must show the refusal dialog instead of opening home; the last
        // two assertions check both halves of that.
        Screens.clickItem(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row title is the store name followed by the manager label in brackets.
        assertEquals(Screens.STORE_NAME + " (店长)", ((TextView) row.findViewById(R.id.itemTitleTextView)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.storeDisable).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.welcomeStoreTv).getVisibility());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号已被禁用，请联系商圈管理员。", dialog.getContentView().getText().toString());
        // A null peek means the click launched no activity at all, home included.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void accountWithoutStoreIsOfferedToCreateOneAndItsFormWantsEveryField() {
        Screens.seedClerk();
        // Gives the seeded store to another user id, so the clerk's account owns no store and the
        // list comes back empty.
        Screens.store.put("userId", "someone-else");
        StoreListActivity stores = storeListAfterLogin();
        RecyclerView list = stores.findViewById(R.id.mRecyclerView);
        // An empty list has no row count to wait for, so the test waits only for the adapter to be
        // attached.
        Screens.waitUntil("the empty list", () -> list.getAdapter() != null);
        Screens.click(stores, R.id.creatStore);
        CreateChangerStoreActivity create = Screens.next(CreateChangerStoreActivity.class);
        // the new (still empty) store exists for the account
        assertEquals(2, BackendServer.records("stores").size());
        Screens.type(create, R.id.storeName, "新店");
        // Only the name is filled in, so saving is refused with the incomplete-form toast.
        Screens.click(create, R.id.saveBtn);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());

        // the region, in its dialog
        Screens.click(create, R.id.cityLayout);
        // Clicking the city layout opens the region dialog that pickRegion fills; this form then
        // shows the three region parts separated by spaces.
        pickRegion();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) create.findViewById(R.id.storePrive)).getText().toString());
        Screens.type(create, R.id.storeAddress, "文三路8号");
        // without a logo (uploads wait 30 s: RetrofitUtil.fileUpLoad's dated delay) the store is not made
        ShadowToast.reset();
        // Name, region and address are all set but no logo has been picked, so the same toast
        // appears, the store count stays at 2 and no activity starts.
        Screens.click(create, R.id.saveBtn);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BackendServer.records("stores").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Ui.back(create);
    }

    /** Fills the region dialog shown last with 浙江省 杭州市 西湖区 and confirms it. */
    private static void pickRegion() {
        // Takes the dialog that was shown most recently, so this must run directly after the tap
        // that opens the region dialog.
        Dialog region = ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // The fields are collected in tree order, and the code takes the first three as province,
        // city and district in that order; get(2) throws if fewer than three are found.
        collect(region.getWindow().getDecorView(), fields);
        fields.get(0).setText("浙江省");
        fields.get(1).setText("杭州市");
        fields.get(2).setText("西湖区");
        // clickButton clicks only the first clickable view, in depth-first order, whose text is
        // exactly 确定.
        clickButton(region.getWindow().getDecorView(), "确定");
    }

    /**
     * Depth-first walk that appends each EditText in child order; it does not look inside an
     * EditText's own children, and a view that is neither an EditText nor a ViewGroup adds
     * nothing.
     */
    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns true as soon as one view has been clicked, which ends the search in every enclosing
     * loop; false means nothing in this subtree matched.
     */
    private static boolean clickButton(View view, String text) {
        // A match must be a TextView (buttons included) whose text equals the given string
        // character for character and which is clickable.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Test
    public void homeCreatesAStoreWithLogoRegionAndAddressAndWorksInIt() throws Exception {
        // Home is reached with the seeded store, so the switcher starts out listing exactly one
        // store.
        HomeActivity home = Screens.home();
        Screens.click(home, R.id.switchStore);
        SwitchStoreListActivity switcher = Screens.started(SwitchStoreListActivity.class);
        RecyclerView list = switcher.findViewById(R.id.mRecyclerView);
        Screens.waitUntil("the store list", () -> list.getAdapter().getItemCount() == 1);
        Screens.click(switcher, R.id.creatStore);
        // The switcher's create button opens CreaterStoreActivity, a different form from the
        // CreateChangerStoreActivity that the store list opens.
        CreaterStoreActivity create = Screens.next(CreaterStoreActivity.class);

        // the logo: picked, cut to 800 x 800 and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40 x 30 PNG written to the cache directory is the image the picker will hand back.
        java.io.File logo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(logo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.click(create, R.id.storeLogoLayout);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // Also removes the picker launch from the application's record of started activities, so
        // it is not taken for a later screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<com.bilibili.boxing.model.entity.BaseMedia> picked = new ArrayList<>();
        picked.add(new com.bilibili.boxing.model.entity.BaseMedia(logo.getPath()));
        // Answers the pick request with a one-item list holding the PNG's path under the Boxing
        // result key.
        shadowOf(create).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra(com.bilibili.boxing.Boxing.EXTRA_RESULT, picked));
        // Runs the main-thread work that handling the result posted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Screens.type(create, R.id.storeName, "新店");
        Screens.type(create, R.id.detailedAddress, "文三路8号");
        Screens.click(create, R.id.cityLayout);
        pickRegion();
        // This form shows the region with no spaces, unlike CreateChangerStoreActivity.
        assertEquals("浙江省杭州市西湖区", ((TextView) create.findViewById(R.id.cityTextView)).getText().toString());
        // till the logo is uploaded the form is not complete
        Screens.click(create, R.id.confirmToCreate);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());

        // Waits first for a file record on the backend, then for the form to keep the upload's
        // answer in imageVO; only after both does saving succeed.
        Screens.waitForUpload("the logo", () -> !BackendServer.records("files").isEmpty());
        Screens.waitUntil("the logo's record", () -> create.imageVO != null);
        Screens.click(create, R.id.confirmToCreate);
        // A successful save opens a new HomeActivity that shows the new store's name.
        HomeActivity again = Screens.next(HomeActivity.class);
        assertEquals("新店", ((TextView) again.findViewById(R.id.startStoreName)).getText().toString());
        // its maker manages the new store, as its clerk
        TextView role = again.findViewById(R.id.status);
        Screens.waitUntil("the manager", () -> "店长".equals(role.getText().toString()));
        // the store begun by the switcher is the one the save names
        assertEquals(2, BackendServer.records("stores").size());
        // Index 0 is the seeded store and index 1 is the store begun when the switcher opened the
        // form; a total of 2 shows the save filled in that store instead of adding a third.
        Map<String, Object> made = BackendServer.records("stores").get(1);
        // The signed-in clerk must be the last clerk record, the one made along with the new
        // store.
        assertEquals(String.valueOf(Constant.salesclerkInfoVO.getId()), String.valueOf(
                BackendServer.records("clerks").get(BackendServer.records("clerks").size() - 1).get("id")));
        assertEquals("新店", made.get("name"));
        // Constant.storeID holds the new store's id as a string.
        assertEquals(String.valueOf(made.get("id")), Constant.storeID);
        // The store's logoFileId is the id of the first uploaded file record.
        assertEquals(String.valueOf(BackendServer.records("files").get(0).get("id")), String.valueOf(made.get("logoFileId")));
        assertEquals("西湖区", made.get("district"));
        assertEquals("文三路8号", made.get("address"));
        // the store hub and its edit form show the logo
        String url = (String) BackendServer.records("files").get(0).get("ext_500_500_url");
        Screens.click(again, ViewIds.storeSetting);
        StoreManagerActivity hub = Screens.started(StoreManagerActivity.class);
        Ui.waitPicture(hub.findViewById(R.id.logoIvBig), url);
        Screens.click(hub, R.id.changInfo);
        Ui.waitPicture(Screens.started(CreateChangerStoreActivity.class).findViewById(R.id.headImage), url);
    }

    @Test
    public void storeHubEditsTheStoreInTheSameFormAndShowsItsNewName() {
        HomeActivity home = Screens.home();
        // a second store of the account, begun from the store switcher and left unfinished
        Screens.click(home, R.id.switchStore);
        SwitchStoreListActivity switcher = Screens.started(SwitchStoreListActivity.class);
        // Opening the creation form from the switcher already adds a nameless store record; the
        // form is then left unfilled.
        Screens.click(switcher, R.id.creatStore);
        Screens.next(CreaterStoreActivity.class);
        // the unfinished store is not listed
        Screens.click(home, R.id.switchStore);
        RecyclerView listed = Screens.started(SwitchStoreListActivity.class).findViewById(R.id.mRecyclerView);
        // After the list fills, exactly one row must show, so the nameless store is left out.
        Screens.waitUntil("the store list", () -> listed.getAdapter().getItemCount() > 0);
        assertEquals(1, listed.getAdapter().getItemCount());
        // Opens the workbench function with code STORE_SET, the store settings hub.
        Screens.openFunction(home, "STORE_SET");
        StoreManagerActivity hub = Screens.started(StoreManagerActivity.class);
        TextView name = hub.findViewById(R.id.storeNameTvBig);
        // The hub loads its store name after opening, so the seeded name is awaited before
        // editing.
        Screens.waitUntil("the store", () -> Screens.STORE_NAME.equals(name.getText().toString()));
        Screens.click(hub, R.id.changInfo);
        CreateChangerStoreActivity edit = Screens.started(CreateChangerStoreActivity.class);
        // The edit form opens filled with the seeded name, region and address.
        assertEquals(Screens.STORE_NAME, ((TextView) edit.findViewById(R.id.storeName)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.storePrive)).getText().toString());
        assertEquals("人民路1号", ((TextView) edit.findViewById(R.id.storeAddress)).getText().toString());
        Screens.type(edit, R.id.storeName, "一号旗舰店");
        Screens.type(edit, R.id.storeAddress, "人民路9号");
        Screens.click(edit, R.id.saveBtn);
        // The form finishes once its save is answered, so from then on the backend record can be
        // read.
        Screens.waitUntil("the saved store", edit::isFinishing);
        // Record 0, the current store, gets the edits, while record 1 (the nameless one) still has
        // no name, so the edit changed only the current store.
        Map<String, Object> saved = BackendServer.records("stores").get(0);
        assertEquals("一号旗舰店", saved.get("name"));
        assertEquals("人民路9号", saved.get("address"));
        assertNull(BackendServer.records("stores").get(1).get("name"));
        // The hub refreshes its title after the edit form closes.
        Screens.waitUntil("the new name on the hub", () -> "一号旗舰店".equals(name.getText().toString()));
        Ui.back(hub);
    }

    @Test
    public void homeSwitchesToAnotherStoreOfTheAccount() {
        HomeActivity home = Screens.home();
        // A second store for the same account, not managed and neither disabled nor closed, is
        // seeded after home is reached; seed returns the stored map with its id.
        Map<String, Object> second = new LinkedHashMap<>();
        second.put("userId", Screens.account.get("id"));
        second.put("name", "二号门店");
        second.put("address", "解放路2号");
        second.put("isStoreManager", false);
        second.put("disable", false);
        second.put("isClose", false);
        second = BackendServer.seed("stores", second);

        Screens.click(home, R.id.switchStore);
        SwitchStoreListActivity switcher = Screens.started(SwitchStoreListActivity.class);
        RecyclerView list = switcher.findViewById(R.id.mRecyclerView);
        // Both stores must be listed before one is chosen.
        Screens.waitUntil("the store list", () -> list.getAdapter().getItemCount() == 2);
        java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The row order is not assumed: the row whose data is named 二号门店 is chosen, otherwise the
        // other one.
        int row = "二号门店".equals(((com.sellavio.sceneGuide.ui.entities.QueryStoresVO.ListBean) shown.get(0)).getName()) ? 0 : 1;
        Screens.clickItem(list, row);
        // Choosing a store starts home again, finishes the switcher and puts the chosen id into
        // Constant.storeID.
        HomeActivity again = Screens.started(HomeActivity.class);
        assertTrue(switcher.isFinishing());
        assertEquals(String.valueOf(second.get("id")), Constant.storeID);
        assertEquals("二号门店", ((TextView) again.findViewById(R.id.startStoreName)).getText().toString());
    }
}
