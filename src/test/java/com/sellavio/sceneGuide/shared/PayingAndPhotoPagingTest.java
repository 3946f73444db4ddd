/*
 * Checks two shared screens under Robolectric. The commission function opens H5PayActivity, whose
 * WebViewClient decides for each URL whether to take it over for the pay service, return to the
 * supplier main page, or let the page load in place. ImagePagerActivity opens at the index in its
 * intent, shows a position-over-total indicator, and finishes when a page is tapped.
 */
package com.sellavio.sceneGuide.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.viewpager.widget.ViewPager;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.Screens;
import com.sellavio.sceneGuide.mvp.views.activitys.H5PayActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity;
import com.sellavio.sceneGuide.Ui;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The shared screens: the H5 pay page and the full-screen image pager. */
@RunWith(RobolectricTestRunner.class)
public class PayingAndPhotoPagingTest {

    @Test
    public void commissionOpensThePayPageAndAnUnpaidPaymentReturnsToTheMainPage() {
        HomeActivity home = Screens.home();
        com.sellavio.sceneGuide.works.WorkJobsTest.clerkShown();
        Screens.openFunction(home, "ITC_COMMISSION");
        H5PayActivity pay = Screens.started(H5PayActivity.class);
        assertEquals("佣金管理", Ui.text(pay.findViewById(R.id.topLayout), R.id.title));
        WebView web = pay.findViewById(R.id.webView);
        String first = shadowOf(web).getLastLoadedUrl();
        // The first load carries the current store's id as supplierId, so the expected prefix is
        // built from Screens.store.
        assertTrue(first, first.startsWith("https://pay.partner.example/supplier/main?supplierId=" + Screens.store.get("id")));

        // the page goes on to the pay service: the pay stand-in answers unpaid
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier?order=1");
        assertTrue(handled);
        // The return comes asynchronously, so the test polls until the last loaded URL is the main
        // page carrying the same supplierId.
        Screens.waitUntil("the return to the main page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith("https://mobile.pay.merchant.example/supplier/main?supplierId=" + Screens.store.get("id")));

        // another page of the site loads in place
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.partner.example/supplier/bill");
        // A page of the same site is loaded exactly as given, so the last URL equals it.
        assertEquals("http://pay.partner.example/supplier/bill", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void imagePagerOpensAtTheGivenPictureCountsAndClosesOnATap() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        // Three pictures with index 1 make the pager start on the second one. The indicator reads
        // 2/3, that is index + 1 over the list size, and moving to index 2 gives 3/3.
        intent.putExtra("image_urls", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")));
        intent.putExtra("image_index", 1);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("2/3", Ui.text(pager.findViewById(android.R.id.content), R.id.indicator));
        viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", Ui.text(pager.findViewById(android.R.id.content), R.id.indicator));
        // The decor view is laid out first so the pager has laid-out page views to click; tapping
        // the last child finishes the activity.
        Screens.layout(pager.getWindow().getDecorView());
        viewPager.getChildAt(viewPager.getChildCount() - 1).performClick();
        assertTrue(pager.isFinishing());
    }
}
