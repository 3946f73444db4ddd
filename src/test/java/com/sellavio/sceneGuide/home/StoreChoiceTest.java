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
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CreateChangerStoreActivity;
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

/** Store choice after login and switching the store from home (issue 18). */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest {

    private static StoreListActivity storeListAfterLogin() {
        Screens.logIn(Screens.loginScreen(), Screens.CLERK, Screens.PASSWORD);
        return Screens.next(StoreListActivity.class);
    }

    @Test
    public void disabledStoreIsMarkedAndRefused() {
        Screens.seedClerk();
        Screens.store.put("disable", true);
        StoreListActivity stores = storeListAfterLogin();
        RecyclerView list = stores.findViewById(R.id.mRecyclerView);
        Screens.waitUntil("the store list", () -> list.getAdapter().getItemCount() == 1);
        Screens.clickItem(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Screens.STORE_NAME + " (店长)", ((TextView) row.findViewById(R.id.itemTitleTextView)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.storeDisable).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.welcomeStoreTv).getVisibility());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号已被禁用，请联系商圈管理员。", dialog.getContentView().getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void accountWithoutStoreIsOfferedToCreateOneAndItsFormWantsEveryField() {
        Screens.seedClerk();
        Screens.store.put("userId", "someone-else");
        StoreListActivity stores = storeListAfterLogin();
        RecyclerView list = stores.findViewById(R.id.mRecyclerView);
        Screens.waitUntil("the empty list", () -> list.getAdapter() != null);
        Screens.click(stores, R.id.creatStore);
        CreateChangerStoreActivity create = Screens.next(CreateChangerStoreActivity.class);
        // the new (still empty) store exists for the account
        assertEquals(2, BackendServer.records("stores").size());
        Screens.type(create, R.id.storeName, "新店");
        Screens.click(create, R.id.saveBtn);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());

        // the region, in its dialog
        Screens.click(create, R.id.cityLayout);
        Dialog region = ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(region.getWindow().getDecorView(), fields);
        fields.get(0).setText("浙江省");
        fields.get(1).setText("杭州市");
        fields.get(2).setText("西湖区");
        clickButton(region.getWindow().getDecorView(), "确定");
        assertEquals("浙江省 杭州市 西湖区", ((TextView) create.findViewById(R.id.storePrive)).getText().toString());
        Screens.type(create, R.id.storeAddress, "文三路8号");
        // without a logo (uploads wait 30 s: RetrofitUtil.fileUpLoad's dated delay) the store is not made
        ShadowToast.reset();
        Screens.click(create, R.id.saveBtn);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BackendServer.records("stores").size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private static void collect(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean clickButton(View view, String text) {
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
    public void homeSwitchesToAnotherStoreOfTheAccount() {
        HomeActivity home = Screens.home();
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
        Screens.waitUntil("the store list", () -> list.getAdapter().getItemCount() == 2);
        java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = "二号门店".equals(((com.sellavio.sceneGuide.ui.entities.QueryStoresVO.ListBean) shown.get(0)).getName()) ? 0 : 1;
        Screens.clickItem(list, row);
        HomeActivity again = Screens.started(HomeActivity.class);
        assertTrue(switcher.isFinishing());
        assertEquals(String.valueOf(second.get("id")), Constant.storeID);
        assertEquals("二号门店", ((TextView) again.findViewById(R.id.startStoreName)).getText().toString());
    }
}
