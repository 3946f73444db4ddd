/*
 * Tests password login: from the login screen to the store list or straight to home, and logout
 * back to login. It also covers the login button's enabling, the clear buttons, the switch to code
 * mode, remembered credentials, and the demo and new-user accounts. Accounts are seeded either
 * with Screens.seedClerk or by hand with BackendServer.seed after Screens.backend. Several tests
 * read the user and userinfo shared preferences to check what login stored, and nothingStarted
 * checks whether any activity launch is waiting.
 */
package com.sellavio.sceneGuide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.scence.NewAccountRegisterActivity;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.config.Constant;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Password login: from the launcher through the store list to home and back on logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * True when no activity launch is waiting in the application's record, meaning the preceding
     * steps started nothing.
     */
    private static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    @Test
    public void clerkLogsInPicksTheStoreOpensHomeAndLogsOut() {
        HomeActivity home = Screens.home();
        assertEquals(Screens.STORE_NAME, ((TextView) home.findViewById(R.id.startStoreName)).getText().toString());
        // Constant.storeID holds the id as a string, so the seeded id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(Screens.store.get("id")), Constant.storeID);
        assertEquals(Screens.CLERK, GlobalValue.userVO.getPhoneNumber());
        // the workbench lists the store's functions (the customer one is not a grid cell)
        assertEquals(Screens.FUNCTIONS.length - 1, Screens.grid(home).getAdapter().getItemCount());

        // The settings icon opens MineActivity, and its logout leads to a new login screen.
        Screens.click(home, R.id.setImg);
        MineActivity mine = Screens.started(MineActivity.class);
        Screens.click(mine, R.id.logOut);
        LoginActivity login = Screens.next(LoginActivity.class);
        // Logout writes an empty password to the user preferences but keeps the user name, so the
        // form shows the name with an empty password; home is finished as well.
        assertEquals("", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", null));
        assertEquals("", ((TextView) login.findViewById(R.id.passWord)).getText().toString());
        assertEquals(Screens.CLERK, ((TextView) login.findViewById(R.id.userName)).getText().toString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStaysOnLogin() {
        Screens.seedClerk();
        LoginActivity login = Screens.loginScreen();
        Screens.logIn(login, Screens.CLERK, "wrong-pass");
        // The refusal toast arrives after the backend answers, so the test waits for its exact
        // text before checking that nothing started.
        Screens.waitUntil("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(nothingStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginButtonWaitsForBothFieldsAndClearButtonsEmptyThem() {
        LoginActivity login = Screens.loginScreen();
        View button = login.findViewById(R.id.loginButton);
        Screens.type(login, R.id.userName, Screens.CLERK);
        // The button stays disabled until both fields have text, and each clear icon shows once
        // its field has text.
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.clearUserName).getVisibility());
        Screens.type(login, R.id.passWord, Screens.PASSWORD);
        assertTrue(button.isEnabled());

        // Clearing the password empties it, disables the button again and hides the password's
        // clear icon.
        Screens.click(login, R.id.clearPassword);
        assertEquals("", ((TextView) login.findViewById(R.id.passWord)).getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.clearPassword).getVisibility());
        Screens.click(login, R.id.clearUserName);
        assertEquals("", ((TextView) login.findViewById(R.id.userName)).getText().toString());

        // switching to code login shows the phone field; the button then asks for a code
        Screens.click(login, R.id.passwordLoginText);
        assertEquals(View.VISIBLE, login.findViewById(R.id.phoneNumberEtLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.passWordLoginLayout).getVisibility());
        assertEquals("获取验证码", ((TextView) button).getText().toString());
        assertTrue(nothingStarted());
    }

    @Test
    public void savedUserNameAndPasswordLogInByThemselves() {
        Screens.seedClerk();
        // commit writes the preferences synchronously, so the login screen reads the saved name
        // and password as it opens and logs in without a tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("username", Screens.CLERK).putString("password", Screens.PASSWORD).commit();
        LoginActivity login = Screens.loginScreen();
        assertEquals(Screens.CLERK, ((TextView) login.findViewById(R.id.userName)).getText().toString());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        StoreListActivity stores = Screens.next(StoreListActivity.class);
        assertEquals(Screens.CLERK, GlobalValue.userVO.getUserName());
        assertTrue(stores.findViewById(R.id.mRecyclerView) != null);
    }

    @Test
    public void savedStoreOpensHomeStraightAfterLogin() {
        Screens.seedClerk();
        // A saved storeId makes login skip the store list and open that store's home directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("storeId", String.valueOf(Screens.store.get("id"))).commit();
        Screens.logIn(Screens.loginScreen(), Screens.CLERK, Screens.PASSWORD);
        HomeActivity home = Screens.next(HomeActivity.class);
        assertEquals(Screens.STORE_NAME, ((TextView) home.findViewById(R.id.startStoreName)).getText().toString());
        // the typed account is kept for the next start, and its password nowhere else
        assertEquals(Screens.PASSWORD, home.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", null));
        assertNull(home.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("password", null));
    }

    @Test
    public void fastExperienceButtonLogsInTheDemoAccount() {
        Screens.backend();
        // The demo account uses Constant.FASTEXPERIENCE_TELEPHONE as both its name and its phone,
        // with type 1.
        Map<String, Object> demo = new LinkedHashMap<>();
        demo.put("userName", Constant.FASTEXPERIENCE_TELEPHONE);
        demo.put("phoneNumber", Constant.FASTEXPERIENCE_TELEPHONE);
        demo.put("password", "<FAST_EXPERIENCE_PASSWORD>");
        demo.put("type", "1");
        BackendServer.seed("accounts", demo);
        LoginActivity login = Screens.loginScreen();
        Screens.click(login, R.id.fastExperienceButton);
        Screens.next(StoreListActivity.class);
        assertEquals(Constant.FASTEXPERIENCE_TELEPHONE, GlobalValue.userVO.getPhoneNumber());
        // The demo number is stored as the username in the user preferences.
        assertEquals(Constant.FASTEXPERIENCE_TELEPHONE,
                login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", null));
        // the demo account's password is not kept with the user's own login data
        assertNull(login.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("password", null));
    }

    @Test
    public void accountOfTypeZeroIsSentToNewUserRegistration() {
        Screens.backend();
        // An account of type 0 logs in but is sent to NewAccountRegisterActivity instead of the
        // store list.
        Map<String, Object> fresh = new LinkedHashMap<>();
        fresh.put("userName", "13900139000");
        fresh.put("phoneNumber", "13900139000");
        fresh.put("password", "pass5678");
        fresh.put("type", "0");
        BackendServer.seed("accounts", fresh);
        Screens.logIn(Screens.loginScreen(), "13900139000", "pass5678");
        NewAccountRegisterActivity register = Screens.next(NewAccountRegisterActivity.class);
        assertEquals("新用户注册", ((TextView) register.findViewById(R.id.topLayout).findViewById(R.id.title)).getText().toString());
        // The copy button reports success with a toast.
        Screens.click(register, R.id.copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
