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

import e.a.l;

import h.d0;
import h.x;

import java.util.HashMap;
import java.util.Map;

public class NoticeModel implements NoticeContract.Model {
    @Override
    public l<ResponseData<NoticeListData>> fetchNoticeList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "descending");
        map.put("prop", "create_time");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getNoticeList(requestBody);
    }

    @Override
    public l<ResponseData<NewsDetailData>> fetchNewsContent(String id) {
        return RetrofitManager.getInstance().api.getNewsContent(id);
    }

    @Override
    public l<ResponseData<NewsData>> fetchNewsList(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("conditions", new PostAllVenuesData());
        map.put("order", "");
        map.put("prop", "");
        map.put("page_size", 20);
        map.put("page", pageNo);
        String json = JsonUtils.toJsonString(map);
        d0 requestBody = d0.create(x.b("application/json;charset=UTF-8"), json);
        return RetrofitManager.getInstance().api.getNewsList(requestBody);
    }

    @Override
    public l<ResponseData<NewsDetailData>> fetchNewsDetail(String id) {
        return RetrofitManager.getInstance().api.getNewsDetail(id);
    }

    @Override
    public l<ResponseData<String>> postMarkRead(String id) {
        return RetrofitManager.getInstance().api.markRead(id);
    }

    @Override
    public l<ResponseData<NoticeDetailData>> fetchNoticeDetail(String id) {
        return RetrofitManager.getInstance().api.getNoticeDetail(id);
    }
}
