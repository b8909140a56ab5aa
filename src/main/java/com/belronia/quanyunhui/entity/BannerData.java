/*
 * Maps one focus-image entry: a nested cover holding the image URL, plus member_article_id, a
 * string id kept as text.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 焦点图
 */
public class BannerData extends BaseData {
    private CoverDTO cover;
    private String member_article_id;

    public CoverDTO getCover() {
        return cover;
    }

    public void setCover(CoverDTO cover) {
        this.cover = cover;
    }

    public String getMember_article_id() {
        return member_article_id;
    }

    public void setMember_article_id(String member_article_id) {
        this.member_article_id = member_article_id;
    }

    /**
     * Static nested so the JSON parser can instantiate it without a BannerData.
     */
    public static class CoverDTO extends BaseData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
