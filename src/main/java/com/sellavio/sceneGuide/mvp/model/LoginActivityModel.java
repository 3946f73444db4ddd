/*
 * Logs a user in through a chain of network calls and reports the outcome to a DataLoadListener.
 * loadData starts a 30-second timeout, then fetches a session id and stores it in preferences. It
 * then asks the server whether a login already exists; if so it logs out and fetches a new session
 * before continuing. Next it posts the credentials to newLoginCommad and binds the returned user
 * id for push. Finally, loginMojing performs the account login, saves the cookie, user and user
 * name, and calls success, failure or failureByType. The listener must be set before loadData,
 * since most failure paths call it without a null check.
 */
package com.sellavio.sceneGuide.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.UserVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class LoginActivityModel implements BaseModel {
  /**
   * Receives the single outcome of a login attempt; assigned through setListener.
   */
  private DataLoadListener listener;
  /**
   * The no-argument Handler binds to the Looper of the constructing thread, so the model must be
   * built on a thread that has one, normally the main thread.
   */
  final Handler handler = new Handler();
  /**
   * Timeout task posted by loadData; every failure path and the loginMojing response remove it, so
   * it reports failure only if the chain stalls for 30 seconds.
   */
  Runnable runnable = new Runnable() {
    @Override
    public void run() {

      if (listener != null) {
        listener.failure();
      }
      LogUtil.Log("执行");
    }
  };

  /**
   * Expects a Map with "userName" and "password", plus an optional "isAutoLogin"; any other object
   * type fails the unchecked cast as soon as a key is read.
   */
  @Override public void loadData(Object object) {
    handler.postDelayed(runnable, 30000);
    Map<String, Object> paramMap = (Map<String, Object>) object;
    // A final copy holding only the credentials, so the nested anonymous callbacks can use it.
    final Map<String, Object> paramMap1 = new HashMap<>();
    paramMap1.put("userName", paramMap.get("userName"));
    paramMap1.put("password", paramMap.get("password"));
    RetrofitUtil.getInstance().getSessionCommad(new DisposableObserver<Response<ResponseBody>>() {
      @Override public void onNext(final Response<ResponseBody> calrandMap1) {
        try {
          // The session body is JSON whose "data" field is the session id; it is stored in the
          // "cookie" preferences as "SESSION=<id>", for example "SESSION=ab12". A missing body
          // skips the save, but the chain still continues.
          if (calrandMap1 != null &&calrandMap1.body() != null) {
            String jsonString = calrandMap1.body().string();
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
            String sessionId=jsonObject.getString("data");
            SharedPreferences preferences =
                AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("cookie", "SESSION=" + sessionId);
            editor.commit();
            LogUtil.Log("登录Session");
          }
        } catch (IOException e) {
          e.printStackTrace();
        }

        // Checks for an existing login: an error means none exists and leads straight to
        // newLoginCommad, while a normal response leads through logout first.
        RetrofitUtil.getInstance().authLoginCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {

          @Override public void onError(Throwable e) {
            LogUtil.Log("未登录");
            RetrofitUtil.getInstance().newLoginCommad(paramMap1,
                new DisposableObserver<Response<ResponseBody>>() {
                  @Override public void onNext(Response<ResponseBody> strResponse) {
                    try {
                      if (strResponse != null &&strResponse.body() != null) {
                        String jsonString = strResponse.body().string();
                        JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
                        // The "data" field is taken as the user id for push binding, and
                        // "itcToken" is kept in a shared static field for later requests.
                        String userId=jsonObject.getString("data");
                        Constant.itcToken=jsonObject.getString("itcToken");
                        bindAccount(userId);
                        loginMojing(paramMap1,paramMap);
                      }
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }

                  // A failed newLoginCommad ends the attempt: the timeout is cancelled so failure
                  // is not reported a second time.
                  @Override public void onError(Throwable e) {
                    handler.removeCallbacks(runnable);
                    listener.failure();
                    LogUtil.Log("登录失败" + e);
                  }

                  @Override public void onComplete() {

                  }


                });
          }

          // Already logged in: logs out, fetches a new session and then repeats the same
          // newLoginCommad steps used in the not-logged-in branch.
          @Override public void onNext(BaseResponse<JSONObject> response) {
            LogUtil.Log("已登录");
            RetrofitUtil.getInstance().logoutCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {
              // A logout error goes only to BaseSubscriber's handler; the chain stops here, so
              // only the 30-second timeout reports failure.
              @Override public void onError(Throwable e) {
                super.onError(e);
              }

              @Override public void onNext(BaseResponse<JSONObject> Response) {
                RetrofitUtil.getInstance()
                    .getSessionCommad(new DisposableObserver<Response<ResponseBody>>() {
                      @Override public void onNext(final Response<ResponseBody> calrandMap1) {
                        try {
                          if (calrandMap1 != null &&calrandMap1.body() != null) {
                            String jsonString = calrandMap1.body().string();
                            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
                            String sessionId=jsonObject.getString("data");
                            SharedPreferences preferences =
                                AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("cookie", "SESSION=" + sessionId);
                            editor.commit();
                            LogUtil.Log("登录Session");
                          }
                        } catch (IOException e) {
                          e.printStackTrace();
                        }
                        // Same handling as the first newLoginCommad call: store itcToken, bind
                        // push, then call loginMojing.
                        RetrofitUtil.getInstance().newLoginCommad(paramMap1,
                            new DisposableObserver<Response<ResponseBody>>() {
                              @Override public void onNext(Response<ResponseBody> strResponse) {
                                try {
                                  if (strResponse != null &&strResponse.body() != null) {
                                    String jsonString = strResponse.body().string();
                                    JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
                                    String userId=jsonObject.getString("data");
                                    Constant.itcToken=jsonObject.getString("itcToken");
                                    LogUtil.Log("77778888===");
                                    bindAccount(userId);
                                    loginMojing(paramMap1,paramMap);
                                  }
                                } catch (IOException e) {
                                  e.printStackTrace();
                                }
                              }

                              @Override public void onError(Throwable e) {
                                handler.removeCallbacks(runnable);
                                listener.failure();
                                LogUtil.Log("登录失败" + e);
                              }

                              @Override public void onComplete() {

                              }


                            });
                      }

                      @Override public void onError(Throwable e) {
                        handler.removeCallbacks(runnable);
                        listener.failure();
                      }

                      @Override public void onComplete() {

                      }
                    });

              }
            });
          }


        });
      }

      // A failed first session request ends the attempt without trying the login.
      @Override public void onError(Throwable e) {
        handler.removeCallbacks(runnable);
        listener.failure();
      }

      @Override public void onComplete() {

      }
    });
  }

  /**
   * Unbinds any earlier push account before binding the new id, so the device stays bound to at
   * most one account; the bind runs only if the unbind succeeds.
   */
  public void bindAccount(final String id) {
    LogUtil.Log("绑定账号" + id);
    AppApplication.pushService.unbindAccount(new CommonCallback() {

      @Override public void onSuccess(String s) {
        LogUtil.Log("解绑账号成功" + s);
        // An empty or null id leaves the device unbound.
        if (StringUtils.isNotEmpty(id)) {
          AppApplication.pushService.bindAccount(id, new CommonCallback() {

            @Override public void onSuccess(String s) {
              LogUtil.Log("绑定账号成功" + s);
            }

            @Override public void onFailed(String s, String s1) {
              LogUtil.Log("绑定账号失败" + s + "==" + s1);
            }
          });
        }
      }

      @Override public void onFailed(String s, String s1) {
        LogUtil.Log("解绑账号失败" + s + "==" + s1);
      }
    });
  }
  //用户登录方法
 public  void   loginMojing(Map<String, Object> paramMap1,final Map<String, Object> map1){
    // Builds the account login request from the credentials copy; map1 is the caller's original
    // map, read only for the auto-login flag.
    Map<String, Object> paramMap2 = new HashMap<>();
   paramMap2.put("userName", paramMap1.get("userName"));
   paramMap2.put("password", paramMap1.get("password"));
   paramMap2.put("isApnsProduction", "0");
   paramMap2.put("isAssistantLogin", "1");
    paramMap2.put("channel", "SGP-APP");
    paramMap2.put("deviceName", Build.BRAND + " " + Build.MODEL);
    paramMap2.put("uniqueNumber", StringUtils.isBlank("") ? UUID.randomUUID().toString() : "");

    // The flag is forwarded only when its value is exactly "1"; any other value leaves it out of
    // the request.
    if(StringUtils.isNotBlank((String)map1.get("isAutoLogin")) && "1".equals(map1.get("isAutoLogin"))){
      LogUtil.Log("调用结果自动登录");
      paramMap2.put("isAutoLogin", "1");
    }
    RetrofitUtil.getInstance().loginMojingCommad(paramMap2, new DisposableObserver<Response<ResponseBody>>() {
      @Override public void onNext(Response<ResponseBody> calrandMap) {
        // Any response from this final call cancels the timeout, so the branches below must report
        // the outcome themselves.
        handler.removeCallbacks(runnable);
        if (calrandMap != null) {
        try {
          // 获取session保存
          List<String> cookies = calrandMap.headers().values("Set-Cookie");
          LogUtil.Log("调用结果session====");
          if (CollectionUtils.isNotEmpty(cookies)) {
            String sret = cookies.get(0);
            String cookie = sret.indexOf(";") >= 0 ? sret.substring(0, sret.indexOf(";")) : sret;
            if (cookie.contains("JSESSIONID")) {
              SharedPreferences preferences =
                  AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = preferences.edit();
              editor.putString("session", cookie);
              editor.commit();
            }
          }
          // 获取body保存
          if(calrandMap.body() != null){
            String jsonString = calrandMap.body().string();
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonString);
            // A "code" of 200 means success and is checked first; for any other code, "errorCode"
            // decides which failure message is shown.
            if (jsonObject != null && jsonObject.containsKey("code")) {
              if (jsonObject.getIntValue("code") == 200) {
                if (jsonObject.containsKey("data")) {
                  UserVO userVOok = JSONObject.toJavaObject(jsonObject.getJSONObject("data"), UserVO.class);
                  // If "data" maps to no user, the result is failure; a user whose type is "0"
                  // gets the separate failureByType result, so the caller can handle that case
                  // apart.
                  if(userVOok==null){
                    listener.failure();
                  }else if("0".equals(userVOok.getType())){
                    listener.failureByType();
                  }else {
                    // The global user and the saved user name are set before success is called, so
                    // the listener can read them in its callback.
                    GlobalValue.userVO = userVOok;
                    loginSuccess((String) paramMap1.get("userName"));
                    listener.success(calrandMap);
                    // The user name is kept in "userinfo" only for accounts whose phone number
                    // differs from the fast-experience number.
                    if (!Constant.FASTEXPERIENCE_TELEPHONE.equals(GlobalValue.userVO.getPhoneNumber())) {
                      SharedPreferences infoPreferences = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                      SharedPreferences.Editor infoEditor = infoPreferences.edit();
                      infoEditor.putString("userName", paramMap1.get("userName").toString());
                      infoEditor.commit();
                    }
                  }
                } else {
                  listener.failure();
                }
              } else if(jsonObject.containsKey("errorCode") && jsonObject.getIntValue("errorCode") == -1){
                String message = jsonObject.getString("msg");
                Toast.makeText(AppApplication.getContext(), message+"", Toast.LENGTH_SHORT).show();
                listener.failure();
              }else if((jsonObject.containsKey("errorCode")&&jsonObject.getIntValue("errorCode") == -1001)||(jsonObject.containsKey("errorCode")&&jsonObject.getIntValue("errorCode") == -1002)){
                if(TestActivityManager.getInstance().getCurrentActivity()!=null){
                  ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(),"用户没有登录，或登录已失效！请重新登录",1000);
                  listener.failure();
                }

              } else {
                listener.failure();
              }
            } else {
              listener.failure();
            }
          } else {
            listener.failure();
          }

         } catch (IOException e) {
          // A body read error after the cookie step still reports failure, because the timeout was
          // already cancelled.
          e.printStackTrace();
          listener.failure();
        }
      }
      }

      // A transport error shows a connection toast and reports failure.
      @Override public void onError(Throwable e) {
        LogUtil.Log("登录失败接口二" + e);
        ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "服务器连接异常，请稍后再试!", 1000);
        handler.removeCallbacks(runnable);
        listener.failure();

      }

      @Override public void onComplete() {

      }
    });

  }

  public void setListener(DataLoadListener listener) {
    this.listener = listener;
  }

  @Override public void loginOut() {

  }

  /**
   * Exactly one of these is meant to end each login attempt: success receives the raw Retrofit
   * response from loginMojing.
   */
  public interface DataLoadListener {
    void success(Object object);

    void failure();
    void failureByType();

  }

  /**
   * Stores the user name in its own "userName" preferences file; commit writes it synchronously.
   */
  public void loginSuccess(String userName) {

    SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("userName", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("userName", userName);
    editor.commit();

  }

  @Override public void loadData() {

  }

}
