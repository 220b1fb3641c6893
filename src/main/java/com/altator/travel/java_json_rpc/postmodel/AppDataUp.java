/*
 * Gson sends the three fields as {page, pageSize, token}. There are no setters, so fetching
 * another page means building a new instance with the next page number.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of appDataUp: one page of the user's historical alarms.
 */
public class AppDataUp {

    private int page;
    private int pageSize;
    private String token;

    public AppDataUp(int page, int pageSize, String token) {
        this.page = page;
        this.pageSize = pageSize;
        this.token = token;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToken() {
        return token;
    }
}
