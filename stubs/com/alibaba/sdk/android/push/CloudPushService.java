// Stand-in for Aliyun mobile push's CloudPushService (outside service, not served here): no push
// channel is opened; registration and account binding are kept on the device and answered with
// onSuccess on the main thread.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void register(android.content.Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
