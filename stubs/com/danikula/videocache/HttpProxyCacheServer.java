// Stand-in for videocache's HttpProxyCacheServer (library not served here): no local caching proxy
// runs; getProxyUrl hands back the original URL, which the player then streams directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
