// Stand-in for Aliyun mobile push's PushServiceFactory (outside service, not served here): how the app
// obtains its CloudPushService. The service keeps the bound account; no server is contacted.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    public static void init(Context context) {
        SERVICE.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private Context mContext;
        private boolean mRegistered;
        private String mAccount;

        @Override
        public void register(Context context, CommonCallback callback) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mRegistered = true;
            answer(callback, "registered");
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            mAccount = account;
            // The response text is a fixed label built here, not a server reply as in Aliyun's
            // service, so nothing should parse it.
            answer(callback, "bind " + account);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            mAccount = null;
            answer(callback, "unbind");
        }

        private void answer(final CommonCallback callback, final String response) {
            if (callback == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }
    }
}
