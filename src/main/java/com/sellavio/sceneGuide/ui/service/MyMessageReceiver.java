/*
 * Handles callbacks from the Alibaba push SDK. When a notification arrives, onNotification
 * broadcasts a "refresh" action through the current activity and scans the extras for storeId and
 * eventType. Once it meets eventType, it asks the server whether the user is logged in. On success
 * it restores the saved store bean from shared preferences and posts a local notification. Tapping
 * it opens HomeActivity on the chat tab for CHAT_SESSION events, or ServiceNotificationsActivity
 * otherwise. onNotificationOpened routes the same way from a JSON extras string but starts the
 * activity directly. The instance fields carry values from each callback into the login callback
 * that reads them.
 */
package com.sellavio.sceneGuide.ui.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ServiceNotificationsActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.wenming.library.NotifyUtil;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * 自定义接收器
 */
public class MyMessageReceiver extends MessageReceiver {

    public static final String REC_TAG = "receiver";
    private static final int PUSH_NOTIFICATION_ID = 1;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    NotificationManager notificationManager;
    /**
     * Set while scanning notification extras and read later by the login callback through this
     * instance, so that callback sees whatever value the fields hold when it runs, not when the
     * request was made.
     */
    private String storeId;
    private String type;
    /**
     * Replaced from shared preferences each time a login check succeeds; if restoring fails it
     * keeps its previous value, which starts as null.
     */
    public QueryStoresVO.ListBean listBean;

    @Override
    public void onNotification(final Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtil.Log("接收到推送", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // The refresh broadcast goes out before the extras are examined, so it is sent for every
        // notification, even one without an eventType.
        Intent intent1 = new Intent();
        intent1.setAction("refresh");
        TestActivityManager.getInstance().getCurrentActivity().sendBroadcast(intent1);
        // Map keys are unique, so each notification triggers the login check at most once; without
        // an eventType key no local notification is posted.
        for (Map.Entry<String, String> stringStringEntry : extraMap.entrySet()) {
            Object key = stringStringEntry.getKey();
            Object value = stringStringEntry.getValue();
            LogUtil.Log("接收到推送extraMap" + key + "===" + value);
            if (String.valueOf(key).equals("storeId")) {
                storeId = String.valueOf(value);
            }
            if (String.valueOf(key).equals("eventType")) {
                type = String.valueOf(value);


                // Only a successful login reaches onNext and posts the notification; onError just
                // logs that the user is not logged in.
                RetrofitUtil.getInstance().authLoginCommad(
                        new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.Log("未登录");

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> loginResponse) {

                                LogUtil.Log("接收到推送type====" + type);

                                // The stored "userinfo" preference is a Base64 string of a
                                // Java-serialized ListBean. It is decoded to bytes and read back
                                // with ObjectInputStream, and stream or cast errors are caught and
                                // printed.
                                byte[] base64 = Base64.decode(AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userinfo", ""), Base64.DEFAULT);
                                //Base64解码
                                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                                //获取输入流
                                ObjectInputStream ois;
                                try {
                                    ois = new ObjectInputStream(bais);
                                    listBean = (QueryStoresVO.ListBean) ois.readObject();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The event type selects the target screen: CHAT_SESSION opens
                                // HomeActivity with the bean and tab index 3, and any other value
                                // opens the service notifications screen.
                                if (type.equals("CHAT_SESSION")) {


                                    Intent power = new Intent(context, HomeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("listBean", listBean);
                                    LogUtil.Log("接收到推送1----->", listBean == null ? null : listBean.getId());
                                    bundle.putInt("selectedPostion", 3);
                                    power.putExtras(bundle);
                                    // NEW_TASK is required because the activity is launched from a
                                    // receiver context rather than an activity.
                                    power.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // FLAG_UPDATE_CURRENT with request code 0 swaps the extras of
                                    // an already pending matching intent, so a tap delivers the
                                    // newest bean.
                                    PendingIntent mContentIntent = PendingIntent.getActivity(context, 0, power, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotifyUtil notifyUtil = new NotifyUtil(context, 1, "chat");
                                    notifyUtil.notify_normal_singline(mContentIntent, R.mipmap.ic_launcher, "您有一条新通知", title, "新消息", true, true, false);
                                } else {
                                    // The service-notification intent carries no extras, so the
                                    // store id is left in the global Constant fields instead.
                                    Constant.storeID = storeId;
                                    LogUtil.Log("通知页面1111" + storeId);
                                    Constant.storeInformation.setId(storeId);


                                    Intent power = new Intent(context, ServiceNotificationsActivity.class);
                                    power.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    PendingIntent mContentIntent = null;
                                    // Flags 0 keeps any matching PendingIntent as it is, which is
                                    // harmless here because this intent has no extras.
                                    mContentIntent = PendingIntent.getActivity(context, 0, power, 0);
                                    NotifyUtil notifyUtil = new NotifyUtil(context, 1, "chat");
                                    notifyUtil.notify_normal_singline(mContentIntent, R.mipmap.ic_launcher, "您有一条新通知", title, "新消息", true, true, false);
                                }
                            }
                        });
            }
        }

    }


    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Payload messages are only logged; no notification or navigation follows.
        LogUtil.Log("接收到推送messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(final Context context, String title, String summary, final String extraMap) {
        LogUtil.Log("接收到推送", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);


        // Here extraMap is a JSON string, not a map; it is parsed only after the login check
        // succeeds.
        RetrofitUtil.getInstance().authLoginCommad(
                new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.Log("未登录");

                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> loginResponse) {

                        LogUtil.Log("已登录");
                        JSONObject jsonObject1 = JSON.parseObject(extraMap);
                        String eventType = jsonObject1.getString("eventType");

                        String eventId = jsonObject1.getString("eventId");

                        String storeId = jsonObject1.getString("storeId");
                        byte[] base64 = Base64.decode(AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userinfo", ""), Base64.DEFAULT);
                        //Base64解码
                        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                        //获取输入流
                        ObjectInputStream ois;
                        try {
                            ois = new ObjectInputStream(bais);
                            // The restored bean takes the store id from the push, but only when
                            // deserialization succeeded, because setId sits inside the same try.
                            listBean = (QueryStoresVO.ListBean) ois.readObject();
                            listBean.setId(storeId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Comparing from the literal side means a missing eventType (null) falls
                        // to the else branch, like any non-chat type.
                        if ("CHAT_SESSION".equals(eventType)) {


                            Intent mIntent = new Intent(context, HomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("listBean", listBean);
                            LogUtil.Log("接收到推送2----->", listBean == null ? null : listBean.getId());
                            bundle.putInt("selectedPostion", 3);
                            mIntent.putExtras(bundle);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The user has already tapped the notification, so the screen starts
                            // immediately instead of through a PendingIntent.
                            context.startActivity(mIntent);
                        } else {
                            // The global store id and store information are set before the screen
                            // opens, because the intent itself carries no store data.
                            Constant.storeID = storeId;
                            Constant.storeInformation.setId(storeId);
                            LogUtil.Log("通知页面2222" + Constant.storeID);

                            Intent mIntent = new Intent(context, ServiceNotificationsActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mIntent);
                        }
                    }
                });

    }

    /**
     * This callback and the two after it only log their arguments and take no other action.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        LogUtil.Log("接收到推送", "onNotificationClickedWithNoAction, title: " + s + ", summary: " + s1 + ", extraMap:" + s2);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        LogUtil.Log("接收到推送", "onNotificationReceivedInApp, title: " + s + ", summary: " + s1 + ", extraMap:" + map + ", openType:" + i + ", openActivity:" + s2 + ", openUrl:" + s3);

    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        LogUtil.Log("接收到推送", "onNotificationRemoved");
    }

}
