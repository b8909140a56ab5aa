package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.net.ResponseData;

import e.a.l;

public interface NoticeContract {
    interface Model extends BaseModel {
        /**
         * page is an int. This interface does not fix which number is the first page.
         */
        l<ResponseData<NoticeListData>> fetchNoticeList(int page);

        l<ResponseData<NoticeDetailData>> fetchNoticeDetail(String id);

        l<ResponseData<NewsData>> fetchNewsList(int page);

        l<ResponseData<NewsDetailData>> fetchNewsDetail(String id);

        /**
         * News detail and news content both return NewsDetailData. The View tells them apart only
         * by which callback fires.
         */
        l<ResponseData<NewsDetailData>> fetchNewsContent(String id);

        /**
         * Returns a plain String, which is passed unchanged to onMarkReadSuccess.
         */
        l<ResponseData<String>> postMarkRead(String id);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onNoticeListSuccess(NoticeListData data);

        void onNoticeDetailSuccess(NoticeDetailData data);


        void onNewsListSuccess(NewsData data);

        void onNewsDetailSuccess(NewsDetailData data);

        void onNewsContentSuccess(NewsDetailData data);

        void onMarkReadSuccess(String data);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void requestNoticeList(int page);

        public abstract void requestNoticeDetail(String id);

        public abstract void requestNewsList(int page);

        public abstract void requestNewsDetail(String id);

        public abstract void requestNewsContent(String id);

        public abstract void requestMarkRead(String id);

        /**
         * Empty, so no list loads until requestNoticeList or requestNewsList is called.
         */
        @Override
        public void onStart() {

        }
    }
}
