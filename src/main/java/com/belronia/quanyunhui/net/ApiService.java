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

import e.a.l;

import h.d0;
import h.y;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Paths have no leading slash, so Retrofit resolves each against the base URL's path; that base
 * URL must end with a slash or its last segment is dropped.
 */
public interface ApiService {

    //登录
    @POST("mobile/sign")
    l<ResponseData<LoginData>> signIn(@Body d0 requestBody);

    //账号登录
    @POST("mobile/sign/login")
    l<ResponseData<LoginData>> login(@Body d0 requestBody);

    //第三方登录
    @POST("mobile/sign/third")
    l<ResponseData<LoginData>> signInThird(@Body d0 requestBody);

    //绑定账号
    @POST("mobile/sign/bind")
    l<ResponseData<String>> bindAccount(@Body d0 requestBody);

    //最近场馆
    @POST("mobile/venues/nearest")
    l<ResponseData<VenueDetailData>> getNearestVenue(@Body d0 requestBody);

    //获取所有场馆
    @POST("mobile/venues/all")
    l<ResponseData<List<VenuesData>>> listVenues(@Body d0 requestBody);

    //场馆详情
    @GET("mobile/venues/present")
    l<ResponseData<VenueDetailData>> getVenueDetail();

    //商城商品列表
    @POST("mobile/mall_goodses/query")
    l<ResponseData<ShopData>> queryShopGoods(@Body d0 requestBody);

    //场馆楼层列表
    @POST("mobile/venues/present/floors/all")
    l<ResponseData<List<FloorsData>>> listFloors(@Body d0 requestBody);

    //场馆楼层详情
    @GET("mobile/venues/present/floors/{floor_id}")
    l<ResponseData<FloorsData>> getFloor(@Path("floor_id") String id);


    //焦点图
    @POST("mobile/venues/present/sliders/all")
    l<ResponseData<List<BannerData>>> listBanners(@Body d0 requestBody);

    //场馆项目列表
    @POST("mobile/venues/present/subjects/all")
    l<ResponseData<List<ProjectData>>> listSubjects(@Body d0 requestBody);

    //场馆项目详情
    @GET("mobile/venues/present/subjects/{subject_id}")
    l<ResponseData<ProjectData>> getSubject(@Path("subject_id") String id);

    //场馆活动列表
    @POST("mobile/venues/present/activities/query")
    l<ResponseData<ActivityListRes>> queryActivities(@Body d0 requestBody);

    //场馆活动详情
    @GET("mobile/venues/present/activities/{activity_id}")
    l<ResponseData<ActivityDetailsRes>> getActivityDetail(@Path("activity_id") String id);

    //活动报名
    @POST("mobile/user/activity_applies")
    l<ResponseData<ActivityAppliesRes>> applyActivity(@Body d0 requestBody);


    //会员卡项
    @POST("mobile/member_goodses/all")
    l<ResponseData<List<AllTypeData>>> listMemberGoods(@Body d0 requestBody);

    /**
     * One member goods item by id; as a GET it sends no body.
     */
    @GET("mobile/member_goodses/{member_goods_id}")
    l<ResponseData<AllTypeData>> getMemberGoods(@Path("member_goods_id") String id);

    //会员主账号
    @GET("mobile/user/member")
    l<ResponseData<CurActiveVipData>> getMember();

    //查询主会员
    @POST("mobile/user/members/master")
    l<ResponseData<CurActiveVipData>> queryMasterMember(@Body d0 requestBody);


    //场馆通知列表
    @POST("mobile/venues/present/notices/all")
    l<ResponseData<List<NoticeData>>> listNotices(@Body d0 requestBody);

    //场馆通知详情
    @GET("mobile/venues/present/notices/{notice_id}")
    l<ResponseData<NotificationDetailsData>> getNotificationDetail(@Path("notice_id") String id);

    //更新设备id
    @PUT("mobile/user/user_clients/device_id")
    l<ResponseData<String>> updateDeviceId(@Body d0 requestBody);

    //订单列表
    @POST("mobile/user/mall_orders/query")
    l<ResponseData<OrderData>> queryShopOrders(@Body d0 requestBody);

    //订单详情
    @GET("mobile/user/mall_orders/{mall_order_id}")
    l<ResponseData<OrderData.RowsDTO>> getOrderDetail(@Path("mall_order_id") String id);

    //取消订单
    @PUT("mobile/user/mall_orders/{mall_order_id}/cancel")
    l<ResponseData<OrderData.RowsDTO>> cancelShopOrder(@Path("mall_order_id") String id);

    //确认收货
    @PUT("mobile/user/mall_orders/{mall_order_id}/received")
    l<ResponseData<OrderData.RowsDTO>> confirmReceipt(@Path("mall_order_id") String id);

    //物流信息
    @GET("mobile/user/mall_orders/{mall_order_id}/courier")
    l<ResponseData<WLInfoData>> getCourierInfo(@Path("mall_order_id") String id);

    //订单支付
    @GET("mobile/user/mall_orders/{mall_order_id}/pay")
    l<ResponseData<ReOrderPayData>> getOrderPayInfo(@Path("mall_order_id") String id);

    // 上传图片
    @POST("mobile/user/files")
    l<ResponseData<UploadImageBackData>> uploadFile(@Body y multipartBody);

    //提交订单
    @POST("mobile/user/mall_orders")
    l<ResponseData<SubmitOrderData>> submitShopOrder(@Body d0 requestBody);

    //购物车列表
    @POST("mobile/user/mall_carts/all")
    l<ResponseData<List<ShopCarData>>> listShopCart(@Body d0 requestBody);

    //商品详情
    @GET("mobile/mall_goodses/{mall_goods_id}")
    l<ResponseData<ShopDetailData>> getShopGoodsDetail(@Path("mall_goods_id") String id);

    //加入购物车
    @POST("mobile/user/mall_carts")
    l<ResponseData<String>> addCartItem(@Body d0 requestBody);

    //购物车修改
    @PUT("mobile/user/mall_carts/{mall_cart_id}/quantity")
    l<ResponseData<String>> updateCartQuantity(@Path("mall_cart_id") String id,@Body d0 requestBody);

    //购物车删除
    @DELETE("mobile/user/mall_carts/{mall_cart_id}")
    l<ResponseData<String>> deleteCartItem(@Path("mall_cart_id") String id);

    //消息列表
    @POST("mobile/user/user_messages/query")
    l<ResponseData<NewsData>> queryNews(@Body d0 requestBody);

    //消息详情
    @GET("mobile/user/user_messages/{user_message_id}")
    l<ResponseData<NewsDetailData>> getNewsDetail(@Path("user_message_id") String id);

    //消息已读
    @PUT("mobile/user/user_messages/{user_message_id}/read")
    l<ResponseData<NewsDetailData>> markNewsRead(@Path("user_message_id") String id);

    //删除消息
    @DELETE("mobile/user/user_messages/{user_message_id}")
    l<ResponseData<String>> deleteNews(@Path("user_message_id") String id);

    //编辑地址
    @PUT("mobile/user/user_addresses/{user_address_id}")
    l<ResponseData<NewAddressData>> updateAddress(@Path("user_address_id") String id,@Body d0 requestBody);

    //地址列表
    @POST("mobile/user/user_addresses/all")
    l<ResponseData<List<NewAddressData>>> listAddresses(@Body d0 requestBody);

    //新增地址
    @POST("mobile/user/user_addresses")
    l<ResponseData<NewAddressData>> addAddress(@Body d0 requestBody);

    //默认地址
    @PUT("mobile/user/user_addresses/{user_address_id}/is_default")
    l<ResponseData<NewAddressData>> setDefaultAddress(@Path("user_address_id") String id,@Body d0 requestBody);

    //地址删除
    @DELETE("mobile/user/user_addresses/{user_address_id}")
    l<ResponseData<String>> deleteAddress(@Path("user_address_id") String id);

    //优惠查询
    @GET("mobile/salesmen/{code}")
    l<ResponseData<YouhuiData>> getSalesman(@Path("code") String str);

    //公告栏查询
    @POST("mobile/user/app_messages/query")
    l<ResponseData<NoticeListData>> queryAppMessages(@Body d0 requestBody);

    //公告详情
    @GET("mobile/user/app_messages/{app_message_id}")
    l<ResponseData<NoticeDetailData>> getNoticeDetail(@Path("app_message_id") String str);

    //会员查询
    @POST("mobile/user/member/members")
    l<ResponseData<List<AllMembersData>>> listMembers(@Body d0 requestBody);

    //活动报名列表
    @POST("mobile/user/activity_applies/query")
    l<ResponseData<BaoMingData>> queryApplies(@Body d0 requestBody);

    //子会员
    @POST("mobile/user/member/members/sub")
    l<ResponseData<AllMembersData>> listSubMembers(@Body d0 requestBody);

    //子会员添加
    @POST("mobile/user/members/sub")
    l<ResponseData<NewUserData>> addSubMember(@Body d0 requestBody);

    //设置性别
    @PUT("mobile/user/profile/gender")
    l<ResponseData<NewUserData>> updateGender(@Body d0 requestBody);

    //设置生日
    @PUT("mobile/user/profile/date_of_birth")
    l<ResponseData<NewUserData>> updateBirthday(@Body d0 requestBody);

    //设置昵称
    @PUT("mobile/user/profile/nickname")
    l<ResponseData<NewUserData>> updateNickname(@Body d0 requestBody);

    //设置会员人脸
    @PUT("mobile/user/member/face")
    l<ResponseData<NewUserData>> updateFace(@Body d0 requestBody);

    //获取用户信息
    @GET("mobile/user/profile")
    l<ResponseData<NewUserData>> getProfile();

    //上传头像
    @POST("mobile/user/profile/avatar")
    l<ResponseData<NewUserData>> uploadAvatarImage(@Body y image);

    //会员轨迹
    @POST("mobile/user/member/members/{member_id}/track/query")
    l<ResponseData<TrackData>> queryTrack(@Path("member_id") String str,@Body d0 requestBody);

    //绑定状态
    @GET("mobile/user/profile/status")
    l<ResponseData<BindStatusData>> getBindStatus();

    //更新支付宝支付
    @PUT("mobile/user/member_orders/{member_order_id}/alipay")
    l<ResponseData<UpdateAlipayData>> updateAlipay(@Path("member_order_id") String str,@Body d0 requestBody);

    //购买记录
    @POST("mobile/user/member_orders/all")
    l<ResponseData<List<BuyRecordData>>> listBuyRecords(@Body d0 requestBody);

    //短信验证码
    @POST("sms_auth_codes/sign")
    l<ResponseData<String>> requestSmsCode(@Body d0 requestBody);

    //会员介绍查询
    @POST("mobile/venues/present/member_articles/query")
    l<ResponseData<VipFCData>> queryMemberArticles(@Body d0 requestBody);

    //会员介绍详情
    @GET("mobile/venues/present/member_articles/{member_article_id}")
    l<ResponseData<VipFCData.RowsDTO>> getMemberArticle(@Path("member_article_id") String str);

    //生成订单
    @POST("mobile/user/member_orders")
    l<ResponseData<ReNewPayData>> createMemberOrder(@Body d0 requestBody);

    //再次续费
    @POST("mobile/user/member_orders/renewal")
    l<ResponseData<ReNewPayData>> renewMemberOrder(@Body d0 requestBody);

    //注册客户端
    @POST("client")
    l<ResponseData<ClientData>> registerClient(@Body d0 requestBody);

}
