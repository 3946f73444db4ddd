// Stand-in for the Tencent X5 SDK's WebChromeClient (outside service, not served here).
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
