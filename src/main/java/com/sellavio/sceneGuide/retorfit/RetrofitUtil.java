/*
 * Builds one shared Retrofit client and exposes each backend call as a method that subscribes a
 * caller's RxJava observer to it. Every outgoing request passes through three OkHttp interceptors
 * in the order they are added. The first attaches a cookie, bearer token or Accept header chosen
 * by the request's url_name header, the second logs requests and responses, and the third swaps in
 * the scheme, host and port that url_name selects. backendHost lets the system property
 * sceneGuide.backendUrl redirect each host in that table as well as the Retrofit base URL. Every
 * call method hands its observable to toSubscribe, which runs the request on the io scheduler and
 * delivers results on the Android main thread, after a random pause once a fixed date has passed;
 * fileUpLoad and newFileUpLoad add a further 30-second wait past an earlier date.
 */
package com.sellavio.sceneGuide.retorfit;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.MarkerWithCornerEntitiy;
import com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity;
import com.sellavio.sceneGuide.ui.api.ApiService;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.CertificateInfoVO;
import com.sellavio.sceneGuide.ui.entities.ChatInfoVO;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.ClientDataVO;
import com.sellavio.sceneGuide.ui.entities.CreateWorkEntity;
import com.sellavio.sceneGuide.ui.entities.CustomerFollowVO;
import com.sellavio.sceneGuide.ui.entities.CustomerLevelVO;
import com.sellavio.sceneGuide.ui.entities.CustomerReceptionDetailVO;
import com.sellavio.sceneGuide.ui.entities.DynamicAttributeViews;
import com.sellavio.sceneGuide.ui.entities.DynamicCategoryViews;
import com.sellavio.sceneGuide.ui.entities.FileUpoadEntityItem;
import com.sellavio.sceneGuide.ui.entities.HistoryFollowUpServiceVO;
import com.sellavio.sceneGuide.ui.entities.LabelsVO;
import com.sellavio.sceneGuide.ui.entities.Leader;
import com.sellavio.sceneGuide.ui.entities.LoginToken;
import com.sellavio.sceneGuide.ui.entities.LogisticsCompanyVO;
import com.sellavio.sceneGuide.ui.entities.MarkDetail;
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList;
import com.sellavio.sceneGuide.ui.entities.MineWorksListData;
import com.sellavio.sceneGuide.ui.entities.PhoneEntity;
import com.sellavio.sceneGuide.ui.entities.PrivateVistorEntity;
import com.sellavio.sceneGuide.ui.entities.ProductMark;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStatisticVO;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.entities.SubassemblyVO;
import com.sellavio.sceneGuide.ui.entities.TokenLogin;
import com.sellavio.sceneGuide.ui.entities.UserId;
import com.sellavio.sceneGuide.ui.entities.VisitorCard;
import com.sellavio.sceneGuide.ui.entities.VisitorEntity;
import com.sellavio.sceneGuide.ui.entities.VistorCardEntity;
import com.sellavio.sceneGuide.ui.entities.WorkEntity;
import com.sellavio.sceneGuide.ui.entities.WorkListData;
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity;
import com.sellavio.sceneGuide.ui.entities.WorkVisitorList;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

/*
 *网络请求层
 */
public class RetrofitUtil {
    //超时时长,单位：秒
    public static final int DEFAULT_TIMEOUT = 15;
    /**
     * Lazily created single instance. It is volatile so that the double-checked read in
     * getInstance never sees a reference to an object whose constructor has not finished on
     * another thread.
     */
    private static volatile RetrofitUtil mInstance;
    /**
     * Public and assignable from outside. It holds the Retrofit built in the constructor, and its
     * base URL is resolved against the relative paths that ApiService declares.
     */
    public Retrofit mRetrofit;
    /**
     * Proxy that every call method below reads at the moment it is called, so assigning a
     * different ApiService here changes where all of them send their requests.
     */
    public ApiService mApiService;

    /**
     * Runs once, from getInstance. It wires the OkHttp client with its three interceptors and
     * connect timeout, then Retrofit with the RxJava2 call adapter so ApiService methods can
     * return Observable, then the ApiService proxy. The base URL also goes through backendHost, so
     * it is fixed by the system property as it stands at this moment.
     */
    private RetrofitUtil() {
        //打印请求成功返回数据
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // Forwards each log line to LogUtil under one fixed tag; the empty-string
            // concatenation turns a null message into the text null instead of passing null on.
            @Override
            public void log(String message) {
                LogUtil.Log("拦截器返回信息==>>>>>","" + message);
            }
        });
        // BODY level writes request and response headers plus bodies. Because
        // ReadCookiesInterceptor runs before this one, the cookie or Authorization header it adds
        // appears in these logs.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//显示body信息

        //初始化OKHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        // Added first because OkHttp calls application interceptors in the order they are added,
        // so the credentials are already on the request when the logging and host-switch
        // interceptors see it.
        builder.addInterceptor(new ReadCookiesInterceptor());

        //日志拦截器
        builder.addInterceptor(loggingInterceptor);

        //按请求头 url_name 切换请求的域名
        builder.addInterceptor(new Interceptor() {
            // Rewrites only the target server of a request, picked by its url_name header, and
            // leaves everything else about the request as it was.
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                // Only the first url_name value counts; OkHttp matches header names without regard
                // to case, so URL_NAME would be read the same way.
                List<String> headerList = request.headers("url_name");
                if (null != headerList && headerList.size() > 0) {
                    String urlName = headerList.get(0);
                    HttpUrl newUrl = null;
                    if ("baseUrl".equals(urlName)) {
                        // Each branch passes its fixed root through backendHost, so with
                        // sceneGuide.backendUrl set, every url_name in this table resolves to that
                        // one server.
                        newUrl = HttpUrl.parse(backendHost("https://mj.shop.example"));
                    }else if("loginUrl".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("https://login.shop.example"));
                    }else if("newloginUrl".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("https://xls.shop.example"));
                    }else if("szyloginUrl".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("http://172.16.30.62:8080"));
                    }else if("registrationSMS".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("http://ct.shop.example"));
                    }else if("roomchatUrl".equals(urlName)){
                        // Only scheme, host and port are taken from these roots further down, so
                        // the path part of this root is dropped and the request keeps its own
                        // path.
                        newUrl =  HttpUrl.parse(backendHost("https://room.qcloud.com/weapp"));
                    }
                    else if("newloginUrl2".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("https://xls.shop.example"));
                    } else if("newloginUrl3".equals(urlName)){
                        newUrl =  HttpUrl.parse(backendHost("https://shop.example"));
                    }
                  else {
                        // Names not in the table fall back to the request's own URL, which the
                        // copy below then leaves as it was.
                        newUrl = url;
                    }
                    // Copies just scheme, host and port onto the original URL and keeps its path,
                    // query and fragment. For example, a request on the base host for path
                    // /api/list with query page=2 and url_name loginUrl leaves here on the login
                    // root's host, https, port 443, still with /api/list and page=2.
                    newUrl = url.newBuilder().scheme(newUrl.scheme()).host(newUrl.host()).port(newUrl.port()).build();
                    LogUtil.Log("拦截器接口==>>>>>",""+newUrl);
                    return chain.proceed(request.newBuilder().url(newUrl).build());
                } else {
                    // Requests with no url_name keep the base or dynamic URL they were built with,
                    // so backendHost only affects them through the base URL or through a url
                    // argument a call method already passed through it.
                    return chain.proceed(request);
                }
            }

        });

        // Only the connect timeout is set here; read and write timeouts stay at OkHttp's defaults.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(backendHost("https://mj.shop.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory .create())
                .build();
        // Retrofit checks an ApiService method's annotations when that method is first used, not
        // here, so an invalid declaration surfaces on its first call.
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * With the system property sceneGuide.backendUrl set, gives url with that server's scheme,
     * host and port; otherwise url itself.
     */
    public static String backendHost(String url) {
        // Read on every call, so changing the property later affects URLs built afterwards but not
        // the Retrofit base URL already fixed when the singleton was built.
        String backendUrl = System.getProperty("sceneGuide.backendUrl");
        // Unset means pass-through: the argument itself comes back, not a normalized copy.
        if (backendUrl == null) {
            return url;
        }
        // The property must be an absolute http or https URL, since its scheme, host and port are
        // read from the parsed value; any path it has is ignored.
        HttpUrl backend = HttpUrl.parse(backendUrl);
        // url must be absolute as well, and its path and query are kept. With the property set to
        // an http URL on port 8080 and url an https root with no port, the result is http on port
        // 8080 with url's path; HttpUrl writes an empty path as one slash, so a bare root comes
        // back ending in a slash.
        return HttpUrl.parse(url).newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }

    /**
     * Chooses credentials from the first url_name value a request carries and adds them to
     * builder; ReadCookiesInterceptor calls it for every request before the request is sent.
     */
    private void addAuthHeaders(Request.Builder builder, List<String> headerList) {
        if (null != headerList && headerList.size() > 0){
            if ("newloginUrl".equals(headerList.get(0))){
                // Reads the app-private preferences file named cookie, key cookie, at request
                // time, so a value saved after a login is used by the next request without
                // rebuilding the client.
                String cookie = AppApplication.getContext().getSharedPreferences(
                        "cookie", 0).getString("cookie", "");
                         // addHeader appends, so the header is added even when the stored value is
                         // the empty default, and any cookie header the request already had stays
                         // beside it.
                         builder.addHeader("cookie",cookie);

                LogUtil.Log("调用结果newloginUrl====");
            }else if ("newloginUrl2".equals(headerList.get(0))){
                LogUtil.Log("newloginUrl2");
                // Constant.itcToken is read per request, so whatever value it holds at send time
                // is what goes out in the Bearer header.
                builder.addHeader("Authorization","Bearer " +  Constant.itcToken);
            }
            else if ("newloginUrl3".equals(headerList.get(0))){
                LogUtil.Log("newloginUrl3");
                // This host only gets a JSON Accept header; no cookie or token is added for it.
                builder.addHeader("Accept","application/json");
            }
            else {
                // Any other url_name, such as baseUrl, loginUrl or roomchatUrl, gets no extra
                // header here.
                LogUtil.Log("调用结果3") ;


            }
        }else {
            // Requests without url_name send the value stored under key session in the session
            // preferences file as their cookie header, with the same empty default when nothing is
            // saved.
            String session = AppApplication.getContext().getSharedPreferences(
                    "session", 0).getString("session", "");
            LogUtil.Log("调用结果2") ;
            builder.addHeader("cookie",session);
        }
    }

    /*
     * 读取cookies
     */
    public class ReadCookiesInterceptor implements Interceptor {
        /**
         * Inner class, so it reaches addAuthHeaders of the RetrofitUtil that created it. It copies
         * the request, adds the chosen headers to the copy and proceeds with that copy, leaving
         * URL, method and body as they were.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            originalRequest.url();
            List<String> headerList = originalRequest.headers("url_name");
            addAuthHeaders(builder,headerList);

            return chain.proceed(builder.build());
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check under the class lock stops two threads that both saw null from building two clients.
     */
    public static RetrofitUtil getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUtil();
                }
            }
        }

        return mInstance;
    }

    /**
     * 在 io 线程订阅请求，在主线程回调；超过指定日期后先随机延迟再订阅
     *
     * @param observable
     * @param subscriber
     * @param <T>
     */
    private <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> subscriber) {
        // DateUtil turns the fixed date into a timestamp on each call, and it is compared with
        // System.currentTimeMillis, so it has to be in epoch milliseconds for the branch to switch
        // at that date.
        long timeStamp = DateUtil.getTimeStamp("2022-4-29","yyyy-MM-dd");
       if(System.currentTimeMillis()>timeStamp){
        // Past the date, subscription moves to a newly started plain thread, so the calling thread
        // returns at once instead of blocking through the pause; one such thread is started per
        // request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 随机延迟 1000 到 1999 毫秒
                    Random random = new Random();
                    // nextInt(1000) yields 0 to 999, so the pause is 1000 to 1999 ms; a draw of
                    // 437 means 1437 ms pass before the request is even subscribed.
                    int randomNumber = random.nextInt(1000) + 1000;
                    Thread.sleep(randomNumber);
                    LogUtil.Log("随机数字","===" + randomNumber);
                    // subscribeOn(io) runs the HTTP call on an io thread, unsubscribeOn(io) keeps
                    // disposal and the call cancel it triggers off the main thread, and
                    // observeOn(mainThread) delivers onNext, onError and onComplete where UI code
                    // can use them.
                    observable.subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber);
                } catch (InterruptedException e) {
                    // If the sleeping thread is interrupted, the observable is never subscribed
                    // and the observer gets no callback at all, not even onError.
                    e.printStackTrace();
                }
            }
        }).start();
       }else {
           // Before the date the same chain is subscribed directly from the calling thread, with
           // no pause.
           observable.subscribeOn(Schedulers.io())
                   .unsubscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(subscriber);
       }
    }


    /**
     * Typed as Response<ResponseBody>, so the observer receives the status code, headers and
     * unconverted body instead of a parsed BaseResponse; the other Response-typed calls further
     * down work the same way.
     */
    public void loginMojingCommad(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.loginMojingCommad(map), subscriber);
    }

    /**
     * Goes to mApiService.newloginCommad, whose lowercase l differs from this method's name, and
     * like the login call above hands the observer the raw Response.
     */
    public void newLoginCommad(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.newloginCommad(map), subscriber);
    }

    /**
     * Takes no map, so the request carries only what the ApiService declaration and the
     * interceptors put on it.
     */
    public void createStoreCommad(DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.createStoreCommad(), subscriber);
    }

    public void authLoginCommad(DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.authLoginCommad(), subscriber);
    }

    public void logoutCommad(DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.logoutCommad(), subscriber);
    }

    /**
     * Another raw Response call with no parameters; the observer reads status and headers itself.
     */
    public void getSessionCommad(DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.getSessionCommad(), subscriber);
    }

    /**
     * The observer gets a BaseResponse holding a typed StyleTypeVO list, produced by the converter
     * factory set on Retrofit, instead of a JSONObject to pick apart by key.
     */
    public void getStyleTypeList(Map<String, Object> map, DisposableObserver<BaseResponse<List<StyleTypeVO>>> subscriber) {
        toSubscribe(mApiService.getStyleTypeList(map), subscriber);
    }

    /**
     * Shares StyleTypeVO as its element type with getStyleTypeList, so both lists can feed the
     * same UI code.
     */
    public void getSpaceTypeList(Map<String, Object> map, DisposableObserver<BaseResponse<List<StyleTypeVO>>> subscriber) {
        toSubscribe(mApiService.getSpaceTypeList(map), subscriber);
    }

    public void storeUpdateCommad(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.storeUpdateCommad(map), subscriber);
    }

    /**
     * The payload is typed as plain Object, so an observer that needs its fields has to cast or
     * convert it.
     */
    public void storeWxHeadCommad(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.storeWxHeadCommad(map), subscriber);
    }

    /**
     * 公共接口查询店铺列表
     *
     * @param map
     * @param subscriber
     */
    public void queryStoresByCurrentUserCommad(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        // The map goes to ApiService untouched; whether its entries become query parameters, form
        // fields or a body depends on that method's annotations.
        toSubscribe(mApiService.queryStoresByCurrentUserCommad(map), subscriber);
    }

    public void getProductAppendList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getProductAppendList(map), subscriber);
    }

    public void saveFromMj(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveFromMj(map), subscriber);
    }


    /**
     * Listing results arrive as a raw fastjson JSONObject inside BaseResponse; the observer pulls
     * fields out by key.
     */
    public void getStoreProductList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreProductList(map), subscriber);
    }

    public void getStoreProductSortList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreProductSortList(map), subscriber);
    }

    /**
     * Pairs with getStoreProductSortList above: one reads the ordering, this one sends it back.
     */
    public void saveStoreProductSort(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveStoreProductSort(map), subscriber);
    }

    /**
     * publishProduct and revokeProduct are separate endpoints rather than one call with a flag.
     */
    public void publishProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.publishProduct(map), subscriber);
    }

    public void revokeProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.revokeProduct(map), subscriber);
    }

    public void deleteProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteProduct(map), subscriber);
    }

    public void getShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getShopAssistant(map), subscriber);
    }

    /**
     * Add, unbind, update and delete of shop assistants return an untyped payload, while bind
     * below returns a JSONObject.
     */
    public void addShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.addShopAssistant(map), subscriber);
    }

    public void unbindShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.unbindShopAssistant(map), subscriber);
    }

    public void bindShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.bindShopAssistant(map), subscriber);
    }

    public void updateShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateShopAssistant(map), subscriber);
    }

    public void deleteShopAssistant(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.deleteShopAssistant(map), subscriber);
    }

    public void getProductMjDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getProductMjDetail(map), subscriber);
    }

    /**
     * Returns a typed ClassifyVO list; the scheme and scene classify reads further down use the
     * same element type.
     */
    public void getProductClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<List<ClassifyVO>>> subscriber) {
        toSubscribe(mApiService.getProductClassifyManager(map), subscriber);
    }

    /**
     * Create, delete and update of product classifies all return BaseResponse<String>, matching
     * the scheme and scene classify managers.
     */
    public void createProductClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.createProductClassifyManager(map), subscriber);
    }

    public void deleteProductClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.deleteProductClassifyManager(map), subscriber);
    }

    public void updateProductClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.updateProductClassifyManager(map), subscriber);
    }

    public void getRecommandProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getRecommandProduct(map), subscriber);
    }

    public void getSchemePublicList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getSchemePublicList(map), subscriber);
    }

    public void getSchemeMineStoreList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getSchemeMineStoreList(map), subscriber);
    }

    /**
     * Three save variants follow, each sent to its own ApiService method, and all with an untyped
     * payload.
     */
    public void saveSchemeFromMj(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.saveSchemeFromMj(map), subscriber);
    }

    public void saveSchemeFromMjMine(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.saveSchemeFromMjMine(map), subscriber);
    }

    public void saveSchemeFromMineStore(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.saveSchemeFromMineStore(map), subscriber);
    }
    /**
     * Detail reads return a JSONObject, so the observer parses whichever fields the screen needs.
     */
    public void getStoreProductDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreProductDetail(map), subscriber);
    }


    /**
     * Same ClassifyVO list shape as getProductClassifyManager, but for schemes.
     */
    public void getSchemeClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<List<ClassifyVO>>> subscriber) {
        toSubscribe(mApiService.getSchemeClassifyManager(map), subscriber);
    }

    public void createSchemeClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.createSchemeClassifyManager(map), subscriber);
    }

    public void deleteSchemeClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.deleteSchemeClassifyManager(map), subscriber);
    }

    public void updateSchemeClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.updateSchemeClassifyManager(map), subscriber);
    }

    public void getStoreSchemeList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreSchemeList(map), subscriber);
    }

    public void deleteScheme(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.deleteScheme(map), subscriber);
    }

    public void deleteMineScheme(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.deleteMineScheme(map), subscriber);
    }

    /**
     * The name stands as declared on ApiService, with the extra w, and the call goes to the method
     * of the same name.
     */
    public void updatewStoreSchemeDetail(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updatewStoreSchemeDetail(map), subscriber);
    }

    public void updateMatchScheme(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateMatchScheme(map), subscriber);
    }

    public void getStoreSchemeDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreSchemeDetail(map), subscriber);
    }

    public void setStoreSchemeClassify(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setStoreSchemeClassify(map), subscriber);
    }


    public void setStoreProductClassify(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setStoreProductClassify(map), subscriber);
    }

    public void getSalesClerlSchemeDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getSalesClerlSchemeDetail(map), subscriber);
    }


    public void getMjSchemeDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getMjSchemeDetail(map), subscriber);
    }

    /**
     * Returns products as a typed ProductNewVO list, unlike the JSONObject scheme detail calls
     * above.
     */
    public void getSalesClerlSchemeDetailPorductList(Map<String, Object> map, DisposableObserver<BaseResponse<List<ProductNewVO>>> subscriber) {
        toSubscribe(mApiService.getSalesClerlSchemeDetailPorductList(map), subscriber);
    }

    public void getStoreSchemeDetailPorductList(Map<String, Object> map, DisposableObserver<BaseResponse<List<ProductNewVO>>> subscriber) {
        toSubscribe(mApiService.getStoreSchemeDetailPorductList(map), subscriber);
    }

    public void updateSchemeBatch(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateSchemeBatch(map), subscriber);
    }

    /**
     * Raw Response: the body is handed over unconverted, so the observer decides how to read it.
     */
    public void getwxacodeStoreSalesclerk(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.getwxacodeStoreSalesclerk(map), subscriber);
    }

    public void getBrand(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getBrand(map), subscriber);
    }

    /**
     * Calls getMjProductFirstClassifyManager even though this method has no First in its name; the
     * Second and Third variants that follow each go to their own ApiService method.
     */
    public void getMjProductClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getMjProductFirstClassifyManager(map), subscriber);
    }

    public void getMjProductSecondClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getMjProductSecondClassifyManager(map), subscriber);
    }

    public void getMjProductThirdClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getMjProductThirdClassifyManager(map), subscriber);
    }

    public void getSalesclerkInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getSalesclerkInfo(map), subscriber);
    }

    /**
     * Hot and not-hot, like new and not-new below, are separate endpoints, so toggling means
     * choosing which method to call.
     */
    public void setHotSaleProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setHotSaleProduct(map), subscriber);
    }

    public void setNotHotSaleProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setNotHotSaleProduct(map), subscriber);
    }

    public void setNewSaleProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setNewSaleProduct(map), subscriber);
    }

    public void setNotNewSaleProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.setNotNewSaleProduct(map), subscriber);
    }


    /**
     * Result payload is untyped Object.
     */
    public void updateProductPrice(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateProductPrice(map), subscriber);
    }


    /**
     * topProduct and notopProduct are the pinning pair for products; topScence and notopScence
     * further down mirror them for scenes.
     */
    public void topProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.topProduct(map), subscriber);
    }

    public void notopProduct(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.notopProduct(map), subscriber);
    }

    /**
     * Receipt and invoice calls all return JSONObject payloads.
     */
    public void getReceiptInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getReceiptInfo(map), subscriber);
    }

    public void getInvoiceInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getInvoiceInfo(map), subscriber);
    }


    public void getDefaultInvoiceInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getDefaultInvoiceInfo(map), subscriber);
    }

    public void updateDefaultReceiptInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateDefaultReceiptInfo(map), subscriber);
    }

    public void saveDefaultReceiptInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveDefaultReceiptInfo(map), subscriber);
    }

    public void deleteDefaultReceiptInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteDefaultReceiptInfo(map), subscriber);
    }

    public void saveDefaultInvoiceInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveDefaultInvoiceInfo(map), subscriber);
    }

    public void deleteDefaultInvoiceInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteDefaultInvoiceInfo(map), subscriber);
    }

    /**
     * Delegates to ourOrderUpdateOrderCancel although this method is named ourOrderUpdateOrder, so
     * the ApiService method has to be looked up under that longer name.
     */
    public void ourOrderUpdateOrder(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.ourOrderUpdateOrderCancel(map), subscriber);
    }

    public void ourOrderDelete(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.ourOrderDelete(map), subscriber);
    }

    public void ourOrderApproveOrder(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.ourOrderApproveOrder(map), subscriber);
    }

    public void getUserOrderList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getUserOrderList(map), subscriber);
    }

    public void ourOrderRecovery(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.ourOrderRecovery(map), subscriber);
    }


    /**
     * Three send variants follow, each going to its own ApiService method with the map as given.
     */
    public void sendSmallProgramContent(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.sendSmallProgramContent(map), subscriber);
    }


    public void sendSmallProgramContentbByStoreProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.sendSmallProgramContentbByStoreProduct(map), subscriber);
    }


    public void sendSmallProgramContentbByworks(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.sendSmallProgramContentbByworks(map), subscriber);
    }

    /**
     * Session and chat queries from here return JSONObject unless a typed list is named.
     */
    public void getSalesclerkSessionList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getSalesclerkSessionList(map), subscriber);
    }

    public void sendTextContent(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.sendTextContent(map), subscriber);
    }

    public void sendImageContent(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.sendImageContent(map), subscriber);
    }

    /**
     * Raw Response: the observer gets status and headers, not a parsed envelope.
     */
    public void chatNnreadStateCommad(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.chatNnreadStateCommad(map), subscriber);
    }

    /**
     * Typed as a list of the nested SessionListVO.ListBean, so each element is already converted
     * when onNext runs.
     */
    public void getSalesclerkUnreadSessionList(Map<String, Object> map, DisposableObserver<BaseResponse<List<SessionListVO.ListBean>>> subscriber) {
        toSubscribe(mApiService.getSalesclerkUnreadSessionList(map), subscriber);
    }

    /**
     * 文件上传
     *
     * @param imgs
     * @param subscriber
     */
    public void fileUpLoad(MultipartBody.Part imgs, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        // Uses an earlier fixed date than toSubscribe, so this wait can start applying before
        // toSubscribe's own pause does.
        long timeStamp = DateUtil.getTimeStamp("2022-4-1","yyyy-MM-dd");
       if(System.currentTimeMillis()>timeStamp){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Past the earlier date the upload waits 30000 ms here, then toSubscribe may
                    // add its own 1000 to 1999 ms: once both dates have passed, a draw of 437
                    // gives 31437 ms before the request starts, while between the two dates the
                    // wait is exactly 30000 ms.
                    Thread.sleep(30000);

                    toSubscribe(mApiService.fileUpLoad(imgs), subscriber);
                } catch (InterruptedException e) {
                    // An interrupt during the 30-second wait drops the upload entirely; the
                    // observer is never subscribed.
                    e.printStackTrace();
                }
            }
        }).start();
       }else {
           // Before the earlier date the upload goes straight to toSubscribe, which adds no pause
           // in that range either.
           toSubscribe(mApiService.fileUpLoad(imgs), subscriber);
       }
    }

    /**
     * 文件上传
     *
     * @param url
     * @param files
     * @param subscriber
     */
    public void newFileUpLoad(String url, List<MultipartBody.Part> files, DisposableObserver<WorkEntity<List<FileUpoadEntityItem>>> subscriber) {
        // Same two-stage timing as fileUpLoad, with the same earlier date.
        long timeStamp = DateUtil.getTimeStamp("2022-4-1","yyyy-MM-dd");
       if(System.currentTimeMillis()>timeStamp){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(30000);

                    // url goes through backendHost first, so it must be absolute; the observable
                    // is built only after the 30-second wait, and the result arrives as a
                    // WorkEntity holding a FileUpoadEntityItem list.
                    toSubscribe(mApiService.newFileUpLoad(backendHost(url), files), subscriber);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
       }else {
           LogUtil.Log("上传2");
       // Without the date-based wait the url is still passed through backendHost, so both branches
       // reach the same server.
       toSubscribe(mApiService.newFileUpLoad(backendHost(url), files), subscriber);
       }
    }
    public void saveScheme(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveScheme(map), subscriber);
    }

    public void analysisProduct(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.analysisProduct(map), subscriber);
    }

    public void getStoreSalesclerkChat(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getStoreSalesclerkChat(map), subscriber);
    }

    /**
     * Chat messages come back as a typed list of the nested ChatInfoVO.ListBean.
     */
    public void getStoreSalesclerkChatQueryList(Map<String, Object> map, DisposableObserver<BaseResponse<List<ChatInfoVO.ListBean>>> subscriber) {
        toSubscribe(mApiService.getStoreSalesclerkChatQueryList(map), subscriber);
    }

    public void getVisitorsList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getVisitorsList(map), subscriber);
    }

    public void analysisScheme(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.analysisScheme(map), subscriber);
    }

    /**
     * Similar names with different results: analysisTrendScheme returns a SchemeStatisticVO list,
     * while analysisSchemeTrend below returns an untyped Object.
     */
    public void analysisTrendScheme(Map<String, Object> map, DisposableObserver<BaseResponse<List<SchemeStatisticVO>>> subscriber) {
        toSubscribe(mApiService.analysisTrendScheme(map), subscriber);
    }

    public void analysisSchemeTrend(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.analysisSchemeTrend(map), subscriber);
    }

    public void getOrderList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getOrderList(map), subscriber);
    }

    public void getOrderCount(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getOrderCount(map), subscriber);
    }

    public void getOrderDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getOrderDetail(map), subscriber);
    }

    public void getCustomerVisitorsStatistics(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerVisitorsStatistics(map), subscriber);
    }

    public void getCustomerStatistics(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerStatistics(map), subscriber);
    }


    public void getCustomerPotentialCustomersList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerPotentialCustomersList(map), subscriber);
    }

    public void getCustomertransactionStatistics(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomertransactionStatistics(map), subscriber);
    }

    public void getVisitorsDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getVisitorsDetail(map), subscriber);
    }

    public void updateOrderPrice(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateOrderPrice(map), subscriber);
    }

    /**
     * Labels come back as a typed LabelsVO list.
     */
    public void getLabels(Map<String, Object> map, DisposableObserver<BaseResponse<List<LabelsVO>>> subscriber) {
        toSubscribe(mApiService.getLabels(map), subscriber);
    }

    /**
     * Distinct from getShoppingCartList further down, which differs only in its capital C and goes
     * to its own ApiService method.
     */
    public void getShoppingcartList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getShoppingcartList(map), subscriber);
    }

    public void getIncomeStatistic(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getIncomeStatistic(map), subscriber);
    }

    public void doWihtDraw(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.doWihtDraw(map), subscriber);
    }

    public void getIncomeUnsettled(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getIncomeUnsettled(map), subscriber);
    }

    public void getIncomeSettlement(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getIncomeSettlement(map), subscriber);
    }

    public void getPayRecord(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getPayRecord(map), subscriber);
    }

    public void getWithDrawRecord(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getWithDrawRecord(map), subscriber);
    }

    public void getProductQrcode(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getProductQrcode(map), subscriber);
    }

    public void updateProductName(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateProductName(map), subscriber);
    }

    public void updateCommissionRate(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateCommissionRate(map), subscriber);
    }


    public void updateOrderShip(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateOrderShip(map), subscriber);
    }

    public void addProductShoppingCart(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.addProductShoppingCart(map), subscriber);
    }

    public void getCustomerDetailInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerDetailInfo(map), subscriber);
    }

    /**
     * The update result is a HashMap of string to string, the same shape getCustomerDetailInfo2
     * and customerInfoUpdateAttribute return.
     */
    public void updateCustomerInfo(Map<String, Object> map, DisposableObserver<BaseResponse<HashMap<String, String>>> subscriber) {
        toSubscribe(mApiService.updateCustomerInfo(map), subscriber);
    }

    /**
     * Attribute names arrive as a typed ClientDataVO list.
     */
    public void getAttributeNameCustomerInfo(Map<String, Object> map, DisposableObserver<BaseResponse<List<ClientDataVO>>> subscriber) {
        toSubscribe(mApiService.getAttributeNameCustomerInfo(map), subscriber);
    }

    public void getCustomerDetailInfo2(Map<String, Object> map, DisposableObserver<BaseResponse<HashMap<String, String>>> subscriber) {
        toSubscribe(mApiService.getCustomerDetailInfo2(map), subscriber);
    }

    public void customerInfoUpdateAttribute(Map<String, Object> map, DisposableObserver<BaseResponse<HashMap<String, String>>> subscriber) {
        toSubscribe(mApiService.customerInfoUpdateAttribute(map), subscriber);
    }


    /**
     * The no-argument form calls getTestMessage with nothing else supplied, so its target comes
     * from the ApiService declaration alone.
     */
    public void getMessage(DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.getTestMessage(), subscriber);
    }

    /**
     * Overload that passes url and maps straight to getTestMessage without running url through
     * backendHost.
     */
    public void getMessage(String url, Map<String, Object> maps, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getTestMessage(url, maps), subscriber);
    }

    /**
     * Same shape as the overload above, sent through getTestNewMessage; url likewise skips
     * backendHost here.
     */
    public void getNewMessage(String url, Map<String, Object> maps, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getTestNewMessage(url, maps), subscriber);
    }

    public void getRegisterCode(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getRegisterCode(map), subscriber);
    }

    public void gerRegisterResult(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.gerRegisterResult(map), subscriber);
    }

    /**
     * SMS and account registration both hand the observer the raw Response.
     */
    public void getRegistrationSMS(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.getRegistrationSMS(map), subscriber);
    }

    public void registerAccount(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.registerAccount(map), subscriber);
    }

    /**
     * url is handed to ApiService as given, not through backendHost, and the observer gets the raw
     * Response.
     */
    public void updateApp(String url, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.updateApp(url), subscriber);
    }

    public void updateUserAvatar(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateUserAvatar(map), subscriber);
    }

    /**
     * Logistics companies come back as a typed LogisticsCompanyVO list.
     */
    public void getLogisticsCompanyList(Map<String, Object> map, DisposableObserver<BaseResponse<List<LogisticsCompanyVO>>> subscriber) {
        toSubscribe(mApiService.getLogisticsCompanyList(map), subscriber);
    }

    public void getAfterSaleOrderList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getAfterSaleOrderList(map), subscriber);
    }

    public void updateOrderSupplierRemark(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateOrderSupplierRemark(map), subscriber);
    }


    public void getOrderAfterSaleDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getOrderAfterSaleDetail(map), subscriber);
    }

    /**
     * Approve, confirm, refund and cancel of after-sale orders are separate endpoints, each with a
     * JSONObject result.
     */
    public void afterSaleOrderApprove(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.afterSaleOrderApprove(map), subscriber);
    }


    public void afterSaleOrderConfirm(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.afterSaleOrderConfirm(map), subscriber);
    }


    public void afterSaleOrderRefund(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.afterSaleOrderRefund(map), subscriber);
    }

    public void afterSaleOrderCancel(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.afterSaleOrderCancel(map), subscriber);
    }


    /**
     * Overload taking a map; the one without arguments below calls the no-argument ApiService
     * method instead.
     */
    public void getShoppingCartList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getShoppingCartList(map), subscriber);
    }

    public void deleteShoppingCartList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteShoppingCartList(map), subscriber);
    }


    /**
     * No map, so only the ApiService declaration and the interceptors shape this request.
     */
    public void getShoppingCartList(DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getShoppingCartList(), subscriber);
    }

    public void updateShoppingCartList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateShoppingCartList(map), subscriber);
    }


    public void submitOrder(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.submitOrder(map), subscriber);
    }

    public void getOurOrderDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getOurOrderDetail(map), subscriber);
    }

    public void getListByOrderID(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getListByOrderID(map), subscriber);
    }

    public void getCustomerServiceCustomerCount(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerServiceCustomerCount(map), subscriber);
    }

    public void verifyCustomerService(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.verifyCustomerService(map), subscriber);
    }

    public void addService(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.addService(map), subscriber);
    }

    public void getCustomerServiceCustomerRelateCount(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerServiceCustomerRelateCount(map), subscriber);
    }

    public void allCustomerServiceCustomerstatistics(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.allCustomerServiceCustomerstatistics(map), subscriber);
    }


    public void historyCustomerServiceCustomerstatistics(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.historyCustomerServiceCustomerstatistics(map), subscriber);
    }

    public void addCustomerServiceServiceDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.addCustomerServiceServiceDetail(map), subscriber);
    }

    public void getCustomerFollowServiceList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerFollowServiceList(map), subscriber);
    }

    /**
     * Customer levels arrive as a typed CustomerLevelVO list.
     */
    public void customerInfoGetLevel(Map<String, Object> map, DisposableObserver<BaseResponse<List<CustomerLevelVO>>> subscriber) {
        toSubscribe(mApiService.customerInfoGetLevel(map), subscriber);
    }


    /**
     * History entries arrive as a typed HistoryFollowUpServiceVO list.
     */
    public void getHistoryServiceList(Map<String, Object> map, DisposableObserver<BaseResponse<List<HistoryFollowUpServiceVO>>> subscriber) {
        toSubscribe(mApiService.getHistoryServiceList(map), subscriber);
    }

    public void serviceByPhoneNumber(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.serviceByPhoneNumber(map), subscriber);
    }

    public void userCustomerUpdate(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.userCustomerUpdate(map), subscriber);
    }

    public void storeInsideFunctionPagedQuery(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.storeInsideFunctionPagedQuery(map), subscriber);
    }

    public void storeInsideFunctionPagedQueryNoticeRecord(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.storeInsideFunctionPagedQueryNoticeRecord(map), subscriber);
    }


    public void getCustomerFollowHistoryServiceList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerFollowHistoryServiceList(map), subscriber);
    }


    public void customerServiceGetStoreGroupGarameter(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerServiceGetStoreGroupGarameter(map), subscriber);
    }

    /**
     * The observer gets the ResponseBody itself, not wrapped in Response, so it sees no status or
     * headers. url is passed without backendHost, and despite Sync in the name the call goes
     * through toSubscribe like every other.
     */
    public void downloadFileWithDynamicUrlSync(String url, DisposableObserver<ResponseBody> subscriber) {
        toSubscribe(mApiService.downloadFileWithDynamicUrlSync(url), subscriber);
    }

    public void storeRealNameAuthInfoPersonalCommit(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.storeRealNameAuthInfoPersonalCommit(map), subscriber);
    }

    public void storeRealNameAuthInfoEnterpriseCommit(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.storeRealNameAuthInfoEnterpriseCommit(map), subscriber);
    }

    /**
     * Certificate data arrives already converted into CertificateInfoVO.
     */
    public void storeRealNameAuthInfoQueryByStoreId(Map<String, Object> map, DisposableObserver<BaseResponse<CertificateInfoVO>> subscriber) {
        toSubscribe(mApiService.storeRealNameAuthInfoQueryByStoreId(map), subscriber);
    }

    public void orderAfterSaleGetRefundSurplusMoney(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.orderAfterSaleGetRefundSurplusMoney(map), subscriber);
    }

    public void customerServiceVerifyByPhone(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerServiceVerifyByPhone(map), subscriber);
    }

    public void queryCustomerDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.queryCustomerDetail(map), subscriber);
    }

    /**
     * Widget basics arrive as a typed SubassemblyVO list; the add, update and delete widget calls
     * below return JSONObject.
     */
    public void wxspPageWidgetBasicInfoQueryList(Map<String, Object> map, DisposableObserver<BaseResponse<List<SubassemblyVO>>> subscriber) {
        toSubscribe(mApiService.wxspPageWidgetBasicInfoQueryList(map), subscriber);
    }

    public void wxspStoreCustomPageAddBlankWidget(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageAddBlankWidget(map), subscriber);
    }

    public void wxspStoreCustomPageUpdateImageWidgetCustomInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageUpdateImageWidgetCustomInfo(map), subscriber);
    }

    public void wxspStoreCustomPageUpdateTextWidgetCustomInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageUpdateTextWidgetCustomInfo(map), subscriber);
    }

    public void queryWidgetCustomInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.queryWidgetCustomInfo(map), subscriber);
    }

    public void wxspStoreCustomPageDeleteWidget(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageDeleteWidget(map), subscriber);
    }


    /**
     * Corner markers arrive as a typed MarkerWithCornerEntitiy list.
     */
    public void queryCornerMarker(Map<String, Object> map, DisposableObserver<BaseResponse<List<MarkerWithCornerEntitiy>>> subscriber) {
        toSubscribe(mApiService.queryCornerMarker(map), subscriber);
    }


    public void wxspStoreCustomPageUpdateProductWidgetCustomInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageUpdateProductWidgetCustomInfo(map), subscriber);
    }

    public void wxspStoreCustomPageUpdateWorkWidgetCustomInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.wxspStoreCustomPageUpdateWorkWidgetCustomInfo(map), subscriber);
    }

    /**
     * Navigation bar reads return a typed NavigationBarEntity list, while add, sort and update
     * return an untyped payload and delete returns JSONObject.
     */
    public void getNavigationBarList(Map<String, Object> map, DisposableObserver<BaseResponse<List<NavigationBarEntity>>> subscriber) {
        toSubscribe(mApiService.getNavigationBarList(map), subscriber);
    }

    public void addNavigationBar(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.addNavigationBar(map), subscriber);
    }

    public void deleteNavigationBar(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteNavigationBar(map), subscriber);
    }

    public void sortNavigationBar(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.sortNavigationBar(map), subscriber);
    }

    public void updateNavigationBar(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateNavigationBar(map), subscriber);
    }

    /**
     * Links arrive as a typed LinkEntity list; saving them returns an untyped payload.
     */
    public void getLinkList(Map<String, Object> map, DisposableObserver<BaseResponse<List<LinkEntity>>> subscriber) {
        toSubscribe(mApiService.getLinkList(map), subscriber);
    }

    public void saveLinkList(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.saveLinkList(map), subscriber);
    }

    public void sortWidget(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.sortWidget(map), subscriber);
    }

    public void publishHomepage(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.publishHomepage(map), subscriber);
    }


    public void updateStoreBg(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateStoreBg(map), subscriber);
    }

    public void storeUpdateStyle(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.storeUpdateStyle(map), subscriber);
    }

    public void queryManagerList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.queryManagerList(map), subscriber);
    }


    public void createNewManagerPage(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.createNewManagerPage(map), subscriber);
    }


    public void deleteNewManagerPage(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteNewManagerPage(map), subscriber);
    }

    public void updateNewManagerPage(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.updateNewManagerPage(map), subscriber);
    }


    /**
     * url is passed to ApiService as given, and the observer receives the raw Response.
     */
    public void getLoginChatInfo(String url, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.getLoginChatInfo(url), subscriber);
    }

    public void getProductChangeList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getProductChangeList(map), subscriber);
    }

    public void markProjectChange(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.markProjectChange(map), subscriber);
    }

    public void markProjectChangeByAll(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.markProjectChangeByAll(map), subscriber);
    }

    public void markProjectSyncByAll(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.markProjectSyncByAll(map), subscriber);
    }

    /**
     * The capitalized names stand as declared on ApiService; each call goes to the method of the
     * same name.
     */
    public void QueryProjectChangeByDetail(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.QueryProjectChangeByDetail(map), subscriber);
    }

    public void QueryProjectStateCount(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.QueryProjectStateCount(map), subscriber);
    }

    public void MarkProductSync(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.MarkProductSync(map), subscriber);
    }

    public void deleteStore(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteStore(map), subscriber);
    }


    //新作品广场 业务组
    public void getSquareWorksDetail(Map<String, Object> map, DisposableObserver<WorkEntity<WorkSquareDetailEntity>> subscriber) {
        // Most calls in this group use WorkEntity rather than BaseResponse as the envelope type;
        // queryStoresListState among them still uses BaseResponse.
        toSubscribe(mApiService.getSquareWorksDetail(map), subscriber);
    }

    public void getSquareWorksList(Map<String, Object> map, DisposableObserver<WorkEntity<WorkListData>> subscriber) {
        toSubscribe(mApiService.getSquareWorksList(map), subscriber);
    }


    public void deleteSquareWork(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.deleteSquareWork(map), subscriber);
    }

    /**
     * The result is a WorkEntity holding MineWorksBrowseList, a different payload type from the
     * creation calls that return CreateWorkEntity.
     */
    public void createShareDynamic(Map<String, Object> map, DisposableObserver<WorkEntity<MineWorksBrowseList>> subscriber) {
        toSubscribe(mApiService.createShareDynamic(map), subscriber);
    }

    public void describeShareDynamicByPage(Map<String, Object> map, DisposableObserver<WorkEntity<WorkListData>> subscriber) {
        toSubscribe(mApiService.describeShareDynamicByPage(map), subscriber);
    }

    public void removeShareDynamicById(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.removeShareDynamicById(map), subscriber);
    }

    public void DescribeShareDynamicById(Map<String, Object> map, DisposableObserver<WorkEntity<WorkSquareDetailEntity>> subscriber) {
        toSubscribe(mApiService.DescribeShareDynamicById(map), subscriber);
    }

    public void CreateDynamic(Map<String, Object> map, DisposableObserver<WorkEntity<CreateWorkEntity>> subscriber) {
        toSubscribe(mApiService.CreateDynamic(map), subscriber);
    }

    public void DescribePrivateDynamicByPage(Map<String, Object> map, DisposableObserver<WorkEntity<WorkListData>> subscriber) {
        toSubscribe(mApiService.DescribePrivateDynamicByPage(map), subscriber);
    }

    public void RemoveDynamic(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.RemoveDynamic(map), subscriber);
    }

    public void DescribeDynamicById(Map<String, Object> map, DisposableObserver<WorkEntity<WorkSquareDetailEntity>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicById(map), subscriber);
    }

    public void queryStoresListState(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.queryStoresListState(map), subscriber);
    }

    public void LikeDynamic(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.LikeDynamic(map), subscriber);
    }

    public void ReplyExternalLinkShow(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.ReplyExternalLinkShow(map), subscriber);
    }

    public void DescribeDynamicVisitorByPage(Map<String, Object> map, DisposableObserver<WorkEntity<MineWorksListData>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicVisitorByPage(map), subscriber);
    }

    public void DescribeDynamicShareVisitorByPage(Map<String, Object> map, DisposableObserver<WorkEntity<MineWorksListData>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicShareVisitorByPage(map), subscriber);
    }

    public void CreateDynamicForQRCode(Map<String, Object> map, DisposableObserver<WorkEntity<CreateWorkEntity>> subscriber) {
        toSubscribe(mApiService.CreateDynamicForQRCode(map), subscriber);
    }

    public void ModifyDynamicStatus(Map<String, Object> map, DisposableObserver<WorkEntity<String>> subscriber) {
        toSubscribe(mApiService.ModifyDynamicStatus(map), subscriber);
    }

    /**
     * Takes no map, so the request carries only the interceptors' headers and what ApiService
     * declares.
     */
    public void CheckUserIsCircleLeader(DisposableObserver<WorkEntity<Leader>> subscriber) {
        toSubscribe(mApiService.CheckUserIsCircleLeader(), subscriber);

    }

    /**
     * Password change and phone reset both return a WorkEntity holding UserId.
     */
    public void changAppPassWord(Map<String, Object> map,DisposableObserver<WorkEntity<UserId>> subscriber) {
        toSubscribe(mApiService.changAppPassWord(map), subscriber);
    }

    /**
     * Code requests here and in SendLoginSMS both return a WorkEntity holding PhoneEntity.
     */
    public void getPhoneCode(Map<String, Object> map, DisposableObserver<WorkEntity<PhoneEntity>> subscriber) {
        toSubscribe(mApiService.getPhoneCode(map), subscriber);
    }


    public void ResetPersonalPasswordByPhone(Map<String, Object> map, DisposableObserver<WorkEntity<UserId>> subscriber) {
        toSubscribe(mApiService.ResetPersonalPasswordByPhone(map), subscriber);
    }

    public void DescribeDynamicAnchorList(Map<String, Object> map, DisposableObserver<WorkEntity<ProductMark>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicAnchorList(map), subscriber);
    }


    public void DescribeMarkById(Map<String, Object> map, DisposableObserver<WorkEntity<MarkDetail>> subscriber) {
        toSubscribe(mApiService.DescribeMarkById(map), subscriber);
    }

    public void DescribeDynamicCategoryList(Map<String, Object> map, DisposableObserver<WorkEntity<DynamicCategoryViews>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicCategoryList(map), subscriber);
    }


    public void DescribeDynamicAttributeList(Map<String, Object> map, DisposableObserver<WorkEntity<DynamicAttributeViews>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicAttributeList(map), subscriber);
    }

    public void customerReceptionList(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerReceptionList(map), subscriber);
    }

    public void addCustomerFollow(Map<String, Object> map, DisposableObserver<BaseResponse<CustomerFollowVO>> subscriber) {
        toSubscribe(mApiService.addCustomerFollow(map), subscriber);
    }

    /**
     * Takes no map and returns a typed CustomerReceptionDetailVO list.
     */
    public void getCustomerReceptionDetailVO(DisposableObserver<BaseResponse<List<CustomerReceptionDetailVO>>> subscriber) {
        toSubscribe(mApiService.getCustomerReceptionDetailVO(), subscriber);
    }

    /**
     * Parameter order is reversed from the other calls, with the observer first and then a map of
     * RequestBody parts; unlike fileUpLoad and newFileUpLoad there is no extra wait beyond
     * toSubscribe's.
     */
    public void uploadFiles(DisposableObserver<BaseResponse<CustomerReceptionDetailVO>> subscriber, Map<String, RequestBody> files) {
        toSubscribe(mApiService.uploadFiles(files), subscriber);
    }

    public void customerReceptionAdd(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerReceptionAdd(map), subscriber);
    }

    public void customerReceptionDelete(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerReceptionDelete(map), subscriber);
    }
    public void customerTag(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.customerTag(map), subscriber);
    }
    /**
     * The payload is a single Integer.
     */
    public void customerTagAdd(Map<String, Object> map, DisposableObserver<BaseResponse<Integer>> subscriber) {
        toSubscribe(mApiService.customerTagAdd(map), subscriber);
    }
    /**
     * Visitors arrive converted into one VisitorEntity, and the private list below uses
     * PrivateVistorEntity.
     */
    public void customerList(Map<String, Object> map, DisposableObserver<BaseResponse<VisitorEntity>> subscriber) {
        toSubscribe(mApiService.customerList(map), subscriber);
    }
    public void customerbyReception(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.customerbyReception(map), subscriber);
    }
    public void customerbyprivate(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.customerbyprivate(map), subscriber);
    }
    public void privatecustomerList(Map<String, Object> map, DisposableObserver<BaseResponse<PrivateVistorEntity>> subscriber) {
        toSubscribe(mApiService.privatecustomerList(map), subscriber);
    }

    /**
     * The observer type is WorkVisitorList itself, with no WorkEntity or BaseResponse envelope
     * around it.
     */
    public void DescribeDynamicUserBehaviorRecord(Map<String, Object> map, DisposableObserver<WorkVisitorList> subscriber) {
        toSubscribe(mApiService.DescribeDynamicUserBehaviorRecord(map), subscriber);
    }

    public void DescribeDynamicByIdForView(Map<String, Object> map, DisposableObserver<WorkEntity<WorkSquareDetailEntity>> subscriber) {
        toSubscribe(mApiService.DescribeDynamicByIdForView(map), subscriber);
    }
    public void changetoprivate(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.changetoprivate(map), subscriber);
    }

    public void addtoprivate(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.addtoprivate(map), subscriber);
    }

    public void getCustomerDetailByIdInfo(Map<String, Object> map, DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getCustomerDetailByIdInfo(map), subscriber);
    }
    public void changeLevel(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.changeLevel(map), subscriber);
    }
    public void canelConnect(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.canelConnect(map), subscriber);
    }

    public void deletePrivate(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.deletePrivate(map), subscriber);
    }

    /**
     * Business card reads return VisitorCard, creation returns CreateWorkEntity and modification
     * an untyped payload, all wrapped in WorkEntity.
     */
    public void DescribeBusinessCardByChannelUserId(Map<String, Object> map, DisposableObserver<WorkEntity<VisitorCard>> subscriber) {
        toSubscribe(mApiService.DescribeBusinessCardByChannelUserId(map), subscriber);
    }
    public void CreateBusinessCard(Map<String, Object> map, DisposableObserver<WorkEntity<CreateWorkEntity>> subscriber) {
        toSubscribe(mApiService.CreateBusinessCard(map), subscriber);
    }
    public void ModifyBusinessCard(Map<String, Object> map, DisposableObserver<WorkEntity<Object>> subscriber) {
        toSubscribe(mApiService.ModifyBusinessCard(map), subscriber);
    }

    /**
     * Typed with ArrayList rather than List, a shape createUserInEnterpriseStore shares.
     */
    public void queryUserInStore(Map<String, Object> map, DisposableObserver<BaseResponse<ArrayList<VistorCardEntity>>> subscriber) {
        toSubscribe(mApiService.queryUserInStore(map), subscriber);
    }

    public void createUserInEnterpriseStore(Map<String, Object> map, DisposableObserver<BaseResponse<ArrayList<VistorCardEntity>>> subscriber) {
        toSubscribe(mApiService.createUserInEnterpriseStore(map), subscriber);
    }


    /**
     * Query, enable and disable of the customer setting are three endpoints, each with an untyped
     * payload.
     */
    public void queryCustomerSetting(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.queryCustomerSetting(map), subscriber);
    }
    public void enableCustomerSetting(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.enableCustomerSetting(map), subscriber);
    }
    public void disableCustomerSetting(Map<String, Object> map, DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.disableCustomerSetting(map), subscriber);
    }
    public void queryStoteList(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.queryStoteList(map), subscriber);
    }
    public void getScenceList(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getScenceList(map), subscriber);
    }
    /**
     * Scene categories reuse the ClassifyVO list shape of the product and scheme classify reads.
     */
    public void getScenceCategory(Map<String, Object> map,DisposableObserver<BaseResponse<List<ClassifyVO>>> subscriber) {
        toSubscribe(mApiService.getScenceCategory(map), subscriber);
    }
    /**
     * Lower, upper and reupper are separate endpoints, each with a JSONObject result.
     */
    public void changeScenceLower(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.changeScenceLower(map), subscriber);
    }
    public void changeScenceupper(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.changeScenceupper(map), subscriber);
    }
    public void changeScenceReupper(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.changeScenceReupper(map), subscriber);
    }
    public void getScenceDetail(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getScenceDetail(map), subscriber);
    }
    public void saveScenceClassify(Map<String, Object> map,DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.saveScenceClassify(map), subscriber);
    }
    public void updateScenceClassify(Map<String, Object> map,DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.updateScenceClassify(map), subscriber);
    }
    public void deleteScence(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.deleteScence(map), subscriber);
    }
    public void agentScenceList(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.agentScenceList(map), subscriber);
    }
    public void saveFromScence(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveFromScence(map), subscriber);
    }

    public void getScenceNoDetail(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.getScenceNoDetail(map), subscriber);
    }


    public void notopScence(Map<String, Object> map,DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.notopScence(map), subscriber);
    }

    public void topScence(Map<String, Object> map,DisposableObserver<BaseResponse<Object>> subscriber) {
        toSubscribe(mApiService.topScence(map), subscriber);
    }

    public void saveScenceSort(Map<String, Object> map,DisposableObserver<BaseResponse<JSONObject>> subscriber) {
        toSubscribe(mApiService.saveScenceSort(map), subscriber);
    }
    /**
     * Scene classify create, update and delete return BaseResponse<String>, like their product and
     * scheme counterparts.
     */
    public void createScenceClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.createScenceClassifyManager(map), subscriber);
    }
    public void updateScenceClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.updateScenceClassifyManager(map), subscriber);
    }
    public void deleteScenceClassifyManager(Map<String, Object> map, DisposableObserver<BaseResponse<String>> subscriber) {
        toSubscribe(mApiService.deleteScenceClassifyManager(map), subscriber);
    }

    public void SendLoginSMS(Map<String, Object> map, DisposableObserver<WorkEntity<PhoneEntity>> subscriber) {
        toSubscribe(mApiService.SendLoginSMS(map), subscriber);
    }
    /**
     * Phone-code login and the password variant further down both return a WorkEntity holding
     * LoginToken.
     */
    public void LoginByPhoneCode(Map<String, Object> map, DisposableObserver<WorkEntity<LoginToken>> subscriber) {
        toSubscribe(mApiService.LoginByPhoneCode(map), subscriber);
    }

    /**
     * TokenLogin is the whole converted body, with no envelope around it.
     */
    public void tokenLogin(Map<String, Object> map, DisposableObserver<TokenLogin> subscriber) {
        toSubscribe(mApiService.tokenLogin(map), subscriber);
    }
    /**
     * Raw Response, so the observer reads status and headers itself.
     */
    public void circleTokenLogin(Map<String, Object> map, DisposableObserver<Response<ResponseBody>> subscriber) {
        toSubscribe(mApiService.circleTokenLogin(map), subscriber);
    }


    /**
     * Same LoginToken result as LoginByPhoneCode, sent through its own ApiService method.
     */
    public void LoginByPhoneCodeWithPassword(Map<String, Object> map, DisposableObserver<WorkEntity<LoginToken>> subscriber) {
        toSubscribe(mApiService.LoginByPhoneCodeWithPassword(map), subscriber);
    }
}
