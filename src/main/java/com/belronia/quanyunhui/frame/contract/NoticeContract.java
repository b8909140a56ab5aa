/*
 * Defines the model, view and presenter roles for two message streams, paged notices and paged
 * news, plus marking a message read. List fetches take an int page, detail calls take a String id,
 * and every Model result arrives as ResponseData inside a Flowable. The Presenter has one request
 * per Model method with the same parameters. The View has one success callback per result besides
 * onResponseError.
 */
package com.belronia.quanyunhui.frame.contract;

import com.cyratro.library.mvp.BaseModel;
import com.cyratro.library.mvp.BasePresenter;
import com.cyratro.library.mvp.BaseView;
import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.net.ResponseData;

import io.reactivex.Flowable;

public interface NoticeContract {
    interface Model extends BaseModel {
        /**
         * The page number is the only input, so no user or venue context is passed, unlike the
         * list fetches in several other contracts.
         */
        Flowable<ResponseData<NoticeListData>> fetchNoticeList(int page);

        Flowable<ResponseData<NoticeDetailData>> fetchNoticeDetail(String id);

        Flowable<ResponseData<NewsData>> fetchNewsList(int page);

        /**
         * Yields only a String payload, not a NewsDetailData.
         */
        Flowable<ResponseData<String>> fetchNewsDetail(String id);

        /**
         * The message's content; fetchNewsDetail deletes the message (its only caller is a row's delete).
         */
        Flowable<ResponseData<NewsDetailData>> fetchNewsContent(String id);

        /**
         * Takes one message id and yields a String, whose View counterpart is onMarkReadSuccess.
         */
        Flowable<ResponseData<String>> postMarkRead(String id);
    }

    interface View extends BaseView {
        void onResponseError(int code, String message);

        void onNoticeListSuccess(NoticeListData data);

        void onNoticeDetailSuccess(NoticeDetailData data);


        void onNewsListSuccess(NewsData data);

        /**
         * Receives the String payload of fetchNewsDetail, while onNewsContentSuccess below carries
         * the typed NewsDetailData.
         */
        void onNewsDetailSuccess(String data);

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

        @Override
        public void onAttached() {

        }
    }
}
