/*
 * Uploads one local image file to the backend as a multipart POST on a new thread and reports the
 * outcome to a caller-supplied Handler. The constructor captures the file, the handler and the
 * stored session cookie. execute either fails at once when there is no file, or starts a worker
 * that streams the request, reads the JSON reply and fills isSuccessed, imageVO and showMsg.
 * sendMessage reads those three fields, so each path ends in at most one message, sent after the
 * fields are set. A reply carrying the other-device login error also triggers a logout and a jump
 * to the login screen.
 */
package com.sellavio.sceneGuide.ui.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * The result fields are only ever moved toward success and are never reset, so an instance is
 * meant for one execute call.
 */
public class FileUploadCommand {

    /**
     * 换行符
     **/
    private final static String LINE_END = "\r\n";

    /**
     * 编码方式
     **/
    private static final String CHARSET = "utf-8";
    /**
     * 请求头
     **/
    private static final String PREFIX = "--";

    /**
     * 分隔符
     **/
    private static final String BOUNDARY =
            UUID.randomUUID().toString();

    /**
     * 请求的内容形式
     **/
    private static final String CONTENT_TYPE = "multipart/form-data";

    /**
     * When this is null, execute reports failure without touching the network.
     */
    private File backgroundFile;

    /**
     * Empty when no session is stored, and still sent as the Cookie header.
     */
    private String cookie;

    /**
     * Set to true only after the reply's data object has been parsed into imageVO.
     */
    private boolean isSuccessed = false;

    /**
     * Default failure text, replaced by the server's non-blank msg when one is present.
     */
    private String showMsg = "图片上传失败，请重试！";

    private Handler handler;

    /**
     * Stays null unless the server reply has code 200 and a data object.
     */
    private ImageVO imageVO;

    public FileUploadCommand(File backgroundFile, Handler handler) {
        this.backgroundFile = backgroundFile;
        this.handler = handler;
        //从sp中获取cookie信息，用来完成POST请求
        SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("session",
                Context.MODE_PRIVATE);
        // Read once here, so a session stored after construction is not picked up by this
        // instance.
        cookie = preferences.getString("session", "");
    }

    /**
     * Only null is checked; a missing or unreadable file fails later, when it is opened on the
     * worker thread.
     */
    private boolean checkParams() {
        Log.d("backgroundFile", "" + backgroundFile);
        if (backgroundFile == null) {
            return false;
        }
        return true;
    }

    public void execute() {
        if (!checkParams()) {
            // Handler gets the failure code 1002 with a null imageVO and the default message.
            sendMessage();
            return;
        }
        // A new thread for each call; the shared executor in GlobalValue is not used here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    URL url = new URL(RetrofitUtil.backendHost(ServerValue.FILE_UPLOAD_URL));
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // 15000 ms each for connect and read, the same value as
                    // ServerValue.CONNECT_TIME_OUT.
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");

                    httpURLConnection.setRequestProperty("Cookie", cookie);
                    httpURLConnection.setRequestProperty("Charset", CHARSET);
                    httpURLConnection.setRequestProperty("connection", "keep-alive");
                    httpURLConnection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                    // The boundary declared in this header must match the one written into the
                    // body below; it is static, so every upload uses the same value.
                    httpURLConnection.setRequestProperty("Content-Type",
                            CONTENT_TYPE + ";boundary="
                                    + BOUNDARY);
                    // A chunk length of 0 selects the default size, so the body streams without a
                    // Content-Length and without being buffered in memory.
                    httpURLConnection.setChunkedStreamingMode(0);

                    DataOutputStream dos = new DataOutputStream(
                            httpURLConnection.getOutputStream());
                    StringBuffer sb = new StringBuffer();
                    // Part header: "--" plus boundary, the disposition with the file name, the
                    // part type, then an empty line before the raw bytes.
                    sb.append(PREFIX)
                            .append(BOUNDARY)
                            .append(LINE_END)
                            /**
                             * 这里重点注意：
                             * name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                             * filename是文件的名字，包含后缀名的 比如:abc.png
                             */
                            .append("Content-Disposition:form-data; name=\"file\"; filename=\""
                                    + backgroundFile.getName() +"\"").
                            append(LINE_END)
                            .append("Content-Type:image/pjpeg")
                            .append(LINE_END)
                            .append(LINE_END);
                    // getBytes() without a charset uses the platform default encoding, which also
                    // applies to the file name.
                    dos.write(sb.toString().getBytes());
                    InputStream is = new FileInputStream(backgroundFile);
                    try {
                        // Copies 1024 bytes per read; the last read may return fewer, and len
                        // limits the write to what was actually read.
                        byte[] bytes = new byte[1024];
                        int len = -1;
                        while ((len = is.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }
                    } finally {
                        // Closes the file even if a write to the connection throws.
                        is.close();
                    }
                    // The CRLF ends the file data; the closing delimiter is "--", boundary, "--".
                    dos.write(LINE_END.getBytes());
                    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                    dos.write(end_data);
                    dos.flush();
                    /**
                     * 获取响应的流
                     */
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder builder = new StringBuilder();
                    String line = "";
                    // readLine strips line breaks, so the reply is joined into one string; the
                    // JSON still parses.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    String result = builder.toString();
                    LogUtil.Log("测试返回JSON" + result);
                    // A blank reply skips parsing and leaves the default failure message.
                    if(StringUtils.isNotBlank(result)){
                    JSONObject jsonObject = new JSONObject(result);
                    // Example: {"code":200,"data":{...},"msg":"ok"} fills imageVO, sets
                    // isSuccessed and replaces showMsg with "ok", so the handler receives 1001.
                    if (jsonObject.getInt("code") == ServerValue.CODE_CORRECT){
                        // getJSONObject throws when "data" is missing or is not an object, which
                        // ends in the catch with isSuccessed still false.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if(jsonObject1 != null){
                            Gson gson = new Gson();
                             imageVO = gson.fromJson(jsonObject1.toString(),ImageVO.class);
                            isSuccessed = true;
                        }
                    }else if(jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == ServerValue.ERROR_CODE_LOGIN_ON_OTHER_DEVICE){
                        RetrofitUtil.getInstance().logoutCommad(new BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<com.alibaba.fastjson.JSONObject> value) {
                                LogUtil.Log("退出成功" + String.valueOf(value.getData()));

                                // On a successful logout the stored user info is wiped; commit
                                // writes it synchronously.
                                SharedPreferences.Editor editor = AppApplication.getContext().getSharedPreferences("userinfo",
                                        Context.MODE_PRIVATE).edit();
                                editor.clear();
                                editor.commit();

                                // After 200 ms the current activity opens the login screen and
                                // every tracked activity is finished.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no current activity, nothing is opened or finished.
                                        if(TestActivityManager.getInstance().getCurrentActivity() != null){
                                            Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                            TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                            AppManager.getAppManager().finishAllActivity();
                                        }

                                    }
                                }, 200L);
                            }
                        });
                    }
                    // getString throws when "msg" is absent; the catch absorbs it, showMsg keeps
                    // its default, and a success already recorded still stands.
                    String msg = jsonObject.getString("msg");
                    if (StringUtils.isNotBlank(msg)) {
                        showMsg = msg;
                    }
                }
                } catch (Exception e) {
                    // Errors are only printed; the outcome is reported through the fields sent by
                    // sendMessage.
                    e.printStackTrace();
                } finally {
                    // Runs on the worker thread before disconnect; the Handler delivers the
                    // message on its own looper's thread.
                    sendMessage();
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).
                start();
    }

    private void sendMessage() {
        if (handler != null) {
            Log.d("mine", showMsg);
            Message message = new Message();
            // 1001 means success and 1002 means failure, including a missing file, a network error
            // or a bad reply.
            if (isSuccessed) {
                message.what = 1001;
            } else {
                message.what = 1002;
            }
            // imageVO goes both in obj and in the bundle and is null on failure, so receivers must
            // check the code before using it.
            message.obj = imageVO;
            Bundle bundle = new Bundle();
            bundle.putSerializable("imageVO",imageVO);
            bundle.putString("showMsg",showMsg);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
