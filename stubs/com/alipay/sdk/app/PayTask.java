// Stand-in for Alipay's PayTask (payment service, not served here). No payment can be made here:
// an Alipay page URL (host alipay.com or a subdomain) is intercepted and answered on a worker thread
// as not paid (result code "6001", no return URL); other URLs are not intercepted. Only a test's own
// call to setResultForTest can make the next interception answer with another result.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static final String NOT_PAID = "6001";
    private static String sTestResultCode;
    private static String sTestReturnUrl;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only: the result the next intercepted payment answers with. */
    public static synchronized void setResultForTest(String resultCode, String returnUrl) {
        sTestResultCode = resultCode;
        sTestReturnUrl = returnUrl;
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || !(host.equals("alipay.com") || host.endsWith(".alipay.com"))) {
            return false;
        }
        final H5PayResultModel result;
        synchronized (PayTask.class) {
            if (sTestResultCode != null) {
                result = new H5PayResultModel(sTestResultCode, sTestReturnUrl);
                sTestResultCode = null;
                sTestReturnUrl = null;
            } else {
                result = new H5PayResultModel(NOT_PAID, "");
            }
        }
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onPayResult(result);
                }
            }, "pay").start();
        }
        return true;
    }
}
