/*
 * Builds the requests for the community section: paged activity and member-article lists, one
 * activity or article looked up by id, and an activity sign-up. The two list queries share a fixed
 * body, with an empty PostAllVenuesData filter, descending create_time and page_size 20. They
 * differ only in the api call they use, so pageNo is the one value that changes from call to call.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.ActivityAppliesRes;
import com.belronia.quanyunhui.entity.ActivityDetailsRes;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.CommunityContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class CommunityModel implements CommunityContract.Model {

    @Override
    public Flowable<ResponseData<NewUserData>> fetchActivityAppliesList() {
        return null;
    }

    /**
     * A new PostAllVenuesData is created on each call, so no filter object is shared between
     * requests. For pageNo 2 the body asks for page 2 with page_size 20.
     */
    @Override
    public Flowable<ResponseData<ActivityListRes>> fetchActivityList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryActivities(requestBody);
    }

    @Override
    public Flowable<ResponseData<VipFCData>> fetchVipFC(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryMemberArticles(requestBody);
    }

    @Override
    public Flowable<ResponseData<ActivityDetailsRes>> fetchActivityDetails(String id) {
        return RetrofitManager.getInstance().api.getActivityDetail(id);
    }

    /**
     * Only activity_id goes in the body, which is sent through applyActivity.
     */
    @Override
    public Flowable<ResponseData<ActivityAppliesRes>> fetchActivityApplies(String activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", activityId);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.applyActivity(requestBody);
    }

    /**
     * The id is passed as given to getMemberArticle, and the reply is typed as a single
     * VipFCData.RowsDTO rather than a full VipFCData.
     */
    @Override
    public Flowable<ResponseData<VipFCData.RowsDTO>> fetchVipFCDetail(String fc_activity_id) {
        return RetrofitManager.getInstance().api.getMemberArticle(fc_activity_id);
    }
}
