/*
 * Builds the requests for the message centre: paged app-message and news lists, plus news and
 * notice calls by id. Both paged queries post a JSON body with a fresh, empty PostAllVenuesData
 * filter and page_size 20. The calls by id pass the id straight to the api object with no body.
 */
package com.belronia.quanyunhui.frame.model;

import com.cyratro.library.util.JsonUtils;
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.frame.contract.NoticeContract;
import com.belronia.quanyunhui.net.ResponseData;
import com.belronia.quanyunhui.net.RetrofitManager;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class NoticeModel implements NoticeContract.Model {
    /**
     * The body sorts by create_time descending. pageNo 1 asks for page 1 and pageNo 4 for page 4,
     * each with page_size 20.
     */
    @Override
    public Flowable<ResponseData<NoticeListData>> fetchNoticeList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryAppMessages(requestBody);
    }

    @Override
    public Flowable<ResponseData<NewsDetailData>> fetchNewsContent(String id) {
        return RetrofitManager.getInstance().api.getNewsDetail(id);
    }

    /**
     * order and prop are sent as empty strings rather than left out, so the body always carries
     * both keys but names no sort field.
     */
    @Override
    public Flowable<ResponseData<NewsData>> fetchNewsList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "");
        map.put("prop", "");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.queryNews(requestBody);
    }

    @Override
    public Flowable<ResponseData<String>> fetchNewsDetail(String id) {
        return RetrofitManager.getInstance().api.deleteNews(id);
    }

    /**
     * The id goes straight to markNewsRead, and no body is built.
     */
    @Override
    public Flowable<ResponseData<String>> postMarkRead(String id) {
        return RetrofitManager.getInstance().api.markNewsRead(id);
    }

    /**
     * The id is passed as given to getNoticeDetail, and the reply is typed as NoticeDetailData.
     */
    @Override
    public Flowable<ResponseData<NoticeDetailData>> fetchNoticeDetail(String id) {
        return RetrofitManager.getInstance().api.getNoticeDetail(id);
    }
}
