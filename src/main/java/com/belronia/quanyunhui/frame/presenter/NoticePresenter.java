/*
 * Fetches news and notice lists page by page, fetches their details, and marks items as read. Each
 * method gives the model's call to the inherited rxManager inside a ResponseDataObserver. On
 * success the callback passes only the payload to the view method for that request; on failure it
 * passes the code and message to view.onResponseError. The page number is forwarded as given, so
 * the caller tracks which page comes next.
 */
package com.belronia.quanyunhui.frame.presenter;

import com.belronia.quanyunhui.entity.NewsData;
import com.belronia.quanyunhui.entity.NewsDetailData;
import com.belronia.quanyunhui.entity.NoticeDetailData;
import com.belronia.quanyunhui.entity.NoticeListData;
import com.belronia.quanyunhui.frame.contract.NoticeContract;
import com.belronia.quanyunhui.net.ResponseCallback;
import com.belronia.quanyunhui.net.ResponseDataObserver;

public class NoticePresenter extends NoticeContract.Presenter {
    @Override
    public void requestNewsList(int page) {
        // page reaches the model unchanged; zero or negative values are not rejected here. Each
        // call starts its own request without waiting for an earlier page.
        rxManager.add(model.fetchNewsList(page), new ResponseDataObserver<>(new ResponseCallback<NewsData>() {
            @Override
            public void onSuccess(int code, NewsData data) {
                view.onNewsListSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestNoticeList(int page) {
        rxManager.add(model.fetchNoticeList(page), new ResponseDataObserver<>(new ResponseCallback<NoticeListData>() {
            @Override
            public void onSuccess(int code, NoticeListData data) {
                view.onNoticeListSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestNoticeDetail(String noticeID) {
        // noticeID is forwarded unchanged, and the NoticeDetailData result goes whole to
        // onNoticeDetailSuccess.
        rxManager.add(model.fetchNoticeDetail(noticeID), new ResponseDataObserver<>(new ResponseCallback<NoticeDetailData>() {
            @Override
            public void onSuccess(int code, NoticeDetailData data) {
                view.onNoticeDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestNewsDetail(String newsID) {
        // The news detail arrives as a raw String, whereas requestNewsContent yields a
        // NewsDetailData. The two report to separate view methods.
        rxManager.add(model.fetchNewsDetail(newsID), new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onNewsDetailSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestMarkRead(String marks_id) {
        // marks_id is forwarded unchanged and the String reply goes to onMarkReadSuccess. This
        // class keeps no list to update, so any read state shown on screen is the view's to
        // change.
        rxManager.add(model.postMarkRead(marks_id), new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.onMarkReadSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }

    @Override
    public void requestNewsContent(String content) {
        // The content string is passed to the model as is, and the resulting NewsDetailData goes
        // to onNewsContentSuccess.
        rxManager.add(model.fetchNewsContent(content), new ResponseDataObserver<>(new ResponseCallback<NewsDetailData>() {
            @Override
            public void onSuccess(int code, NewsDetailData data) {
                view.onNewsContentSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onResponseError(code, msg);
            }
        }));
    }
}
