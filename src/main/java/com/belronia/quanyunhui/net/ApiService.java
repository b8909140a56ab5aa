/*
 * Declares the app's HTTP endpoints for Retrofit; each method maps one request to a relative path
 * and wraps the decoded reply in Flowable<ResponseData<T>>, where T is the payload type. None of
 * the paths starts with a slash, so each resolves beneath the base URL's path instead of replacing
 * it. Retrofit's RxJava 2 call adapter produces these Flowables; the request is sent only on
 * subscribe, and each new subscription sends it again. Segments in braces are filled from the
 * matching @Path String argument, which Retrofit URL-encodes by default.
 */
package com.belronia.quanyunhui.net;

import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.AllMembersData;
import com.belronia.quanyunhui.entity.AllTypeData;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.BaoMingData;
import com.belronia.quanyunhui.entity.BindStatusData;
import com.belronia.quanyunhui.entity.BuyRecordData;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.CurActiveVipData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.NewAddressData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.OrderData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.ReNewPayData;
import com.belronia.quanyunhui.entity.ReOrderPayData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.entity.SubmitOrderData;
import com.belronia.quanyunhui.entity.TrackData;
import com.belronia.quanyunhui.entity.UpdateAlipayData;
import com.belronia.quanyunhui.entity.UploadImageBackData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.entity.WLInfoData;
import com.belronia.quanyunhui.entity.YouhuiData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * GET and DELETE methods carry no body, and most of them name their target only by a path id.
 * Queries and lists use POST with a RequestBody carrying their filters, while updates use PUT.
 * updateCartQuantity, updateAddress, setDefaultAddress, updateAlipay and queryTrack send both a
 * path id and a body, whereas cancelShopOrder, confirmReceipt and markNewsRead use PUT with only a
 * path id. uploadFile and uploadAvatarImage take a MultipartBody instead. requestSmsCode and
 * registerClient lack the mobile/ prefix, so they resolve outside it.
 */
public interface ApiService {

    //登录
    @POST("mobile/sign")
    Flowable<ResponseData<LoginData>> signIn(@Body RequestBody requestBody);

    //账号登录
    @POST("mobile/sign/login")
    Flowable<ResponseData<LoginData>> login(@Body RequestBody requestBody);

    //第三方登录
    @POST("mobile/sign/third")
    Flowable<ResponseData<LoginData>> signInThird(@Body RequestBody requestBody);

    //绑定账号
    @POST("mobile/sign/bind")
    Flowable<ResponseData<String>> bindAccount(@Body RequestBody requestBody);

    //最近场馆
    @POST("mobile/venues/nearest")
    Flowable<ResponseData<VenueDetailData>> getNearestVenue(@Body RequestBody requestBody);

    //获取所有场馆
    @POST("mobile/venues/all")
    Flowable<ResponseData<List<VenuesData>>> listVenues(@Body RequestBody requestBody);

    //场馆详情
    @GET("mobile/venues/present")
    Flowable<ResponseData<VenueDetailData>> getVenueDetail();

    //商城商品列表
    @POST("mobile/mall_goodses/query")
    Flowable<ResponseData<ShopData>> queryShopGoods(@Body RequestBody requestBody);

    //场馆楼层列表
    @POST("mobile/venues/present/floors/all")
    Flowable<ResponseData<List<FloorsData>>> listFloors(@Body RequestBody requestBody);

    //场馆楼层详情
    @GET("mobile/venues/present/floors/{floor_id}")
    Flowable<ResponseData<FloorsData>> getFloor(@Path("floor_id") String id);


    //焦点图
    @POST("mobile/venues/present/sliders/all")
    Flowable<ResponseData<List<BannerData>>> listBanners(@Body RequestBody requestBody);

    //场馆项目列表
    @POST("mobile/venues/present/subjects/all")
    Flowable<ResponseData<List<ProjectData>>> listSubjects(@Body RequestBody requestBody);

    //场馆项目详情
    @GET("mobile/venues/present/subjects/{subject_id}")
    Flowable<ResponseData<ProjectData>> getSubject(@Path("subject_id") String id);

    //场馆活动列表
    @POST("mobile/venues/present/activities/query")
    Flowable<ResponseData<ActivityListRes>> queryActivities(@Body RequestBody requestBody);

    //场馆活动详情
    @GET("mobile/venues/present/activities/{activity_id}")
    Flowable<ResponseData<ActivityDetailsRes>> getActivityDetail(@Path("activity_id") String id);

    //活动报名
    @POST("mobile/user/activity_applies")
    Flowable<ResponseData<ActivityAppliesRes>> applyActivity(@Body RequestBody requestBody);


    //会员卡项
    @POST("mobile/member_goodses/all")
    Flowable<ResponseData<List<AllTypeData>>> listMemberGoods(@Body RequestBody requestBody);

    /**
     * Fetches one member-goods item by its id, placed into {member_goods_id}; it is the
     * single-item counterpart of listMemberGoods and returns the same AllTypeData type instead of
     * a list.
     */
    @GET("mobile/member_goodses/{member_goods_id}")
    Flowable<ResponseData<AllTypeData>> getMemberGoods(@Path("member_goods_id") String id);

    //会员主账号
    @GET("mobile/user/member")
    Flowable<ResponseData<CurActiveVipData>> getMember();

    //查询主会员
    @POST("mobile/user/members/master")
    Flowable<ResponseData<CurActiveVipData>> queryMasterMember(@Body RequestBody requestBody);


    //场馆通知列表
    @POST("mobile/venues/present/notices/all")
    Flowable<ResponseData<List<NoticeData>>> listNotices(@Body RequestBody requestBody);

    //场馆通知详情
    @GET("mobile/venues/present/notices/{notice_id}")
    Flowable<ResponseData<NotificationDetailsData>> getNotificationDetail(@Path("notice_id") String id);

    //更新设备id
    @PUT("mobile/user/user_clients/device_id")
    Flowable<ResponseData<String>> updateDeviceId(@Body RequestBody requestBody);

    //订单列表
    @POST("mobile/user/mall_orders/query")
    Flowable<ResponseData<OrderData>> queryShopOrders(@Body RequestBody requestBody);

    //订单详情
    @GET("mobile/user/mall_orders/{mall_order_id}")
    Flowable<ResponseData<OrderData.RowsDTO>> getOrderDetail(@Path("mall_order_id") String id);

    //取消订单
    @PUT("mobile/user/mall_orders/{mall_order_id}/cancel")
    Flowable<ResponseData<OrderData.RowsDTO>> cancelShopOrder(@Path("mall_order_id") String id);

    //确认收货
    @PUT("mobile/user/mall_orders/{mall_order_id}/received")
    Flowable<ResponseData<OrderData.RowsDTO>> confirmReceipt(@Path("mall_order_id") String id);

    //物流信息
    @GET("mobile/user/mall_orders/{mall_order_id}/courier")
    Flowable<ResponseData<WLInfoData>> getCourierInfo(@Path("mall_order_id") String id);

    //订单支付
    @GET("mobile/user/mall_orders/{mall_order_id}/pay")
    Flowable<ResponseData<ReOrderPayData>> getOrderPayInfo(@Path("mall_order_id") String id);

    // 上传图片
    @POST("mobile/user/files")
    Flowable<ResponseData<UploadImageBackData>> uploadFile(@Body MultipartBody multipartBody);

    //提交订单
    @POST("mobile/user/mall_orders")
    Flowable<ResponseData<SubmitOrderData>> submitShopOrder(@Body RequestBody requestBody);

    //购物车列表
    @POST("mobile/user/mall_carts/all")
    Flowable<ResponseData<List<ShopCarData>>> listShopCart(@Body RequestBody requestBody);

    //商品详情
    @GET("mobile/mall_goodses/{mall_goods_id}")
    Flowable<ResponseData<ShopDetailData>> getShopGoodsDetail(@Path("mall_goods_id") String id);

    //加入购物车
    @POST("mobile/user/mall_carts")
    Flowable<ResponseData<String>> addCartItem(@Body RequestBody requestBody);

    //购物车修改
    @PUT("mobile/user/mall_carts/{mall_cart_id}/quantity")
    Flowable<ResponseData<String>> updateCartQuantity(@Path("mall_cart_id") String id,@Body RequestBody requestBody);

    //购物车删除
    @DELETE("mobile/user/mall_carts/{mall_cart_id}")
    Flowable<ResponseData<String>> deleteCartItem(@Path("mall_cart_id") String id);

    //消息列表
    @POST("mobile/user/user_messages/query")
    Flowable<ResponseData<NewsData>> queryNews(@Body RequestBody requestBody);

    //消息详情
    @GET("mobile/user/user_messages/{user_message_id}")
    Flowable<ResponseData<NewsDetailData>> getNewsDetail(@Path("user_message_id") String id);

    //消息已读
    @PUT("mobile/user/user_messages/{user_message_id}/read")
    Flowable<ResponseData<String>> markNewsRead(@Path("user_message_id") String id);

    //删除消息
    @DELETE("mobile/user/user_messages/{user_message_id}")
    Flowable<ResponseData<String>> deleteNews(@Path("user_message_id") String id);

    //编辑地址
    @PUT("mobile/user/user_addresses/{user_address_id}")
    Flowable<ResponseData<NewAddressData>> updateAddress(@Path("user_address_id") String id,@Body RequestBody requestBody);

    //地址列表
    @POST("mobile/user/user_addresses/all")
    Flowable<ResponseData<List<NewAddressData>>> listAddresses(@Body RequestBody requestBody);

    //新增地址
    @POST("mobile/user/user_addresses")
    Flowable<ResponseData<NewAddressData>> addAddress(@Body RequestBody requestBody);

    //默认地址
    @PUT("mobile/user/user_addresses/{user_address_id}/is_default")
    Flowable<ResponseData<NewAddressData>> setDefaultAddress(@Path("user_address_id") String id,@Body RequestBody requestBody);

    //地址删除
    @DELETE("mobile/user/user_addresses/{user_address_id}")
    Flowable<ResponseData<String>> deleteAddress(@Path("user_address_id") String id);

    //优惠查询
    @GET("mobile/salesmen/{code}")
    Flowable<ResponseData<YouhuiData>> getSalesman(@Path("code") String code);

    //公告栏查询
    @POST("mobile/user/app_messages/query")
    Flowable<ResponseData<NoticeListData>> queryAppMessages(@Body RequestBody requestBody);

    //公告详情
    @GET("mobile/user/app_messages/{app_message_id}")
    Flowable<ResponseData<NoticeDetailData>> getNoticeDetail(@Path("app_message_id") String id);

    //会员查询
    @POST("mobile/user/member/members")
    Flowable<ResponseData<List<AllMembersData>>> listMembers(@Body RequestBody requestBody);

    //活动报名列表
    @POST("mobile/user/activity_applies/query")
    Flowable<ResponseData<BaoMingData>> queryApplies(@Body RequestBody requestBody);

    //子会员
    @POST("mobile/user/member/members/sub")
    Flowable<ResponseData<AllMembersData>> listSubMembers(@Body RequestBody requestBody);

    //子会员添加
    @POST("mobile/user/members/sub")
    Flowable<ResponseData<NewUserData>> addSubMember(@Body RequestBody requestBody);

    //设置性别
    @PUT("mobile/user/profile/gender")
    Flowable<ResponseData<NewUserData>> updateGender(@Body RequestBody requestBody);

    //设置生日
    @PUT("mobile/user/profile/date_of_birth")
    Flowable<ResponseData<NewUserData>> updateBirthday(@Body RequestBody requestBody);

    //设置昵称
    @PUT("mobile/user/profile/nickname")
    Flowable<ResponseData<NewUserData>> updateNickname(@Body RequestBody requestBody);

    //设置会员人脸
    @PUT("mobile/user/member/face")
    Flowable<ResponseData<NewUserData>> updateFace(@Body RequestBody requestBody);

    //获取用户信息
    @GET("mobile/user/profile")
    Flowable<ResponseData<NewUserData>> getProfile();

    //上传头像
    @POST("mobile/user/profile/avatar")
    Flowable<ResponseData<NewUserData>> uploadAvatarImage(@Body MultipartBody image);

    //会员轨迹
    @POST("mobile/user/member/members/{member_id}/track/query")
    Flowable<ResponseData<TrackData>> queryTrack(@Path("member_id") String id,@Body RequestBody requestBody);

    //绑定状态
    @GET("mobile/user/profile/status")
    Flowable<ResponseData<BindStatusData>> getBindStatus();

    //更新支付宝支付
    @PUT("mobile/user/member_orders/{member_order_id}/alipay")
    Flowable<ResponseData<UpdateAlipayData>> updateAlipay(@Path("member_order_id") String id,@Body RequestBody requestBody);

    //购买记录
    @POST("mobile/user/member_orders/all")
    Flowable<ResponseData<List<BuyRecordData>>> listBuyRecords(@Body RequestBody requestBody);

    //短信验证码
    @POST("sms_auth_codes/sign")
    Flowable<ResponseData<String>> requestSmsCode(@Body RequestBody requestBody);

    //会员介绍查询
    @POST("mobile/venues/present/member_articles/query")
    Flowable<ResponseData<VipFCData>> queryMemberArticles(@Body RequestBody requestBody);

    //会员介绍详情
    @GET("mobile/venues/present/member_articles/{member_article_id}")
    Flowable<ResponseData<VipFCData.RowsDTO>> getMemberArticle(@Path("member_article_id") String id);

    //生成订单
    @POST("mobile/user/member_orders")
    Flowable<ResponseData<ReNewPayData>> createMemberOrder(@Body RequestBody requestBody);

    //再次续费
    @POST("mobile/user/member_orders/renewal")
    Flowable<ResponseData<ReNewPayData>> renewMemberOrder(@Body RequestBody requestBody);

    //注册客户端
    @POST("client")
    Flowable<ResponseData<ClientData>> registerClient(@Body RequestBody requestBody);

}
