/*
 * Checks the first start through SplashActivity: the privacy consent dialog on the login screen,
 * its link to the policy page, agreeing and refusing, as well as the login screen's QR code and a
 * splash that is not the task root. freshLogin sets up the splash, takes the LoginActivity it
 * starts and runs the main looper so the consent fragment is attached. consent looks that fragment
 * up by its tag and returns null once it is gone. Agreement is remembered, so a second freshLogin
 * shows no dialog.
 */
package com.sellavio.sceneGuide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ShowLoginArActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SplashActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** First-start privacy consent, the agreement pages and the app's QR code on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static LoginActivity freshLogin() {
        // setup takes the splash through create, start and resume, which starts LoginActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Screens.started(LoginActivity.class);
        // Runs pending main-looper tasks so that work posted during startup, such as showing the
        // dialog, has happened before the caller looks.
        ShadowLooper.idleMainLooper();
        return login;
    }

    private static DialogFragment consent(LoginActivity login) {
        // Null means no fragment is attached under that tag.
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("publishDialogFragment");
    }

    @Test
    public void firstStartAsksConsentOnceAndItsLinksOpenTheAgreementPages() {
        LoginActivity login = freshLogin();
        DialogFragment dialog = consent(login);
        assertNotNull("the privacy dialog shows on first start", dialog);
        // The privacy policy link opens a WebView page titled 隐私政策 that loads the policy page.
        dialog.getView().findViewById(R.id.privacyPolicy).performClick();
        WebViewActivity page = Screens.started(WebViewActivity.class);
        TextView title = page.findViewById(R.id.topLayout).findViewById(R.id.title);
        assertEquals("隐私政策", title.getText().toString());
        assertEquals("https://app-site.example/app/yinsi/index.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The dialog stays attached while the policy page is open; agreeing removes it once the
        // looper has run.
        dialog.getView().findViewById(R.id.agreeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(consent(login));
        // the next start asks no more
        assertNull(consent(freshLogin()));
    }

    @Test
    public void refusingConsentClosesTheLoginScreen() {
        LoginActivity login = freshLogin();
        // Refusing finishes the login screen itself.
        consent(login).getView().findViewById(R.id.disagreeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
    }

    @Test
    public void qrCodeOfTheLoginScreenOpensAndClosesOnTap() {
        LoginActivity login = Screens.loginScreen();
        Screens.click(login, R.id.login_qrcode);
        ShowLoginArActivity qr = Screens.started(ShowLoginArActivity.class);
        // The QR image is set as soon as the screen opens, and tapping it closes the screen.
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.QRCode)).getDrawable());
        Screens.click(qr, R.id.QRCode);
        assertTrue(qr.isFinishing());
    }

    @Test
    public void launcherThatIsNotTheTaskRootOnlyFinishes() {
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        // With isTaskRoot set to false before setup, creating the splash must finish it without
        // starting any other activity.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
