/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * returns an RxJava Observable that sends its request when subscribed. Most calls are form POSTs
 * whose fields come from a map the caller builds. The calls whose paths begin with taoke/,
 * jingdong/ or pinduoduo/ are GETs with named query parameters. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates the service, and each response body
 * is converted into the declared model type.
 */
package app.network.api;

import app.main.core.model.RechargeGoods;
import app.model.AppConfig;
import app.model.BannerItem;
import app.model.CatalogBanner;
import app.model.CatalogHeader;
import app.model.CommissionOrderBean;
import app.model.CouponResponse;
import app.model.GasStation;
import app.model.ApiResult;
import app.model.ApiResponse;
import app.model.LoginResponse;
import app.model.JdCpsUrlResponse;
import app.model.ListResponse;
import app.model.MallModel;
import app.model.OrderDetail;
import app.model.OrderItem;
import app.model.OrderResult;
import app.model.PayConfig;
import app.model.PidResponse;
import app.model.RechargeOrder;
import app.model.ShortUrlResponse;
import app.model.TkConfig;
import app.model.UserInfo;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/member/userApi")
    Observable<ApiResponse<UserInfo>> getMemberInfo(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/Tkconfig/getTkConfig")
    Observable<ApiResponse<TkConfig>> getTkConfig(
            @FieldMap Map<String, String> options
    );

    @GET("taoke/getTkMaterialItem")
    Observable<ListResponse<MallModel>> getTkMaterials(
            @Query("apkey") String apkey,
            @Query("pid") String pid,
            @Query("tbname") String tbname,
            @Query("pagesize") String pagesize,
            @Query("keyword") String keyword
    );

    @FormUrlEncoded
    @POST("api/getapp/getAppByAppid")
    Observable<ApiResponse<AppConfig>> getAppByAppId(
            @FieldMap Map<String, String> options
    );

    /**
     * Posts to index/member/registerrun, outside the api/ prefix that the other member calls use.
     */
    @FormUrlEncoded
    @POST("index/member/registerrun")
    Observable<ApiResponse<UserInfo>> register(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/member/loginByPass")
    Observable<ApiResponse<UserInfo>> loginByPassword(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/agent/getAgentDataById")
    Observable<ApiResponse<AppConfig>> getAgentById(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/member/regByPass")
    Observable<ApiResponse> registerByPassword(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/sms/regsendsms")
    Observable<ApiResponse> sendRegisterSms(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/sms/verifysmscode")
    Observable<ApiResponse> verifySmsCode(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/member/changePass")
    Observable<ApiResponse> changePassword(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/member/profileSet")
    Observable<ApiResponse> setProfile(
            @FieldMap Map<String, String> options
    );

    /**
     * This call sits under begin/ and is converted straight into LoginResponse rather than an
     * ApiResponse wrapper, so the response body must match that type.
     */
    @FormUrlEncoded
    @POST("begin/platformLoginSimpleAppV4")
    Observable<LoginResponse> loginByPlatform(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/order/getOrderListByUserId")
    Observable<ApiResponse<OrderItem>> getOrderList(
            @FieldMap Map<String, String> options
    );
    /**
     * Takes Map<String, Object>: Retrofit turns each value into form text through its converters,
     * which use toString by default. The result is wrapped in ApiResult rather than ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/Ejiayou/getEjyH5Url")
    Observable<ApiResult<String>> getEjiayouUrl(
            @FieldMap Map<String, Object> options
    );
    /**
     * Uses the same map type and ApiResult wrapper as getEjiayouUrl, at a different path.
     */
    @FormUrlEncoded
    @POST("api/xiaoju/getXiaoJuH5Url")
    Observable<ApiResult<String>> getXiaoJuUrl(
            @FieldMap Map<String, Object> options
    );

    /**
     * Both station calls yield ApiResponse<GasStation>; they differ only in path and in the fields
     * the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("api/station/multStationByRegion")
    Observable<ApiResponse<GasStation>> getStationsByRegion(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/station/multStationApi")
    Observable<ApiResponse<GasStation>> getMultStations(
            @FieldMap Map<String, String> options
    );

    /**
     * Outside api/, so the body is converted directly into OrderDetail.
     */
    @FormUrlEncoded
    @POST("begin/getSecretCode")
    Observable<OrderDetail> getSecretCode(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/recharge/rechargelist")
    Observable<ApiResponse<RechargeGoods>> getRechargeList(
            @FieldMap Map<String, String> options
    );

    /**
     * The body is converted directly into OrderResult, with no ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("gas/queryPriceByPhone")
    Observable<OrderResult> queryPriceByPhone(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/recharge/payapikey")
    Observable<ApiResponse<PayConfig>> getPayApiKey(
            @FieldMap Map<String, String> options
    );

    /**
     * The only call whose ApiResponse carries an Integer payload.
     */
    @FormUrlEncoded
    @POST("api/order/addOrderStatus")
    Observable<ApiResponse<Integer>> addOrderStatus(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/order/addTkOreder")
    Observable<ApiResponse> addTkOrder(
            @FieldMap Map<String, String> options
    );

    /**
     * eliteId, pageIndex and pageSize are ints, so they always appear as decimal text; sortName
     * and sort are strings and are dropped when null.
     */
    @GET("jingdong/getJfItems")
    Observable<CatalogBanner> getJfItems(
            @Query("apkey") String apkey,
            @Query("eliteId") int eliteId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("sortName") String sortName,
            @Query("sort") String sort
    );

    /**
     * Query names are case sensitive: this call sends pagesize while getJfItems sends pageSize,
     * and here the page index and size are Strings.
     */
    @GET("jingdong/getJdUnionItems")
    Observable<CatalogBanner> searchJdUnionItems(
            @Query("apkey") String apkey,
            @Query("keyword") String keyword,
            @Query("pageIndex") String pageIndex,
            @Query("pagesize") String pagesize
    );

    /**
     * The Java parameter names need not match the names sent: keyId goes out as key_id, and a null
     * couponUrl is left out of the URL.
     */
    @GET("jingdong/doItemCpsUrl")
    Observable<JdCpsUrlResponse> getJdCpsUrl(
            @Query("positionId") String positionId,
            @Query("apkey") String apkey,
            @Query("materialId") String materialId,
            @Query("key_id") String keyId,
            @Query("couponUrl") String couponUrl
    );

    @FormUrlEncoded
    @POST("api/Appbanner/getAppBannerByAppid")
    Observable<ApiResponse<BannerItem>> getAppBanners(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/taoke/queryTaokeOrder")
    Observable<ApiResponse<CommissionOrderBean>> queryTaokeOrders(
            @FieldMap Map<String, String> options
    );

    /**
     * Shares pinduoduo/getpdditem with searchPddItems. This variant sends optid where the search
     * sends keyword; the other five parameters are the same.
     */
    @GET("pinduoduo/getpdditem")
    Observable<CatalogHeader> getPddItems(
            @Query("apkey") String apkey,
            @Query("optid") int optid,
            @Query("page") int page,
            @Query("pagesize") int pagesize,
            @Query("coupon") String coupon,
            @Query("sort") int sort
    );

    /**
     * A null keyword is left out of the query, which gives a request with neither keyword nor
     * optid.
     */
    @GET("pinduoduo/getpdditem")
    Observable<CatalogHeader> searchPddItems(
            @Query("apkey") String apkey,
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("pagesize") int pagesize,
            @Query("coupon") String coupon,
            @Query("sort") int sort
    );

    /**
     * Sends custom_parameters, p_id and goods_id_list exactly as given, so the caller must already
     * have joined several goods IDs into one string.
     */
    @GET("pinduoduo/createItemPromotionUrl")
    Observable<ShortUrlResponse> createPddPromotionUrl(
            @Query("custom_parameters") String customParameters,
            @Query("apkey") String apkey,
            @Query("p_id") String pId,
            @Query("goods_id_list") String goodsIdList,
            @Query("pdname") String pdname
    );

    /**
     * number is an int, so it always appears in the URL, unlike the String parameters, which drop
     * out when null.
     */
    @GET("pinduoduo/createPid")
    Observable<PidResponse> createPddPid(
            @Query("apkey") String apkey,
            @Query("pdname") String pdname,
            @Query("number") int number
    );

    @GET("taoke/doItemHighCommissionPromotionLink")
    Observable<CouponResponse> getHighCommissionLink(
            @Query("apkey") String apkey,
            @Query("itemid") String itemid,
            @Query("pid") String pid,
            @Query("tbname") String tbname
    );

    /**
     * Returns the same ListResponse<MallModel> type as getTkMaterials, but is sent as a form POST.
     */
    @FormUrlEncoded
    @POST("api/taoke/getMyqProduct")
    Observable<ListResponse<MallModel>> getMyqProducts(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/card/recharge")
    Observable<ApiResponse> rechargeCard(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/card/scanRecharge")
    Observable<ApiResponse> scanRecharge(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/recharge/getRechargeOrderListByUserId")
    Observable<ApiResponse<RechargeOrder>> getRechargeOrders(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/alipay/alipay")
    Observable<ApiResponse> payByAlipay(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/wxpay/wxpay")
    Observable<ApiResponse> payByWechat(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST("api/report/createReport")
    Observable<ApiResponse> createReport(
            @FieldMap Map<String, String> options
    );
}
