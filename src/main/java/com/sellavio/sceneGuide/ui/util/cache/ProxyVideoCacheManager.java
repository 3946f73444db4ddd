/*
 * Holds one video cache proxy server for the whole app and creates it on first request.
 */
package com.sellavio.sceneGuide.ui.util.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 全应用共用一个视频缓存代理
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Built with the application context so the shared proxy does not hold on to an activity.
        return sharedProxy == null ? (sharedProxy = new HttpProxyCacheServer(context.getApplicationContext())) : sharedProxy;
    }
}
