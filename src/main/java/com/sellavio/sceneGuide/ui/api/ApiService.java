/*
 * Declares a large set of remote calls as one Retrofit interface. Each method pairs an HTTP verb
 * and path with how its arguments are encoded and the type its reply is decoded into. Arguments go
 * out as form fields, a query string, a body, multipart parts, or a whole URL. Callers pass a Map
 * of parameters and subscribe to the returned RxJava Observable, and the methods share no state or
 * call order with each other. Most methods carry a url_name header (newloginUrl, newloginUrl2,
 * newloginUrl3, baseUrl, registrationSMS or getMessageUrl), while some carry none. Replies arrive
 * as BaseResponse, WorkEntity, a raw Response<ResponseBody>, or a bare entity type.
 */
package com.sellavio.sceneGuide.ui.api;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.MarkerWithCornerEntitiy;
import com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取MD5密钥
     * url_name:newloginUrl
     *
     * @return api_key
     */
    @GET("/auth/login")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> authLoginCommad();


    /**
     * 第一次进入登录
     * url_name:newloginUrl
     *
     * @param params username password cipher
     * @return
     */
    @FormUrlEncoded
    @POST("/login")
    @Headers("url_name:newloginUrl")
    Observable<Response<ResponseBody>> newloginCommad(@FieldMap Map<String, Object> params);

    /**
     * m 基础设置
     */


    /**
     * 退出
     * url_name:newloginUrl
     *
     * @return logout true
     */
    @POST("/logout")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> logoutCommad();

    /**
     * 创建我的商铺
     * url_name:newloginUrl
     *
     * @return
     */
    @POST("/store/create")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> createStoreCommad();

    /**
     * 测试上传
     * url_name:baseUrl
     *
     * @param files 多个文件用逗号隔开
     * @return
     */
    @POST("/file/upload")
    @Headers("url_name:baseUrl")
    Observable<BaseResponse<JSONObject>> fileUploadCommad(@QueryMap Map<String, Object> files);


    /**
     * 获取session
     * url_name:newloginUrl
     *
     * @return 返回session
     */
    @POST("/auth/session/get")
    @Headers("url_name:newloginUrl")
    Observable<Response<ResponseBody>> getSessionCommad();

    /**
     * 登录到魔镜
     *
     * @param params cipher nonceStr timestamp
     * @return
     */
    @FormUrlEncoded
    @POST("/user/circleLogin")
    Observable<Response<ResponseBody>> loginMojingCommad(@FieldMap Map<String, Object> params);


    /**
     * 聊天未读取
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/unread/state")
    @Headers("url_name:newloginUrl")
    Observable<Response<ResponseBody>> chatNnreadStateCommad(@QueryMap Map<String, Object> params);

    /**
     * 查询用户所有的店铺
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @POST("/store/paged/query/stores/by/current/user")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryStoresByCurrentUserCommad(@QueryMap Map<String, Object> params);

    /**
     * 查询店铺分组绑定的渠道用户
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @POST("/sgp/store/management/group/bind/channel/user/get")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryStoresListState(@QueryMap Map<String, Object> params);

    /**
     * 修改用户头像
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @POST("/store/salesclerk/update/avatar/by/current/user")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> storeWxHeadCommad(@QueryMap Map<String, Object> params);


    /**
     * 查询当前用户的认证信息
     * url_name:newloginUrl
     *
     * @param params -storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/real/name/auth/info/query/by/store/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<CertificateInfoVO>> storeRealNameAuthInfoQueryByStoreId(@FieldMap Map<String, Object> params);

    /**
     * 商户资质提交(对公)
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/real/name/auth/info/enterprise/commit")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> storeRealNameAuthInfoEnterpriseCommit(@FieldMap Map<String, Object> params);


    /**
     * 商户资质提交(对私)
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/real/name/auth/info/personal/commit")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> storeRealNameAuthInfoPersonalCommit(@FieldMap Map<String, Object> params);

    /**
     * 查询当前店铺是否开通增值功能
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/inside/function/paged/query/opened/by/current/user")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> storeInsideFunctionPagedQuery(@FieldMap Map<String, Object> params);

    /**
     * 查询微信小程序审核提醒
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/inside/function/paged/query/notice/record")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> storeInsideFunctionPagedQueryNoticeRecord(@FieldMap Map<String, Object> params);


    /**
     * 营销功能  重命名接口
     * url_name:newloginUrl
     *
     * @param params-storeInsideFunctionNo storeInsideFunctionName storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/update/style")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> storeUpdateStyle(@FieldMap Map<String, Object> params);

    /**
     * 更新店铺背景图
     * url_name:newloginUrl
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/update/backgroundFileId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> updateStoreBg(@FieldMap Map<String, Object> params);


    /**
     * 通过token直接登录
     * url_name:newloginUrl
     *
     * @param parmas appToken
     * @return
     */
    @POST("/tokenLogin")
    @Headers("url_name:newloginUrl")
    Observable<TokenLogin> tokenLogin(@QueryMap Map<String, Object> parmas);

    /**
     * 分割线【流程二次确认】
     */


    /**
     * 流程二次确认,店铺管理接口
     * url_name:newloginUrl
     *
     * @param parmas
     * @return
     */
    @POST("/store/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> storeUpdateCommad(@QueryMap Map<String, Object> parmas);

    /**
     * 查询销售名字列表
     * url_name:newloginUrl
     *
     * @param parmas
     * @return
     */
    @POST("/store/salesclerk/paged/query/salesclerks")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getShopAssistant(@QueryMap Map<String, Object> parmas);

    /**
     * 绑定销售
     * url_name:newloginUrl
     *
     * @param parmas
     * @return
     */
    @POST("/store/salesclerk/bind")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> bindShopAssistant(@QueryMap Map<String, Object> parmas);

    /**
     * 解绑销售
     * url_name:newloginUrl
     *
     * @param parmas
     * @return
     */
    @POST("/store/salesclerk/unbind")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> unbindShopAssistant(@QueryMap Map<String, Object> parmas);


    /**
     * 获取销售名称
     *
     * @param params
     * @return
     */
    @POST("/store/salesclerk/get/info/by/current/user")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getSalesclerkInfo(@QueryMap Map<String, Object> params);

    /**
     *  历史客户详情
     * url_name:newloginUrl
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<HashMap<String,String>>> getCustomerDetailInfo2(@FieldMap Map<String, Object> parmas);


        /**
         *  聚合转客户
         * @param params
         * @return
         */
    @FormUrlEncoded
    @POST("/customer/info/add/byReception")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> customerbyReception(@FieldMap Map<String, Object> params);

    /**
     * 新增接待记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerReception/add/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> customerReceptionAdd(@FieldMap Map<String, Object> params);

    /**
     * 删除接待记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerReception/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> customerReceptionDelete(@FieldMap Map<String, Object> params);

    /**
     * 分页查询接待记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerReception/get/page")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> customerReceptionList(@FieldMap Map<String, Object> params);

    @POST("/customerService/add/customer/service/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<CustomerFollowVO>> addCustomerFollow(@Body Map<String, Object> params);

    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body and no query string. The
     * reply's data is decoded straight into a list of CustomerReceptionDetailVO.
     * customerReceptionList is different: it pages through /customerReception/get/page with form
     * fields and hands back an untyped JSONObject that callers read by key.
     */
    @POST("/customerReception/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<CustomerReceptionDetailVO>>> getCustomerReceptionDetailVO();

    /**
     * 移至私客
     */
    @FormUrlEncoded
    @POST("/customer/info/add/private")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> customerbyprivate(@FieldMap Map<String, Object> params);
    /**
     *  客户-详情
     * url_name:newloginUrl
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerDetailInfo(@FieldMap Map<String, Object> parmas);
    /**
     *  客户详情标签 客户等级，重要客户，已成交客户 ,可新增自定义标签。
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/tags/get/page")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> customerTag(@FieldMap Map<String, Object> parmas);
    /**
     *  客户详情标签
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/tags/add")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Integer>> customerTagAdd(@FieldMap Map<String, Object> parmas);
    /**
     * 取消连接
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/update/cancel/channelUserId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> canelConnect(@FieldMap Map<String, Object> parmas);

    /**
     * 设置等级
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/update/level")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> changeLevel(@FieldMap Map<String, Object> parmas);

    /**
     * 查询所有等級
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/get/level")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<CustomerLevelVO>>> customerInfoGetLevel(@FieldMap Map<String, Object> parmas);

    /**
     * 客户-删除
     * @param parmas customerId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> deletePrivate(@FieldMap Map<String, Object> parmas);

    /**
     * 客户-连接
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/update/channelUserId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> changetoprivate(@FieldMap Map<String, Object> parmas);

    /**
     * 查询自定义标签参数Name，
     * @param parmas channelUserId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/get/attributeName")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ClientDataVO>>> getAttributeNameCustomerInfo(@FieldMap Map<String, Object> parmas);

    /**
     * 更新自定义标签参数
     * @param parmas channelUserId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/info/update/attribute")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<HashMap<String,String>>> customerInfoUpdateAttribute(@FieldMap Map<String, Object> parmas);
    /**
     * 客户
     * @param parmas
     */
    @FormUrlEncoded
    @POST("/customer/info/update/private")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<HashMap<String,String>>> updateCustomerInfo(@FieldMap Map<String, Object> parmas);

    /**
     * 客户-详情
     * @param parmas
     */
    @FormUrlEncoded
    @POST("/customer/info/get/detailById")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerDetailByIdInfo(@FieldMap Map<String, Object> parmas);

    /**
     * 删除商铺
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> deleteStore(@FieldMap Map<String, Object> parmas);


    /**
     * 获取当前订单情况
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/get/state/count")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getOrderCount(@FieldMap Map<String, Object> parmas);
    /**
     * 订单列表
     * type:"0":全部，
     *     "1":待付款,
     *     "2":待发货,
     *     "3":待收货,
     *     "4":已完成,
     *     "5":已取消
     * page
     * rows
     * storeId
     * ppkey
     * anyServiceState:任意状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/order/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getOrderList(@FieldMap Map<String, Object> parmas);

    /**
     * 售后订单  售后申请列表
     * afterSaleMoneyState这个状态status = "1"的时候，属于已申请未通过
     * @param parmas storeId page pageSize  anyAfterSaleMoneyState
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getAfterSaleOrderList(@FieldMap Map<String, Object> parmas);


        /**
         * 商品配送
         * @param parmas storeId
         * @return
         */
    @FormUrlEncoded
    @POST("/order/update/ship")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> updateOrderShip(@FieldMap Map<String, Object> parmas);

    /**
     * 售后申请详情
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getOrderAfterSaleDetail(@FieldMap Map<String, Object> parmas);

    /**
     * 订单详情
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getOrderDetail(@FieldMap Map<String, Object> parmas);


    /**
     * 售后订单同意申请处理请求
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/approve")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> afterSaleOrderApprove(@FieldMap Map<String, Object> parmas);

    /**
     * 订单改价
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/update/price")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> updateOrderPrice(@FieldMap Map<String, Object> parmas);

    /**
     * 售后申请，拒绝处理
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/cancel")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> afterSaleOrderCancel(@FieldMap Map<String, Object> parmas);

    /**
     * 现在最大可退款金额
     * @param parmas storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/get/refund/surplus/money")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> orderAfterSaleGetRefundSurplusMoney(@FieldMap Map<String, Object> parmas);

    /**
     * 订单更改供应商备注
     * @param parmas storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/update/supplier/remark")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> updateOrderSupplierRemark(@FieldMap Map<String, Object> parmas);

    /**
     * 售后订单-退款
     * @param parmas storeId  refundUnit refundRate
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/refund")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> afterSaleOrderRefund(@FieldMap Map<String, Object> parmas);


    /**
     * 订单核销
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/order/afterSale/confirm")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> afterSaleOrderConfirm(@FieldMap Map<String, Object> parmas);



    /**
     * type type:"1":客户留言，
     *           "2":在线预览，
     *           "3":访问微页面，
     *           "4":产品信息咨询，
     *           "5":店铺内容咨询，
     * storeId storeId
     *          channelUserId
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/add/customer/service/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> addCustomerServiceServiceDetail(@FieldMap Map<String, Object> parmas);

    /**
     * 服务验证 addition index needCheck id storeId type
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/add/service")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> addService(@FieldMap Map<String, Object> parmas);

    /**
     * 获取方案趋势分析      type endDate  startDate  storeId storeId
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/works/get/statistics/trend/by/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<SchemeStatisticVO>>> analysisTrendScheme(@FieldMap Map<String, Object> parmas);

    /**
     * 获取分析      type endDate  startDate  storeId storeId
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/works/get/statistics/trend/by/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> analysisSchemeTrend(@FieldMap Map<String, Object> parmas);

    /**
     * 获取分析      dayCount storeId storeId
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/works/get/statistics/by/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> analysisScheme(@FieldMap Map<String, Object> parmas);

    /**
     * dayCount storeId storeId storeProductId 产品分析
     * @param parmas storeId  storeId storeId
     * @return
     */
    @FormUrlEncoded
    @POST("/store/product/get/statistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> analysisProduct(@FieldMap Map<String, Object> parmas);


    /**
     * 客户跟进服务明细
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/pages/customer/service/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerFollowServiceList(@FieldMap Map<String, Object> parmas);


    /**
     * 分页查询已结算的收支记录
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/paged/query/settlement/income/and/expenditure/record")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getIncomeSettlement(@FieldMap Map<String, Object> parmas);


    /**
     * 查询用户收益统计
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/income/statistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getIncomeStatistic(@FieldMap Map<String, Object> parmas);

    /**
     * 申请提现
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/apply/for/withdraw")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> doWihtDraw(@FieldMap Map<String, Object> parmas);


    /**
     * 查询我的收入与支出的所有记录
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/paged/query/income/and/expenditure/record")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getPayRecord(@FieldMap Map<String, Object> parmas);

    /**
     * 查询我的提现申请
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/paged/query/withdraw/record")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getWithDrawRecord(@FieldMap Map<String, Object> parmas);


    /**
     * 查询我的所有未结算的记录
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/sgp/assets/paged/query/unsettled/income/record")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getIncomeUnsettled(@FieldMap Map<String, Object> parmas);

    /**
     * 查询标签列表
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/data/labels")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<LabelsVO>>> getLabels(@FieldMap Map<String, Object> parmas);
    /**
     * 获取物流公司列表
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/logisticsCompany/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<LogisticsCompanyVO>>> getLogisticsCompanyList(@FieldMap Map<String, Object> parmas);


    /**
     * 全部对话
     * url_name:newloginUrl
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/get/history/customer/service")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<HistoryFollowUpServiceVO>>> getHistoryServiceList(@FieldMap Map<String, Object> parmas);

    /**
     * 历史客户统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/pages/history/customer/statistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> historyCustomerServiceCustomerstatistics(@FieldMap Map<String, Object> params);

    /**
     * 客户服务人数信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/pages/all/customer/statistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> allCustomerServiceCustomerstatistics(@FieldMap Map<String, Object> params);

    /**
     * 客户人数信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/store/visitorsStatistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerVisitorsStatistics(@FieldMap Map<String, Object> params);

    /**
     * 客户交易统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/store/transactionStatistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomertransactionStatistics(@FieldMap Map<String, Object> params);


    /**
     * 全部客户统计
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/store/statistics")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerStatistics(@FieldMap Map<String, Object> params);

    /**
     * 客户池 卷到所有客户
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/list/of/potentialCustomers")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerPotentialCustomersList(@FieldMap Map<String, Object> params);


    /**
     * 潜在客户、
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/get/my/customer/count")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerServiceCustomerCount(@FieldMap Map<String, Object> params);

    /**
     * 私人客户 保密卷，等级
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customerService/get/customer/relate/count")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerServiceCustomerRelateCount(@FieldMap Map<String, Object> params);

    /**
     * 客户标签列表 所有客户
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/private/pages")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<PrivateVistorEntity>> privatecustomerList(@FieldMap Map<String, Object> params);


    /**
     * 客户理由 私域客户
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/customer/get/visitors/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<VisitorEntity>> customerList(@FieldMap Map<String, Object> params);



        /**
         * 私域单独查出来的服务理由
         * @param params
         * @return
         */
    @FormUrlEncoded
    @POST("/customerService/page/history/customer/service/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getCustomerFollowHistoryServiceList(@FieldMap Map<String, Object> params);





    /**
     * 店铺商品多选下架
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/del")
    Observable<BaseResponse<JSONObject>> deleteProduct(@QueryMap Map<String, Object> params);



    /**
     * 删除默认发票信息
     * @param params  id
     * @return
     */
    @POST("/userInvoiceInfo/delete")
    Observable<BaseResponse<JSONObject>> deleteDefaultInvoiceInfo(@QueryMap Map<String, Object> params);

    /**
     * 查询默认发票信息详情
     * @param params  id
     * @return
     */
    @GET("/userInvoiceInfo/getDefaultInvoiceInfoDetail")
    Observable<BaseResponse<JSONObject>> getDefaultInvoiceInfo(@QueryMap Map<String, Object> params);

    /**
     * 保存或更新默认发票信息(新增)
     * @param params  oldInvoiceNo、invoiceNo oldName name oldTaxpayerRegistrationNumber taxpayerRegistrationNumber
     * @return
     */
    @POST("/userInvoiceInfo/save")
    Observable<BaseResponse<JSONObject>> saveDefaultInvoiceInfo(@QueryMap Map<String, Object> params);

    /**
     * 删除历史发货地址信息
     * @param params  id
     * @return
     */
    @POST("/userReceiptInfo/delete")
    Observable<BaseResponse<JSONObject>> deleteDefaultReceiptInfo(@QueryMap Map<String, Object> params);


    /**
     * 保存或更新默认发/发货地址(新增)/修改
     * @param params  id name title phone area address
     * @return
     */
    @POST("/userReceiptInfo/save")
    Observable<BaseResponse<JSONObject>> saveDefaultReceiptInfo(@QueryMap Map<String, Object> params);

    /**
     * 更新发货地址
     * @param params
     * @return
     */
    @POST("/userReceiptInfo/update")
    Observable<BaseResponse<JSONObject>> updateDefaultReceiptInfo(@QueryMap Map<String, Object> params);


    /**
     * 默认发货历史地址
     * @param params  page rows
     * @return
     */
    @POST("/userReceiptInfo/getList")
    Observable<BaseResponse<JSONObject>> getReceiptInfo(@QueryMap Map<String, Object> params);



    /**
     * 历史发票地址
     * @param params  page rows
     * @return
     */
    @POST("/userInvoiceInfo/getList")
    Observable<BaseResponse<JSONObject>> getInvoiceInfo(@QueryMap Map<String, Object> params);

    /**
     * 按订单查询发货列表
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/orderDeliver/getListByOrderID")
    Observable<BaseResponse<JSONObject>> getListByOrderID(@FieldMap Map<String, Object> parmas);



    /**
     * 魔镜代购 商品列表
     * @param params  orderId
     * @return
     */
    @FormUrlEncoded
    @POST("/ourOrder/getDetail")
    Observable<BaseResponse<JSONObject>> getOurOrderDetail(@FieldMap Map<String, Object> params);

    /**
     * 提交订单
     * @param params  orderId
     * @return
     */
    @FormUrlEncoded
    @POST("/ourOrder/add")
    Observable<BaseResponse<JSONObject>> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * 订单审核购买
     * @param params  orderId
     * @return
     */
    @POST("/ourOrder/approveOrder")
    Observable<BaseResponse<JSONObject>> ourOrderApproveOrder(@QueryMap Map<String, Object> params);

    /**
     * 删除订单
     * @param params  orderId
     * @return
     */
    @POST("/ourOrder/delete")
    Observable<BaseResponse<JSONObject>> ourOrderDelete(@QueryMap Map<String, Object> params);

    /**
     * 恢复订单
     * @param params  orderId
     * @return
     */
    @POST("/ourOrder/recovery")
    Observable<BaseResponse<JSONObject>> ourOrderRecovery(@QueryMap Map<String, Object> params);

    /**
     * 取消订单
     * @param params  orderId
     * @return
     */
    @POST("/ourOrder/updateOrderCancel")
    Observable<BaseResponse<JSONObject>> ourOrderUpdateOrderCancel(@QueryMap Map<String, Object> params);

    /**
     * 更新用户客户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/userCustomer/update")
    Observable<BaseResponse<JSONObject>> userCustomerUpdate(@FieldMap Map<String, Object> params);

    /**
     * 分页查询订单
     * @param params  orderId type void  page rows userId
     * @return
     */
    @POST("/ourOrder/getUserOrderList")
    Observable<BaseResponse<JSONObject>> getUserOrderList(@QueryMap Map<String, Object> params);

    /**
     * 获取商品配比
     * @param params  id
     * @return
     */
    @POST("/erpProductType/getCircleFirstLevelListHasProduct")
    Observable<BaseResponse<JSONObject>> getMjProductFirstClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 更新用户头像
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/user/updateUserAvatar")
    Observable<BaseResponse<JSONObject>> updateUserAvatar(@FieldMap Map<String, Object> params);

    /**
     * 获取品牌列表
     * @param params
     * @return
     */
    @POST("/brand/getListByCircleID")
    Observable<BaseResponse<JSONObject>> getBrand(@QueryMap Map<String, Object> params);

    /**
     * 获取商品配比
     * @param params  id
     * @return
     */
    @POST("/erpProductType/getCircleSecondLevelListHasProduct")
    Observable<BaseResponse<JSONObject>> getMjProductSecondClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 获取商品配比
     * @param params  id
     * @return
     */
    @POST("/erpProductType/getCircleThirdLevelListHasProduct")
    Observable<BaseResponse<JSONObject>> getMjProductThirdClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 根据手机号查询服务
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/userCustomer/serviceByPhoneNumber")
    Observable<BaseResponse<JSONObject>> serviceByPhoneNumber(@FieldMap Map<String, Object> params);

    /**
     * 发送注册短信
     * @param params
     * @return
     */
    @GET("/cloudservice/SendRegistrationSMS")
    @Headers("url_name:registrationSMS")
    Observable<Response<ResponseBody>> getRegistrationSMS(@QueryMap Map<String, Object> params);

    /**
     * 注册账号
     * @param params
     * @return
     */
    @POST("/cloudservice/CreatePersonalByPhone")
    @Headers("url_name:registrationSMS")
    Observable<Response<ResponseBody>> registerAccount(@Body Map<String,Object> params);


    /**
     * 获取产品列表
     * @param params
     * @return
     */
    @POST("/productCircle/getList")
    Observable<BaseResponse<JSONObject>> getProductAppendList(@QueryMap Map<String, Object> params);

    /**
     * 获取首页点击
     * @param params  orderId type void  page rows userId
     * @return
     */
    @POST("/productCircle/getDetail")
    Observable<BaseResponse<JSONObject>> getProductMjDetail(@QueryMap Map<String, Object> params);


    /**
     * 获取首页点击
     * @param params  orderId type void  page rows userId
     * @return
     */
    @POST("/planeWorks/getDetail")
    Observable<BaseResponse<JSONObject>> getMjSchemeDetail(@QueryMap Map<String, Object> params);

    /**
     * 分页查询公共方案
     * @param params
     * @return
     */
    @POST("/works/getList")
    Observable<BaseResponse<JSONObject>> getSchemePublicList(@QueryMap Map<String, Object> params);

    /**
     * 获取购物车列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/shoppingcart/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getShoppingcartList(@FieldMap Map<String, Object> params);

    /**
     * 发送小程序页面消息(店铺产品)
     * @param params
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/send/mini/program/page/content/to/wx/small/program/user/by/store/product")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> sendSmallProgramContentbByStoreProduct(@QueryMap Map<String, Object> params);

    /**
     * 发送小程序页面消息(方案)
     * @param params
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/send/mini/program/page/content/to/wx/small/program/user/by/works")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> sendSmallProgramContentbByworks(@QueryMap Map<String, Object> params);

    /**
     * 发送小程序页面消息(店铺方案)
     * @param params
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/send/mini/program/page/content/to/wx/small/program/user/by/store/works")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> sendSmallProgramContent(@QueryMap Map<String, Object> params);

    /**
     * 选中购物车
     * @param params  id
     * @return
     */
    @FormUrlEncoded
    @POST("/productShoppingCart/update")
    Observable<BaseResponse<JSONObject>> updateShoppingCartList(@FieldMap Map<String, Object> params);



        /**
     * 发送文本消息
     * @param params
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/send/text/content/to/wx/small/program/user")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> sendTextContent(@QueryMap Map<String, Object> params);

    /**
     * 绑定会话
     * @param params  id
     * @return
     */
    @POST("/user/circleTokenLogin")
    @Headers("url_name:newloginUrl3")
    Observable<Response<ResponseBody>> circleTokenLogin(@QueryMap Map<String, Object> params);

    /**
     * 获取账号列表
     * @param params  id
     * @return
     */
    @POST("/store/salesclerk/queryUserInStore")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<ArrayList<VistorCardEntity>>> queryUserInStore(@QueryMap Map<String, Object> params);

    /**
     * 在企业店铺中创建账号
     * @param params
     * @return
     */
    @POST("/store/salesclerk/createUserInEnterpriseStore")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<ArrayList<VistorCardEntity>>> createUserInEnterpriseStore(@QueryMap Map<String, Object> params);

    /**
     * 保存分享
     * @param params  id
     * @return
     */
    @POST("/product/save/from/mojing")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> saveFromMj(@QueryMap Map<String, Object> params);

    /**
     * 匹配方案
     * @param params  id
     * @return
     */
    @FormUrlEncoded
    @POST("/salesclerk/works/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> updateMatchScheme(@FieldMap Map<String, Object> params);


    /**
     * 查询空间商品分类列表
     * @param params  id
     * @return
     */
    @POST("/store/product/get/list/sort")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getStoreProductSortList(@QueryMap Map<String, Object> params);


    /**
     * 从公共方案批量保存到店铺
     * @param params
     * @return
     */
    @POST("/store/works/save/batch/by/public")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> saveSchemeFromMj(@QueryMap Map<String, Object> params);


    /**
     * 批量保存到我的方案
     * @param params
     * @return
     */
    @POST("/salesclerk/works/save/batch")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> saveSchemeFromMjMine(@QueryMap Map<String, Object> params);

    /**
     * 从我的方案保存到店铺
     * @param params
     * @return
     */
    @POST("/store/works/save/by/salesclerk")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> saveSchemeFromMineStore(@QueryMap Map<String, Object> params);

    /**
     * 获取我的方案列表
     * @param params
     * @return
     */
    @POST("/salesclerk/works/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getSchemeMineStoreList(@QueryMap Map<String, Object> params);


    /**
     * 保存产品排序
     * @param params  id
     * @return
     */
    @POST("/store/product/save/sort")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> saveStoreProductSort(@QueryMap Map<String, Object> params);



    /**
     * 转移魔镜资产
     * @param params  list
     * @return
     */
    @POST("/store/single/space/batch/proxy/by/space/nos")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> saveFromScence(@QueryMap Map<String, Object> params);



    /**
     * 编辑方案
     * @param params  list
     * @return
     */
    @POST("/store/works/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> updatewStoreSchemeDetail(@QueryMap Map<String, Object> params);

    /**
     * 保存方案
     * @param params  list
     * @return
     */
    @FormUrlEncoded
    @POST("/salesclerk/works/save")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> saveScheme(@FieldMap Map<String, Object> params);

    /**
     * 获取会话列表
     * @param params  list
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/paged/query/session/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getSalesclerkSessionList(@QueryMap Map<String, Object> params);

    /**
     * 获取未读消息列表
     * @param params  list
     * @return
     */
    @POST("/sgp/store/salesclerk/chat/unread/session/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<SessionListVO.ListBean>>> getSalesclerkUnreadSessionList(@QueryMap Map<String, Object> params);

    /**
     * 获取方案详情
     * @param params  list
     * @return
     */
    @POST("/salesclerk/works/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getSalesClerlSchemeDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取方案相关产品列表
     * @param params  list
     * @return
     */
    @POST("/store/works/get/detail/product")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ProductNewVO>>> getStoreSchemeDetailPorductList(@QueryMap Map<String, Object> params);

    /**
     * 获取方案详情
     * @param params  list
     * @return
     */
    @POST("/store/works/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getStoreSchemeDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取方案相关产品列表
     * @param params  list
     * @return
     */
    @POST("/salesclerk/works/get/detail/product")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ProductNewVO>>> getSalesClerlSchemeDetailPorductList(@QueryMap Map<String, Object> params);
    /**
     * 删除商品
     * @param params  list
     * @return
     */
    @POST("/productShoppingCart/delete")
    @FormUrlEncoded
    Observable<BaseResponse<JSONObject>> deleteShoppingCartList(@FieldMap Map<String, Object> params);


    /**
     * 商品推荐
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("store/product/get/list/of/recommend")
    Observable<BaseResponse<JSONObject>> getRecommandProduct(@QueryMap Map<String, Object> params);

    /**
     * 空间类型
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/parameters/get/spaceTypeList")
    Observable<BaseResponse<List<StyleTypeVO>>> getSpaceTypeList(@QueryMap Map<String, Object> params);

    /**
     * 风格类型
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/parameters/get/styleTypeList")
    Observable<BaseResponse<List<StyleTypeVO>>> getStyleTypeList(@QueryMap Map<String, Object> params);


    /**
     * 获取方案产品列表
     * @param params  list
     * @return
     */
    @POST("/store/works/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getStoreSchemeList(@QueryMap Map<String, Object> params);



    /**
     * 获取产品列表
     * @param params  list
     * @return
     */
    @POST("/store/product/get/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getStoreProductList(@QueryMap Map<String, Object> params);

    /**
     * 获取产品详情
     * @param params  list
     * @return
     */
    @POST("/store/product/get/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getStoreProductDetail(@QueryMap Map<String, Object> params);

    /**
     * 新加商品分类
     * @param params  list
     * @return
     */
    @POST("/product/category/save")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> createProductClassifyManager(@QueryMap Map<String, Object> params);


    /**
     * 更新商品分类
     * @param params  list
     * @return
     */
    @POST("/product/category/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> updateProductClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 删除商品分类
     * @param params  list
     * @return
     */
    @POST("/product/category/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> deleteProductClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 设置商品分类
     * @param params  list
     * @return
     */
    @POST("/product/category/save/productCategoryIds")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> setStoreProductClassify(@QueryMap Map<String, Object> params);

    /**
     *  获取商品分类
     * @param params  list
     * @return
     */
    @POST("/product/category/get/by/storeId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ClassifyVO>>> getProductClassifyManager(@QueryMap Map<String, Object> params);

    /**
     *  查询方案分类
     * @param params  list
     * @return
     */
    @POST("/store/works/category/get/by/storeId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ClassifyVO>>> getSchemeClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 新加方案分类
     * @param params  list
     * @return
     */
    @POST("/store/works/category/save")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> createSchemeClassifyManager(@QueryMap Map<String, Object> params);


    /**
     * 更新方案分类
     * @param params  list
     * @return
     */
    @POST("/store/works/category/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> updateSchemeClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 删除方案分类
     * @param params  list
     * @return
     */
    @POST("/store/works/category/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> deleteSchemeClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 设置方案分类
     * @param params  list
     * @return
     */
    @POST("/store/works/category/save/worksAndCategoryIds")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> setStoreSchemeClassify(@QueryMap Map<String, Object> params);

    /**
     * 获取场景分类
     * @param params  list
     * @return
     */
    @POST("/store/single/space/category/get/by/storeId")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<ClassifyVO>>> getScenceCategory(@QueryMap Map<String, Object> params);


    /**
     * 删除方案
     * @param params  list
     * @return
     */
    @POST("/salesclerk/works/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> deleteMineScheme(@QueryMap Map<String, Object> params);

    /**
     * 删除方案
     * @param params  list
     * @return
     */
    @POST("/store/works/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> deleteScheme(@QueryMap Map<String, Object> params);


    /**
     * 更新方案产品
     * @param params  list
     * @return
     */
    @POST("/store/works/update/batch")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> updateSchemeBatch(@QueryMap Map<String, Object> params);


    /**
     * 新加场景产品分类
     * @param params  list
     * @return
     */
    @POST("/store/single/space/category/save")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> createScenceClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 更新场景产品分类名称
     * @param params  list
     * @return
     */
    @POST("/store/single/space/category/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> updateScenceClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 删除场景产品分类
     * @param params  list
     * @return
     */
    @POST("/store/single/space/category/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<String>> deleteScenceClassifyManager(@QueryMap Map<String, Object> params);

    /**
     * 设置场景分类
     * @param params  list
     * @return
     */
    @POST("/store/single/space/category/save/storeSingleSpaceCategoryR")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> saveScenceClassify(@QueryMap Map<String, Object> params);

    /**
     * 获取场景列表
     * @param params  list
     * @return
     */
    @POST("/store/single/space/paged/query/by/store/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getScenceList(@QueryMap Map<String, Object> params);

    /**
     * 代用场景列表
     * @param params  list
     * @return
     */
    @POST("/store/single/space/paged/query/by/no/proxy/and/store/id")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> agentScenceList(@QueryMap Map<String, Object> params);

    /**
     * 获取场景详情
     * @param params  list
     * @return
     */
    @POST("/store/single/space/query/detail/by/no/proxy")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getScenceNoDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取场景详情
     * @param params  list
     * @return
     */
    @POST("/store/single/space/query/detail/by/proxy")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getScenceDetail(@QueryMap Map<String, Object> params);

    /**
     * 场景上架
     * @param params  list
     * @return
     */
    @POST("/store/single/space/upper/shelf")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> changeScenceupper(@QueryMap Map<String, Object> params);

    /**
     * 下架
     * @param params  list
     * @return
     */
    @POST("/store/single/space/lower/shelf")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> changeScenceLower(@QueryMap Map<String, Object> params);

    /**
     * 重新上架
     * @param params  list
     * @return
     */
    @POST("/store/single/space/re/upper/shelf")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> changeScenceReupper(@QueryMap Map<String, Object> params);

    /**
     * 删除
     * @param params  list
     * @return
     */
    @POST("/store/single/space/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> deleteScence(@QueryMap Map<String, Object> params);

    /**
     * 修改名称
     * @param params  list
     * @return
     */
    @POST("/store/single/space/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> updateScenceClassify(@QueryMap Map<String, Object> params);


    /**
     * 保存场景排序
     * @param params  list
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/single/space/set/default/order/by/rules")
    Observable<BaseResponse<JSONObject>> saveScenceSort(@QueryMap Map<String, Object> params);


    /**
     * 产品置顶
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/top")
    Observable<BaseResponse<Object>> topProduct(@QueryMap Map<String, Object> params);

    /**
     * 场景置顶
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/single/space/top")
    Observable<BaseResponse<Object>> topScence(@QueryMap Map<String, Object> params);


    /**
     * 取消产品置顶
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/noTop")
    Observable<BaseResponse<Object>> notopProduct(@QueryMap Map<String, Object> params);

    /**
     * 取消场景置顶
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/single/space/untop")
    Observable<BaseResponse<Object>> notopScence(@QueryMap Map<String, Object> params);


    /** 我的供应 删除产品
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/revoke")
    Observable<BaseResponse<JSONObject>> revokeProduct(@QueryMap Map<String, Object> params);

    /**
     * 发布产品
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/publish")
    Observable<BaseResponse<JSONObject>> publishProduct(@QueryMap Map<String, Object> params);

    /**
     * 修改产品价格
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/update/price")
    Observable<BaseResponse<Object>> updateProductPrice(@QueryMap Map<String, Object> params);

    /**
     * 设为热销
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/hotSale")
    Observable<BaseResponse<Object>> setHotSaleProduct(@QueryMap Map<String, Object> params);

    /**
     * 新品推荐
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/newSale")
    Observable<BaseResponse<Object>> setNewSaleProduct(@QueryMap Map<String, Object> params);

    /**
     * 取消热销
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/noHotSale")
    Observable<BaseResponse<Object>> setNotHotSaleProduct(@QueryMap Map<String, Object> params);

    /**
     * 取消新品推荐
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/store/product/noNewSale")
    Observable<BaseResponse<Object>> setNotNewSaleProduct(@QueryMap Map<String, Object> params);

    /**
     * 更新佣金
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/store/product/update/commission/rate")
    Observable<BaseResponse<JSONObject>> updateCommissionRate(@FieldMap Map<String, Object> params);

    /**
     * 更新产品名字
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/store/product/update/name")
    Observable<BaseResponse<JSONObject>> updateProductName(@FieldMap Map<String, Object> params);
    /**
     * 获取二维码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/store/product/create/wx/qrcode")
    Observable<BaseResponse<JSONObject>> getProductQrcode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/customerService/verify/by/phone")
    Observable<BaseResponse<JSONObject>> customerServiceVerifyByPhone(@FieldMap Map<String, Object> params);

    /**
     * 审核核销点击直接会
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/customerService/get/store/group/parameter")
    Observable<BaseResponse<JSONObject>> customerServiceGetStoreGroupGarameter(@FieldMap Map<String, Object> params);

    /**
     * Second verification endpoint beside customerServiceVerifyByPhone, on the same url_name
     * header. Both accept free-form form fields and decode to a JSONObject, so nothing in the
     * signatures tells them apart. Which one to call depends only on the path, and the fields each
     * path expects must be known from the server side.
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/customerService/verify")
    Observable<BaseResponse<JSONObject>> verifyCustomerService(@FieldMap Map<String, Object> params);

    /**
     * Fetches one visitor's detail as a form-encoded POST under the customer path prefix. The map
     * is URL-encoded into the body, so a value containing & or = is percent-escaped rather than
     * splitting into extra fields. getVisitorsList and customerList read a paged list of visitors
     * from /customer/get/visitors/list; this call targets a single entry.
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/customer/get/visitors/detail/by/channelUserId")
    Observable<BaseResponse<JSONObject>> getVisitorsDetail(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded POST with no url_name header, unlike the customerService and customer calls
     * above it. It shares the /productShoppingCart prefix with updateShoppingCartList,
     * deleteShoppingCartList and the two getShoppingCartList overloads below. getShoppingcartList,
     * in lower case, posts to a different path, /shoppingcart/get/list, on newloginUrl. The result
     * stays an untyped JSONObject inside BaseResponse.
     */
    @FormUrlEncoded
    @POST("/productShoppingCart/addCustomerProducts")
    Observable<BaseResponse<JSONObject>> addProductShoppingCart(@FieldMap Map<String, Object> params);

    /**
     * One of two methods named getShoppingCartList, and Java picks between them by argument count.
     * Passing a map selects this form-encoded POST to /productShoppingCart/getList. Calling with
     * no argument selects the GET of /productShoppingCart/getInvalidList. Both return
     * BaseResponse<JSONObject>, so a mistaken call still compiles and quietly hits the other
     * endpoint.
     */
    @FormUrlEncoded
    @POST("/productShoppingCart/getList")
    Observable<BaseResponse<JSONObject>> getShoppingCartList(@FieldMap Map<String, Object> params);

    /**
     * The no-argument overload of getShoppingCartList. It sends a plain GET with no query string
     * and no url_name header to the invalid-list path, not to /productShoppingCart/getList. A
     * caller wanting this list while filtering by some field cannot add one here, because adding a
     * map argument resolves to the POST overload instead.
     */
    @GET("/productShoppingCart/getInvalidList")
    Observable<BaseResponse<JSONObject>> getShoppingCartList();

    @POST("/file/upload")
    @Multipart
    Observable<BaseResponse<JSONObject>> fileUpLoad(@Part MultipartBody.Part file);

    /**
     * Each map entry becomes one multipart part named by its key, with Content-Transfer-Encoding
     * set to binary by default. The RequestBody supplies the content type and bytes. This is the
     * third method posting to /file/upload, and its reply is decoded as CustomerReceptionDetailVO
     * rather than a JSONObject. A null map, key or value throws IllegalArgumentException.
     */
    @POST("/file/upload")
    @Multipart
    Observable<BaseResponse<CustomerReceptionDetailVO>> uploadFiles(@PartMap Map<String, RequestBody> files);

    // 上传到完整地址
    @Multipart
    @POST
    Observable<WorkEntity<List<FileUpoadEntityItem>>> newFileUpLoad(@Url String url, @Part List<MultipartBody.Part> parts);

    // 按完整地址流式下载文件
    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @GET
    Observable<Response<ResponseBody>> getLoginChatInfo(@Url String url);

    @GET("")
    Observable<Response<ResponseBody>> updateApp(@Url String url);

    /**
     * Form-encoded registration call on the newloginUrl header. getRegisterCode, just below, posts
     * to /register/security/code on the same header. The map is passed through unchanged apart
     * from toString() on each value, so field names and the order of the two calls are whatever
     * the server requires. The reply is an untyped JSONObject.
     */
    @FormUrlEncoded
    @POST("/register")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> gerRegisterResult(@FieldMap Map<String, Object> params);

    /**
     * 获取注册验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/register/security/code")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getRegisterCode(@FieldMap Map<String, Object> params);

    /**
     * 找回密码：获取session
     * @return
     */
    @POST("/auth/session/get")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<String>> getReleaseMessage();

    /**
     * 找回密码：获取验证码
     * @param session
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retrieve/pwd/security/code;SESSION={data}")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<JSONObject>> getReleaseMessage(@Path("data") String session, @FieldMap Map<String, Object> params);

    /**
     * 找回密码：重置密码
     * @param session
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/retrieve/pwd;SESSION={data}")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<JSONObject>> getReleaseNewMessage(@Path("data") String session, @FieldMap Map<String, Object> params);

    /**
     * 找回密码(测试环境)：获取session
     * @return
     */
    @POST("/marketingplatform/master/auth/session/get")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<String>> getTestMessage();

    /**
     * 找回密码(测试环境)：获取验证码
     * @param session
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/marketingplatform/master/retrieve/pwd/security/code;SESSION={data}")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<JSONObject>> getTestMessage(@Path("data") String session, @FieldMap Map<String, Object> params);

    /**
     * 找回密码(测试环境)：重置密码
     * @param session
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/marketingplatform/master/retrieve/pwd;SESSION={data}")
    @Headers("url_name:getMessageUrl")
    Observable<BaseResponse<JSONObject>> getTestNewMessage(@Path("data") String session, @FieldMap Map<String, Object> params);
    /*------------------------------资产管理------------------------------*/
    /**
     * 获取产品各状态数量
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/store/product/get/state/count")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> QueryProjectStateCount(@FieldMap Map<String, Object> params);


    /**
     * 查询开店数量限制
     * @return
     */
    @POST("/mj/user/open/store/statistics/query/open/store/limit")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryStoteList(@QueryMap Map<String, Object> params);


    /**
     * 商品产品同步
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/paged/query/by/newest")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> getProductChangeList(@FieldMap Map<String, Object> params);

    /**
     * 更改标记同步
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/query/detail")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> QueryProjectChangeByDetail(@FieldMap Map<String, Object> params);

    /**
     * 点击已了解一个
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/mark/as/read")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> markProjectChange(@FieldMap Map<String, Object> params);

    /**
     * 全部标记为已了解
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/mark/as/read/by/all")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> markProjectChangeByAll(@FieldMap Map<String, Object> params);

    /**
     * 点击同步一个产品
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/sync")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> MarkProductSync(@FieldMap Map<String, Object> params);

    /**
     * 同步全部产品
     * @return
     */
    @FormUrlEncoded
    @POST("/mj/and/sgp/product/info/synchronization/record/sync/by/all")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> markProjectSyncByAll(@FieldMap Map<String, Object> params);

    /*------------------------------一物一码设置------------------------------*/
    /**
     * 查询用户设置
     * @return
     */
    @POST("/wxsp/user/download/query")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> queryCustomerSetting(@QueryMap Map<String, Object> params);

    /**
     * 添加可下载用户
     * @return
     */
    @POST("/wxsp/user/download/enable")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> enableCustomerSetting(@QueryMap Map<String, Object> params);

    /**
     * 删除可下载用户
     * @return
     */
    @POST("/wxsp/user/download/disable")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> disableCustomerSetting(@QueryMap Map<String, Object> params);

    /*------------------------------管理后台搭建------------------------------*/
    /**
     * 查询小程序管理
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/paged/query")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryManagerList(@FieldMap Map<String, Object> params);

    /**
     * 发布首页
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/release/to/homepage")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> publishHomepage(@FieldMap Map<String, Object> params);

    /**
     * 创建
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/create")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> createNewManagerPage(@FieldMap Map<String, Object> params);

    /**
     * 更新
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> updateNewManagerPage(@FieldMap Map<String, Object> params);

    /**
     * 删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> deleteNewManagerPage(@FieldMap Map<String, Object> params);

    /**
     * 查询所有控件基本信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/page/widget/basic/info/query/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<SubassemblyVO>>> wxspPageWidgetBasicInfoQueryList(@FieldMap Map<String, Object> params);

    /**
     * 查询指定小程序详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/query/details")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryCustomerDetail(@FieldMap Map<String, Object> params);


    /**
     * widget排序
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/widget/sort")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> sortWidget(@FieldMap Map<String, Object> params);

    /**
     * 添加空白组件
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/add/blank/widget")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageAddBlankWidget(@FieldMap Map<String, Object> params);

    /**
     * 删除组件
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/delete/widget")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageDeleteWidget(@FieldMap Map<String, Object> params);

    /**
     * 查询指定Widget详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/query/widget/custom/info")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> queryWidgetCustomInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新文本组件详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/update/text/widget/custom/info")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageUpdateTextWidgetCustomInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新图片组建详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/update/image/widget/custom/info")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageUpdateImageWidgetCustomInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新产品组建详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/update/product/widget/custom/info")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageUpdateProductWidgetCustomInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新方案组件详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/custom/page/update/works/widget/custom/info")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> wxspStoreCustomPageUpdateWorkWidgetCustomInfo(@FieldMap Map<String, Object> params);

    /**
     * 查询角点标识
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/page/widget/corner/marker/query/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<MarkerWithCornerEntitiy>>> queryCornerMarker(@FieldMap Map<String, Object> params);

    /**
     * 底部导航栏列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<NavigationBarEntity>>> getNavigationBarList(@FieldMap Map<String, Object> params);

    /**
     * 底部导航栏列表排序
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/sort")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> sortNavigationBar(@FieldMap Map<String, Object> params);

    /**
     * 底部导航栏删除
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>> deleteNavigationBar(@FieldMap Map<String, Object> params);

    /**
     * 底部导航栏更新
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> updateNavigationBar(@FieldMap Map<String, Object> params);

    /**
     * 底部导航栏添加
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/add")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> addNavigationBar(@FieldMap Map<String, Object> params);

    /**
     * 查询链接列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/page/widget/link/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<List<LinkEntity>>> getLinkList(@FieldMap Map<String, Object> params);

    /**
     * 设置链接列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/wxsp/store/page/navigationbar/button/link/save")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>> saveLinkList(@FieldMap Map<String, Object> params);

    /*------------------------------邀请回复------------------------------*/
    /**
     * 创建销售
     *@url_name:newloginUrl
     *@storeId:小程序ID  name  sex  phone  email  password
     *@param params
     *@return
     */
    @POST("/store/salesclerk/add")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>>addShopAssistant(@QueryMap Map<String, Object> params);

    /**
     * 删除销售
     *@url_name:newloginUrl
     *@param params
     *@return
     */
    @POST("/store/salesclerk/delete")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>>deleteShopAssistant(@QueryMap Map<String, Object> params);

    /**
     * 更新销售
     *@url_name:newloginUrl
     *@param params
     *@return
     */
    @POST("/store/salesclerk/update")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>>updateShopAssistant(@QueryMap Map<String, Object> params);

    /**
     * 获取wxAcode
     *@url_name:newloginUrl
     *@storeId:小程序ID salesclerkId
     *@param params
     *@return
     */
    @POST("/store/salesclerk/getwxacode")
    @Headers("url_name:newloginUrl")
    Observable<Response<ResponseBody>>getwxacodeStoreSalesclerk(@QueryMap Map<String, Object> params);

    /**
     * 查询私域访客明细
     *@url_name:newloginUrl
     *@pageNumber:小程序ID  pageSize storeId
     *@param params
     *@return
     */
    @POST("/customer/get/visitors/list")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<JSONObject>>getVisitorsList(@QueryMap Map<String, Object> params);

    /**
     * 加入私客
     *@url_name:newloginUrl
     *@param params
     *@return
     */
    @FormUrlEncoded
    @POST("/customer/info/add/private")
    @Headers("url_name:newloginUrl")
    Observable<BaseResponse<Object>>addtoprivate(@FieldMap Map<String, Object> params);


//===============================申请成为销售=多用户==========================//
    /**
     * 验证码登录
     *
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/app/LoginByPhoneCode")
    Observable<WorkEntity<LoginToken>> LoginByPhoneCode(@Body Map<String, Object> params);

    /**
     * 验证码加密码登录
     *
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/app/LoginByPhoneCodeWithPassword")
    Observable<WorkEntity<LoginToken>> LoginByPhoneCodeWithPassword(@Body Map<String, Object> params);

    /**
     * 获取短信登录
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/app/SendLoginSMS")
    Observable<WorkEntity<PhoneEntity>> SendLoginSMS(@Body Map<String, Object> params);

    /**
     * 获取短信验证码
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/app/SendResetPasswordSMS")
    Observable<WorkEntity<PhoneEntity>> getPhoneCode(@Body Map<String, Object> params);

    /**
     * 验证码修改密码
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/app/ResetPersonalPasswordByPhone")
    Observable<WorkEntity<UserId>> ResetPersonalPasswordByPhone(@Body Map<String, Object> params);

    /**
     * 修改密码
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/uaa/ModifyPersonalPassword")
    Observable<WorkEntity<UserId>> changAppPassWord(@Body Map<String, Object> params);


    //===============================工作台==========================//

    /**
     * 创建动态
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/dynamic/CreateDynamicForApp")
    Observable<WorkEntity<CreateWorkEntity>> CreateDynamic( @Body Map<String, Object> params);

    /**
     * 通过二维码创建动态
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/dynamic/CreateDynamicForQRCode")
    Observable<WorkEntity<CreateWorkEntity>> CreateDynamicForQRCode(@Body Map<String, Object> params);

    /**
     * 创建我的名片
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/scene-store/business-card/CreateBusinessCard")
    Observable<WorkEntity<CreateWorkEntity>> CreateBusinessCard(@Body Map<String, Object> params);

    /**
     * 修改我的名片
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/scene-store/business-card/ModifyBusinessCard")
    Observable<WorkEntity<Object>> ModifyBusinessCard(@Body Map<String, Object> params);
    /**
     * 查询动态详情
     */

    @GET("/duc/dynamic/DescribeDynamicById")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkSquareDetailEntity>> DescribeDynamicById(@QueryMap Map<String, Object> params);

    /**
     * app扫描的的详情
     */
    @GET("/duc/dynamic/DescribeDynamicByIdForView")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkSquareDetailEntity>> DescribeDynamicByIdForView(@QueryMap Map<String, Object> params);
    /**
     * 分享详情
     */

    @GET("/duc/dynamic/DescribeShareDynamicById")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkSquareDetailEntity>> DescribeShareDynamicById(@QueryMap Map<String, Object> params);

    /**
     * 获取广场的详情
     */

    @GET("/duc/dynamic/DescribeSquareDynamicById")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkSquareDetailEntity>> getSquareWorksDetail(@QueryMap Map<String, Object> params);
    /**
     * 查询用户(圈子领导人)
     */

    @GET("/duc/dynamic/CheckUserIsCircleLeader")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<Leader>> CheckUserIsCircleLeader();

    /**
     * 根据条件查询属性列表
     */

    @GET("/duc/dynamic/DescribeDynamicAttributeListByStoreId")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<DynamicAttributeViews>> DescribeDynamicAttributeList(@QueryMap Map<String, Object> params);

    /**
     * 根据条件查询动态标签列表
     */


    @GET("/duc/dynamic/DescribeDynamicCategoryListByStoreId")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<DynamicCategoryViews>> DescribeDynamicCategoryList(@QueryMap Map<String, Object> params);
    /**
     * 获取工作台列表
     */
    @GET("/duc/dynamic/DescribePrivateDynamicByPage")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkListData>> DescribePrivateDynamicByPage(@QueryMap Map<String, Object> params);

    /**
     * 获取我分享列表
     */
    @GET("/duc/dynamic/DescribeShareDynamicByPage")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkListData>> describeShareDynamicByPage(@QueryMap Map<String, Object> params);
    /**
     * 删除我自己的动态的某一个
     */
    @GET("/duc/dynamic/RemoveShareDynamicById")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<String>> removeShareDynamicById(@QueryMap Map<String, Object> params);
    /**
     * 查询我分享的点赞和评论，拜访
     */
    @GET("/duc/dynamic/DescribeDynamicVisitorByPage")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<MineWorksListData>> DescribeDynamicVisitorByPage(@QueryMap Map<String, Object> params);
    /**
     * 查询我分享的列表
     */
    @GET("/duc/dynamic/DescribeDynamicShareVisitorByPage")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<MineWorksListData>> DescribeDynamicShareVisitorByPage(@QueryMap Map<String, Object> params);
    /**
     * 点赞 评论,分享 统计
     */
    @GET("/duc/dynamic/dynamic-record/DescribeDynamicUserBehaviorRecord")
    @Headers("url_name:newloginUrl2")
    Observable<WorkVisitorList> DescribeDynamicUserBehaviorRecord(@QueryMap Map<String, Object> params);
    /**
     * 修改动态状态
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/dynamic/ModifyDynamicStatus")
    Observable<WorkEntity<String>> ModifyDynamicStatus(@Body Map<String, Object> params);
    /**
     * 查询标记详情
     */
    @GET("/duc/dynamic/DescribeMarkById")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<MarkDetail>> DescribeMarkById(@QueryMap Map<String, Object> params);
    /**
     * 分页查询广场动态
     */
    @GET("/duc/dynamic/DescribeSquareDynamicByPage")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<WorkListData>> getSquareWorksList(@QueryMap Map<String, Object> params);

    /**
     * 根据DynamicId 查询基点列表
     */
    @GET("/duc/dynamic/DescribeDynamicAnchorList")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<ProductMark>> DescribeDynamicAnchorList(@QueryMap Map<String, Object> params);



    /**
     * 点赞
     */

    @GET("/duc/dynamic/LikeDynamic")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<String>> LikeDynamic(@QueryMap Map<String, Object> params);

    /**
     * Sends its parameters in the query string of a GET and decodes the reply as
     * WorkEntity<String>, like the other newloginUrl2 dynamic calls. Retrofit percent-encodes each
     * key and value because encoded is not set. For example, {id=5, show=true} yields
     * ?id=5&show=true in the map's iteration order. A null key or value throws
     * IllegalArgumentException.
     */
    @GET("/duc/dynamic/ReplyExternalLinkShow")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<String>> ReplyExternalLinkShow(@QueryMap Map<String, Object> params);

    /**
     * 删除动态状态
     */
    @GET("/duc/dynamic/RemoveDynamic")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<String>> RemoveDynamic(@QueryMap Map<String, Object> params);

    /**
     * Removes a square dynamic through a GET whose parameters go in the query string, so they
     * appear in the request URL. It is separate from RemoveDynamic and removeShareDynamicById,
     * which hit their own paths with the same WorkEntity<String> reply. The method name alone does
     * not show which of the three records a caller is removing.
     */
    @GET("/duc/dynamic/RemoveSquareDynamic")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<String>> deleteSquareWork(@QueryMap Map<String, Object> params);

    /**
     * 发布动态状态到广场
     */
    @Headers("url_name:newloginUrl2")
    @POST("/duc/dynamic/CreateShareDynamicForApp")
    Observable<WorkEntity<MineWorksBrowseList>> createShareDynamic(@Body Map<String, Object> params);



    //根据渠道用户查询名片
    @GET("/duc/scene-store/business-card/DescribeBusinessCardByChannelUserId")
    @Headers("url_name:newloginUrl2")
    Observable<WorkEntity<VisitorCard>> DescribeBusinessCardByChannelUserId(@QueryMap Map<String, Object> params);

    /**
     * url_name:newloginUrl
     * 获取聊天详情
     * @param params
     * @return
     */
    @Headers("url_name:newloginUrl")
    @POST("/sgp/store/salesclerk/chat/query/content/for/list")
    Observable<BaseResponse<List<ChatInfoVO.ListBean>>> getStoreSalesclerkChatQueryList(@QueryMap Map<String, Object> params);


    /**
     * Paged read of chat contents whose map goes into the URL query string. Retrofit sends an
     * empty body for this POST. The reply stays a JSONObject that callers unpack by key.
     * getStoreSalesclerkChatQueryList uses a different path and decodes straight into a list of
     * ChatInfoVO.ListBean, so the two are not interchangeable.
     */
    @Headers("url_name:newloginUrl")
    @POST("/sgp/store/salesclerk/chat/paged/query/contents")
    Observable<BaseResponse<JSONObject>> getStoreSalesclerkChat(@QueryMap Map<String, Object> params);


    /**
     * Form-encoded, so the image fields travel in the POST body. sendTextContent and the
     * sendSmallProgramContent methods put their maps in the query string instead. Code that builds
     * one map and reuses it across these senders gets different encodings: form encoding escapes
     * spaces as + while query encoding uses %20.
     */
    @FormUrlEncoded
    @Headers("url_name:newloginUrl")
    @POST("/sgp/store/salesclerk/chat/send/image/content/to/wx/small/program/user")
    Observable<BaseResponse<JSONObject>> sendImageContent(@FieldMap Map<String, Object> params);

}
