/*
 * Gathers the data behind the home screen: the user profile, banners, notices, subjects, floors,
 * venues, and the activity and member-article feeds. It also handles detail lookups by id and a
 * device-id update. Every method returns the api's Flowable unchanged. List calls build a map,
 * serialise it with JsonUtils.toJsonString and post it as application/json UTF-8, while detail
 * calls pass their id straight through. The location calls add lng and lat as floats, and since
 * the methods share no state, they can be fired in any order or together.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.HomeContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {
    /**
     * This is the same call as MineModel.fetchUserInfo: both call getProfile with no arguments.
     */
    @Override
    public Flowable<ResponseData<NewUserData>> fetchUserInfo() {
        return RetrofitManager.getInstance().api.getProfile();
    }

    @Override
    public Flowable<ResponseData<NotificationDetailsData>> fetchNoticeDetails(String id) {
        return RetrofitManager.getInstance().api.getNotificationDetail(id);
    }

    @Override
    public Flowable<ResponseData<ProjectData>> fetchProjectDetail(String id) {
        return RetrofitManager.getInstance().api.getSubject(id);
    }



    /**
     * fetchBanners, fetchNotices, fetchProjects and fetchAllFloors build the same three-key body
     * of conditions, order and prop and differ only in the api method they call. A change to that
     * body shape therefore has to be made in all four.
     */
    @Override
    public Flowable<ResponseData<List<BannerData>>> fetchBanners(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listBanners(requestBody);
    }

    /**
     * No id or position is passed here, unlike fetchNearVenues, which sends lng and lat.
     */
    @Override
    public Flowable<ResponseData<VenueDetailData>> fetchCurVenuesDetail() {
        return RetrofitManager.getInstance().api.getVenueDetail();
    }

    @Override
    public Flowable<ResponseData<List<NoticeData>>> fetchNotices(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listNotices(requestBody);
    }

    @Override
    public Flowable<ResponseData<List<ProjectData>>> fetchProjects(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listSubjects(requestBody);
    }

    @Override
    public Flowable<ResponseData<List<FloorsData>>> fetchAllFloors(PostAllVenuesData allVenuesData, String descending, String create_time) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listFloors(requestBody);
    }

    @Override
    public Flowable<ResponseData<FloorsData>> fetchFloorDetail(String floorId) {
        return RetrofitManager.getInstance().api.getFloor(floorId);
    }

    /**
     * The cuid argument is sent under the key device_id, so the value the caller holds as cuid
     * becomes the device_id field in the body.
     */
    @Override
    public Flowable<ResponseData<String>> fetchDeviceId(String cuid) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", cuid);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.updateDeviceId(requestBody);
    }

    /**
     * longitude and latitude are boxed to Float and written as lng and lat next to the usual
     * filter keys. A float keeps about seven significant digits, so 121.473701f holds only about
     * four decimals, close to 121.4737.
     */
    @Override
    public Flowable<ResponseData<List<VenuesData>>> fetchAllVenues(PostAllVenuesData allVenuesData, String descending, String create_time, float longitude, float latitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", allVenuesData);
        map.put("order", descending);
        map.put("prop", create_time);
        map.put("lng", longitude);
        map.put("lat", latitude);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.listVenues(requestBody);
    }

    /**
     * The body is the same as CommunityModel.fetchActivityList, but page is fixed at 1, so this
     * always requests page 1 with page_size 20 from queryActivities.
     */
    @Override
    public Flowable<ResponseData<ActivityListRes>> fetchActivityListHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", 1);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryActivities(requestBody);
    }

    /**
     * This works like fetchActivityListHome but goes through queryMemberArticles, and its body
     * matches CommunityModel.fetchVipFC called with pageNo 1.
     */
    @Override
    public Flowable<ResponseData<VipFCData>> fetchVipFCHome() {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", 1);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryMemberArticles(requestBody);
    }

    /**
     * Only lng and lat are sent, with no conditions, order or prop keys, and the reply is typed as
     * one VenueDetailData rather than a list.
     */
    @Override
    public Flowable<ResponseData<VenueDetailData>> fetchNearVenues(float longitude, float latitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("lng", longitude);
        map.put("lat", latitude);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getNearestVenue(requestBody);
    }
}
