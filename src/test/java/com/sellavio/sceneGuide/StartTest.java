package com.sellavio.sceneGuide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SplashActivity;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        // This also settles requests left over from an earlier test, so a screen they start is not
        // taken for the one the splash starts.
        Screens.backend();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Screens.started(LoginActivity.class);
        TextView button = login.findViewById(R.id.loginButton);
        assertNotNull(button);
        // nothing typed yet: the login button waits for a user name and a password
        assertFalse(button.isEnabled());
    }
}
