/*
 * Base RxJava observer for network calls, with empty onNext and onComplete for subclasses to
 * override and an onError that gives them shared handling. Errors are sorted by type: an HTTP
 * error has its body parsed and logged, an I/O failure shows a network toast, an ApiException with
 * code -1 shows its message, and any other throwable shows its own message. For ApiException error
 * codes -1001 and -1002 it also sends a logout request through a nested BaseSubscriber. 200 ms
 * later it clears stored credentials and moves to the login screen.
 */
package com.sellavio.sceneGuide.retorfit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

public class BaseSubscriber<T> extends DisposableObserver<T> {

    /**
     * 成功时调用
     *
     * @param t
     */
    @Override
    public void onNext(T t) {

    }

    /**
     * 完成时调用
     */
    @Override
    public void onComplete() {
    }

    /**
     * 所有错误都会进入这个分支
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {

        if (e instanceof HttpException) {
            ResponseBody responseBody = ((HttpException) e).response().errorBody();
            try {
                if (responseBody == null && !TextUtils.isEmpty(responseBody.string())) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                } else {
                    // This is the first and only read of the body, since an OkHttp body can be
                    // consumed once. The parsed response is only logged, so no toast appears on
                    // this path.
                    String errString = responseBody.string();
                    LogUtil.Log("拦截器错误==>>>>>", ((BaseResponse) new Gson().fromJson(errString, new TypeToken<BaseResponse<Object>>() {
                    }.getType())).toString() + "");

                }
            } catch (Exception e1) {
                // Reading or parsing the body failed, for example on text that is not JSON in the
                // BaseResponse shape, so the generic server-error toast is shown instead.
                e1.printStackTrace();
                ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
            }


        } else if (e instanceof IOException) {
            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
        } else if (e instanceof ApiException) {
            ApiException mException = (ApiException) e;

            // ApiExceptions with any code other than -1 are dropped here, with no toast and no
            // log.
            if (mException.code == -1) {
                ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), mException.mMessage, 1000);

                // Error codes -1001 and -1002 force a logout on top of the toast above.
                if (mException.merrorCode == -1001 || mException.merrorCode == -1002) {

                    // The logout call uses this same class, so a failing logout request passes
                    // through this onError again, except for error codes -1001 and -1002.
                    RetrofitUtil.getInstance().logoutCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Returning here keeps a logout rejected with these codes from
                            // starting yet another logout and redirect.
                            if (e instanceof ApiException && (((ApiException) e).merrorCode == -1001 || ((ApiException) e).merrorCode == -1002)) {
                                return;
                            }
                            super.onError(e);

                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            LogUtil.Log("退出成功" + jsonObjectBaseResponse.getData() + "");
                            // Only after a successful logout is the whole userinfo file cleared.
                            SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.clear();
                            // commit writes synchronously before onNext returns.
                            editor.commit();
                        }
                    });

                    // This is scheduled independently of the logout request, so the local reset
                    // below runs whether that request succeeds, fails or is still pending. new
                    // Handler() binds to the Looper of the thread running onError.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If there is no current activity at that moment, nothing is cleared
                            // and no redirect happens.
                            if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                SharedPreferences preferences = TestActivityManager.getInstance().getCurrentActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                // Blanks password and storeId but keeps the rest of the user file.
                                editor.putString("password", "");
                                editor.putString("storeId", "");
                                editor.commit();

                                SharedPreferences preferences1 = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = preferences1.edit();
                                editor1.putString("loginToken", "");
                                editor1.commit();


                                // The login screen is started and animated from the current
                                // activity before finishAllActivity is called.
                                Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                AppManager.getAppManager().finishAllActivity();
                            }

                        }
                    }, 200L);


                }
            }
        } else {
            // Any other throwable shows its raw message.
            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), e.getMessage(), 1000);

        }
    }


}
