/*
 * Holds app-wide constants and mutable static state: storage directory paths, refresh keys,
 * request codes and session data such as the current store, clerk and token. Path constants are
 * built once during class initialization, from either the external storage root or the app cache
 * directory plus APP_LOCAL_DIR. Because DIC_FILE reads AppApplication.context in that initializer,
 * the context must be non-null before Constant is first initialized, or initialization fails.
 */
package com.sellavio.sceneGuide.ui.config;

import android.graphics.Bitmap;
import android.os.Environment;

import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.entities.SalesclerkInfoVO;

import java.io.File;

public class Constant {
    //控件背景板宽度
    public static final int BACKGROUNDPLATEWIDTH = 954;
    public static final int BACKGROUNDPLATEHEIGHT = 768;

    public static String channelUserId = "";
    public static final String APP_LOCAL_DIR = File.separator + "lkyDemo";

    public static final int WXLAUNCHMINIPROGRAM_ENVIRONMENT = 0;

    /**
     * Paths from PIC_FILE sit on shared external storage, while paths from DIC_FILE sit in the app
     * cache directory, which the system may clear, so only temporary files belong under DIC_FILE.
     */
    public static final String PIC_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + APP_LOCAL_DIR;//内部存储路径

    public static final String DIC_FILE = AppApplication.context.getCacheDir().getAbsolutePath() + APP_LOCAL_DIR;

    /**
     * 录音存储本地目录
     */
    public static final String RECORD_AUDIO_CACHE_PATH_TEMP = DIC_FILE + File.separator + "record_audio_cache";

    /**
     * 照片存储本地目录
     */
    public static final String IMAGE_SAVE_PATH = PIC_FILE + File.separator + "image";

    /**
     * 视频存储本地目录
     */

    public static final String RECORD_VIDEO_PATH_TEMP = DIC_FILE + File.separator + "record_video";
    public static final String RECORD_VIDEO_PATH = PIC_FILE + File.separator + "record_video";

    public static final String CUT_AUDIO_CACHE_PATH = PIC_FILE + File.separator + "cut";
    public static final String RECORD_CROP_PHOTO_CACHE_PATH = DIC_FILE + File.separator + "record_crop";
    /**
     * RECORD_VIDEO_TEMP_PATH (external) and RECORD_VIDEO_PATH_TEMP (cache) differ only in word
     * order but use different roots, so choose by root rather than by name.
     */
    public static final String RECORD_VIDEO_TEMP_PATH = PIC_FILE + File.separator + "record_video_temp";
    public static final String SPEED_AUDIO_CACHE_PATH = DIC_FILE + File.separator + "speed_audio";

    //激活设备Code
    public static final String CODED_CONTENT = "codedContent";
    public static final String REFRESH_WORKSQUARE_FRAGMENT = "REFRESH_WORKSQUARE_FRAGMENT";
    public static final String REFRESH_INFORMATION_FRAGMENT = "REFRESH_INFORMATION_FRAGMENT";
    public static final String REFRESH_HOME_FRAGMENT = "REFRESH_HOME_FRAGMENT";
    public static final String REFRESH_MINE_FRAGMENT = "REFRESH_MINE_FRAGMENT";
    public static final String REFRESH_SHARE_FRAGMENT = "REFRESH_SHARE_FRAGMENT";
    public static final String REFRESH_MINEWORK_FRAGMENT = "REFRESH_MINEWORK_FRAGMENT";


    //用戶點擊表情，点颗粒图片和点击大图的区分符标志
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;
    public static String newVersion = "1.0.0";
    //门店详情信息
    public static QueryStoresVO.ListBean storeInformation;
    //店员详情信息
    public static SalesclerkInfoVO salesclerkInfoVO;

    public static String storeID = "";
    /**
     * Request codes 111 and 5 let result handling tell a scan result from an image-chooser result,
     * so any new code must differ from both.
     */
    public static int REQUEST_CODE_SCAN = 111;//跳转到二维码扫描页面

    /**
     * These statics, including the bitmaps below, live for the whole process and are shared by
     * every screen; each write replaces the previous value for all readers.
     */
    public static String itcToken;
    public static int expirationTime;
    public static int isVisitor;

    public static Bitmap fillingBitmap;
    public static String VISITORCARD_AVATER="";
    public static int REQUEST_CODE_CHOOSE = 5;//跳转到图片选择界面
    //限时体验电话号码
    public static String FASTEXPERIENCE_TELEPHONE = "10000000001";
    //签算时候传入的平面作品图片(签算过程中)
    public static Bitmap temporaryBitmap;
    public static PlaneWorksVO temportyPlaneWorksVO;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WXLAUNCHMINIPROGRAM = "YOUR_MINI_PROGRAM_ORIGINAL_ID";//正式中的小程序的原始ID

}
