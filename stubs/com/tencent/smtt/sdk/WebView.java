// Stand-in for the Tencent X5 SDK's WebView (outside service, not served here): a FrameLayout around
// the system android.webkit.WebView, so pages load and progress reaches the X5-style WebChromeClient.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    private final android.webkit.WebView mWebView;
    private WebChromeClient mChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            // Only progress reaches the X5-style client; unlike the X5 SDK, this stub forwards no
            // other chrome callback, such as titles or JavaScript dialogs.
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (mChromeClient != null) {
                    mChromeClient.onProgressChanged(WebView.this, newProgress);
                }
            }
        });
    }

    public WebChromeClient getWebChromeClient() {
        return mChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
