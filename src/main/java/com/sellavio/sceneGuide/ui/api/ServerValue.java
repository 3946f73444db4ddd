/*
 * Collects the backend base addresses, the derived upload endpoint and the numeric codes that
 * callers compare against fields in the server's JSON replies.
 */
package com.sellavio.sceneGuide.ui.api;

public class ServerValue {

    public static final String SERVER_ROOT_URL = "https://app.vendor.example";
    public static final String SERVER_ROOT_URL3 = "https://vendor.example"; // 收纳器H5页面

    public static final String GETQRCODEREGULAR_ROOT_URL = "https://yx.vendor.example";
    public static final String UPDATEPASSWORD_URL = "https://yx.vendor.example";
    public static final String LOGIN_URL = "https://login.vendor.example";
    public static final String NEW_LOGIN_URL = "https://xls.vendor.example";
    public static final String FILE_BASE_URL = "https://app.vendor.example/upload";
    public static final String NEW_LOGIN_URL2 = "https://xls.vendor.example";
    public static final String FILEUPLOAD = "http://attachments.vendor.example/multiUploadFile";
    public static final String REGISTRATION_SMS = "http://ct.vendor.example";
    //web项目录源url
    public static final String NEW_SZYLOGIN_URL = "http://172.16.30.62:8080";
    public static final String VERSION_URL = "http://store.vendor.example/store/testSZS/android/version.txt";
    /**
     * Built from SERVER_ROOT_URL plus "/file/upload"; FileUploadCommand passes it through
     * RetrofitUtil.backendHost before connecting.
     */
    public static final String FILE_UPLOAD_URL = SERVER_ROOT_URL + "/file/upload";
    public static final String ROOMCHATINFO="https://room.qcloud.com/weapp";
    /**
     * 15 * 1000 = 15000 milliseconds, i.e. 15 seconds.
     */
    public final static int CONNECT_TIME_OUT = 15*1000; //超时时间 单位 毫秒
    /**
     * Matched against the reply's "code" field to detect success.
     */
    public final static int CODE_CORRECT = 200; //返回正确响应码
    public final static int ERRORMESSAGE_CODE = -1; //返回错误信息响应码
    public final static int FAILMESSAGE_CODE = -10; //返回服务器运行异常
    /**
     * Not final, so these values can be changed at runtime by any caller.
     */
    public static String imageUrlsuffix = ""; //本地图片后缀
    public static Long CIRDLEID = 34L;
    /**
     * Matched against the reply's "errorCode" field; in FileUploadCommand it triggers logout and a
     * return to the login screen.
     */
    public final static int ERROR_CODE_LOGIN_ON_OTHER_DEVICE = -1001; //同一账号其他设备登录成功，推送下线通知
    public final static int FAIL_CODE_LOGIN_ON_OTHER_DEVICE = -1002; //（qpushToken已失效）同一账号其他设备登录成功，推送下线通知
}
