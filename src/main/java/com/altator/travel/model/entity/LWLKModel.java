/*
 * Wraps the news list of a reply, where each NewsBean carries an id and its text content. Both are
 * read through getters only.
 */
package com.altator.travel.model.entity;

import java.util.List;

/**
 * 路况资讯(HTTP接口 news): 资讯列表.
 */
public class LWLKModel {

    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
