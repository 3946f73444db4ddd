/*
 * Holds app-wide constants plus a few shared mutable statics: a five-thread executor, a task list
 * and the current user. The string codes name favorite, resource, collocation and QR-code types
 * that are passed around as plain values. The HTML fragments wrap body content into a full page
 * with width-limited images.
 */
package com.sellavio.sceneGuide.ui.api;

import android.os.AsyncTask;

import com.sellavio.sceneGuide.ui.entities.UserVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlobalValue {

    /**
     * 普通任务线程，最多同时5个线程
     */
    public static final ExecutorService TASK_EXECUTOR_5 = Executors
            .newFixedThreadPool(5);

    /**
     * final only fixes the reference; the list itself is a plain ArrayList, so code touching it
     * from several threads must lock around it.
     */
    public static final List<AsyncTask> taskList = new ArrayList<>();

    /**
     * Two list-loading states: reload from the first page, or append the next page.
     */
    public final static int STATE_REFRESH = 1;// 下拉刷新
    public final static int STATE_LOAD_NEXT = 2;// 加载下一页
    public static final String SLIDE_TYPE_IN_LEFT = "inLeft";// 向左侧划入界面
    public static final String SLIDE_TYPE_IN_RIGHT = "inRight";
    public static final String FAVORITE_TYPE_ADD = "1";
    public static final String FAVORITE_TYPE_DELETE = "2";
    public static final String IS_APNS_PRODUCTION = "0"; // 是否为正式环境apns
    /**
     * Number of items requested per page in lists, and per page in chat.
     */
    public static final int PAGE_SIZE = 16;
    public static final int CHAT_PAGE_SIZE = 10;
    /**
     * Resource type codes are sent as strings "1" to "4", not as numbers.
     */
    public static final String RESOURCE_TYPE_WORKS = "1"; // 收藏类型 作品
    public static final String RESOURCE_TYPE_PRODUCT = "2"; // 收藏类型 产品
    public static final String RESOURCE_TYPE_SCENE = "3"; // 收藏类型 场景
    public static final String RESOURCE_TYPE_BRAND = "4"; // 收藏类型 品牌
    public static final String uniqueNumber = "";

    /**
     * Fixed names and IDs of special accounts, each name paired with the ID on the line below it.
     */
    public static final String ADMIN_USER_NAME = "appadmin";// 管理员
    public static final long ADMIN_USER_ID = 158320;
    public static final String SERVICE_USER_NAME = "客服小M";// 客服
    public static final long SERVICE_USER_ID = 159119;
    public static final String YUNYING_USER_NAME = "appyunying";// 运营
    public static final long YUNYING_USER_ID = 158843;
    public static final long SYSTEM_USER_ID = 158186; // 系统通知
    public static final String COLLOCATION_TYPE_WORKS = "collocationTypeWorks"; // 单品拾色搭配作品
    public static final String COLLOCATION_TYPE_PRODUCT = "collocationTypeProduct"; // 单品搭配产品
    public static final String COLLOCATION_TYPE_SCENE = "collocationTypeScene"; // 单品搭配场景
    public static final String COLLOCATION_TYPE_CAMERA = "collocationTypeCamera"; // 单品搭配原照片


    public static final String HTML_MIME_TYPE = "text/html; charset=UTF-8";
    /**
     * Opens html, head, body, center and div.main; HTML_FOOT closes them in reverse, and the
     * content goes in between. The max-width rule keeps images within the screen width.
     */
    public static final String HTML_HEAD = "<html>"
            + "<head><style type=\"text/css\">img"
            + "{max-width:100%;border:0;margin:0;padding:0;}.main {width: 100% ;border: 1px soild #F00;}p{padding: 0;margin: 0;}</style><meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=no' /></head>"
            + "<body><center><div class='main'>";
    public static final String HTML_NOIMAGEHEAD = "<html>"
            + "<head><style type=\"text/css\">img"
            + "{max-width:100%}.main {width: 100% ;border: 1px soild #F00;</style><meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=no' /></head>"
            + "<body><div class='main'>";
    public static final String HTML_FOOT = "</div></center></body></html>";

    public static final String QR_RESOURCE_TYPE_WORKS = "works";// 二维码 作品
    public static final String QR_RESOURCE_TYPE_PRODUCT = "product";// 二维码 产品
    public static final String QR_RESOURCE_TYPE_SCENE = "scene";// 二维码 场景
    public static final String QR_RESOURCE_TYPE_BRAND = "brand";// 二维码 品牌
    public static final String QR_RESOURCE_TYPE_DESIGNER = "designer";// 二维码 设计师
    public static final String QR_RESOURCE_TYPE_SUPPLIER = "supplier";// 二维码 供应商
    public static final String QR_RESOURCE_TYPE_DEALER = "dealer";// 二维码 经销商
    public static final String QR_RESOURCE_TYPE_DOTWORKS = "dotWorks";// 二维码 单品作品
    public static final String QR_RESOURCE_TYPE_GUIDE = "guide";// 二维码 引导专区内容
    public static final String QR_RESOURCE_TYPE_USER = "user";// 二维码 个人名片
    public static final String QR_RESOURCE_TYPE_PLANE_WORKS = "planeWorks";// 二维码 简单作品

    public static final boolean CHAT_SUPPORT = true;//支持腾讯云IM
    /**
     * Null until assigned; not final, so any code can replace or clear the current user.
     */
    public static UserVO userVO ; // 当前登录用户

}
